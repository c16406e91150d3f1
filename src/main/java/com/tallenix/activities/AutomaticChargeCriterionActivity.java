/*
 * On start the screen sends two requests, one for the criteria description and one for the card's
 * saved criteria. The saved criteria fill the forms and set hasMoney and hasDate. Saving checks
 * the terms box, the chosen criteria and their amounts. It then builds one request body per
 * criterion and sends them in turn, modifying each criterion the flags mark as saved and
 * registering the others. A delete link appears only for a saved criterion; it removes that
 * criterion on the server and empties its form.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.CriterioReloadAutomaticResponse;
import com.tallenix.entities.RegisterCriterioAutomaticBody;
import com.tallenix.entities.criterio_automatic.CriterioAutomaticList;
import com.tallenix.entities.criterio_automatic.CriterioAutomaticResponse;
import com.tallenix.entities.criterio_automatic.DeleteCriterioAutomatic;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.network.ApiManager;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * The automatic recharge criteria of one saved card ("Ptaidtrj" of person "prsCode"): recharge an
 * amount when the balance falls below a minimum, and recharge an amount on a day of each month.
 * "showEditForMoney" and "showEditForDate" choose which of the two forms show (both when the
 * extras are absent). Existing criteria are read first, so saving changes them instead of adding
 * new ones; each can also be deleted.
 */
public class AutomaticChargeCriterionActivity extends BonusBaseActivity {

    /**
     * Sequence numbers of the two criteria on the server.
     */
    static final int CRITERION_MONEY = 1;
    static final int CRITERION_DATE = 2;
    /**
     * Sent as the creating user in every save request and every delete request.
     */
    private static final String USER = "APPBONUS";
    private static final String TERMS_URL = "https://www.rewards.example/TerminoCondiciones.aspx";

    @BindView(R.id.chk_minimum)
    CheckBox cbMinimum;
    @BindView(R.id.et_min_mount)
    EditText etMinMount;
    @BindView(R.id.chk_every_day)
    CheckBox cbEveryDay;
    @BindView(R.id.chk_terms)
    CheckBox cbTerms;
    @BindView(R.id.et_soles_for_mount)
    EditText etSolesForMount;
    @BindView(R.id.et_soles_for_day)
    EditText etSolesForDay;
    @BindView(R.id.sp_days)
    Spinner days;
    @BindView(R.id.tv_terms)
    TextView tvLinkTerms;
    @BindView(R.id.container_for_mont)
    LinearLayout containerForMont;
    @BindView(R.id.container_for_date)
    LinearLayout containerForDate;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_delete_for_mount)
    TextView deleteForMount;
    @BindView(R.id.tv_delete_for_day)
    TextView deleteForDay;

    private String ptaidtrj;
    private String prsCode;
    /**
     * True while the card has a saved money criterion on the server. loadCriteria and a successful
     * save set it, a delete clears it, and a save reads it to choose modify over register.
     */
    private boolean hasMoney;
    private boolean hasDate;
    /**
     * The money body built by the latest save click. save compares each request body with it by
     * reference to decide which flag a success sets.
     */
    private RegisterCriterioAutomaticBody moneyBody;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_automatic_charge_criterion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        ptaidtrj = getIntent().getStringExtra("Ptaidtrj");
        prsCode = getIntent().getStringExtra("prsCode");
        // A missing extra defaults to true, so both forms show.
        containerForMont.setVisibility(getIntent().getBooleanExtra("showEditForMoney", true) ? View.VISIBLE : View.GONE);
        containerForDate.setVisibility(getIntent().getBooleanExtra("showEditForDate", true) ? View.VISIBLE : View.GONE);

        // Days 1 to 28 exist in every month.
        List<String> dayList = new ArrayList<>();
        for (int day = 1; day <= 28; day++) dayList.add(String.valueOf(day));
        days.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, dayList));

        tvLinkTerms.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewAcitivity.class);
            intent.putExtra("Url", TERMS_URL);
            intent.putExtra("Title", getString(R.string.side_bar_terms_and_conditions));
            startActivity(intent);
        });
        // Both delete links stay hidden until loadCriteria learns which criteria exist.
        deleteForMount.setVisibility(View.GONE);
        deleteForDay.setVisibility(View.GONE);
        loadDescription();
        loadCriteria();
    }

    private void loadDescription() {
        ApiManager.criterioReloadAutomatic(ptaidtrj, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                CriterioReloadAutomaticResponse response = (CriterioReloadAutomaticResponse) object;
                // A nonzero code leaves the description as the layout has it; an error leaves it
                // unchanged too.
                if (response.getCodError() == 0) tvDescription.setText(response.getPtaratdec());
            }

            @Override
            public void onError(int error) {
            }
        }, this);
    }

    /**
     * Fills the forms with the criteria already saved for the card.
     */
    private void loadCriteria() {
        showProgressDialog(getString(R.string.loading));
        ApiManager.getCriterioAutomaticList(prsCode, ptaidtrj, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                CriterioAutomaticResponse response = (CriterioAutomaticResponse) object;
                // The flags are reset before the list is read, so they reflect only this response.
                // On a nonzero code or a null list both stay false and both delete links hide.
                hasMoney = false;
                hasDate = false;
                if (response.getCodError() == 0 && response.getCriterioAutomatics() != null) {
                    for (CriterioAutomaticList criterion : response.getCriterioAutomatics()) {
                        showCriterion(criterion);
                    }
                }
                deleteForMount.setVisibility(hasMoney ? View.VISIBLE : View.GONE);
                deleteForDay.setVisibility(hasDate ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    /**
     * The money criterion keeps the minimum balance in its date field; the date criterion keeps
     * the day of the month there.
     */
    private void showCriterion(CriterioAutomaticList criterion) {
        // toInt turns unreadable text into 0, so a sequence that comes out as neither 1 nor 2 is
        // skipped.
        int sequence = toInt(criterion.getPtaRATSeC());
        if (sequence == CRITERION_MONEY) {
            hasMoney = true;
            cbMinimum.setChecked(true);
            etSolesForMount.setText(criterion.getPtaRATVal());
            etMinMount.setText(criterion.getPtaRATDFch());
        } else if (sequence == CRITERION_DATE) {
            hasDate = true;
            cbEveryDay.setChecked(true);
            etSolesForDay.setText(criterion.getPtaRATVal());
            int day = toInt(criterion.getPtaRATDFch());
            // The spinner holds "1" at index 0, so a saved day of 15 selects index 14. A day
            // outside 1 to 28 leaves the selection as it was.
            if (day >= 1 && day <= 28) days.setSelection(day - 1);
        }
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        if (!cbTerms.isChecked()) {
            showAlert(getString(R.string.criterion_accept_terms), true, null);
            return;
        }
        // A hidden form's criterion is never saved, even when its box is checked.
        boolean money = containerForMont.getVisibility() == View.VISIBLE && cbMinimum.isChecked();
        boolean date = containerForDate.getVisibility() == View.VISIBLE && cbEveryDay.isChecked();
        if (!money && !date) {
            showAlert(getString(R.string.select_criterio), true, null);
            return;
        }
        // Amounts go through toInt, so "0.5", "" or "abc" count as 0 and fail the check. The date
        // criterion checks only its amount, because its day comes from the spinner.
        if ((money && (toInt(etSolesForMount.getText().toString()) <= 0 || toInt(etMinMount.getText().toString()) <= 0))
                || (date && toInt(etSolesForDay.getText().toString()) <= 0)) {
            showAlert(getString(R.string.criterion_invalid_amount), true, null);
            return;
        }
        List<RegisterCriterioAutomaticBody> bodies = new ArrayList<>();
        // existing runs parallel to bodies: entry i tells whether bodies.get(i) is already saved.
        // When money is chosen it is always first.
        List<Boolean> existing = new ArrayList<>();
        if (money) {
            // getBody sends the money amount as a whole number, while the minimum balance travels
            // as trimmed text in the date field. For example, amount "50.9" and minimum " 20 "
            // become 50 and "20".
            moneyBody = getBody(CRITERION_MONEY, etSolesForMount.getText().toString(), etMinMount.getText().toString().trim());
            bodies.add(moneyBody);
            existing.add(hasMoney);
        }
        if (date) {
            // The date field carries the selected day text, "1" to "28".
            bodies.add(getBody(CRITERION_DATE, etSolesForDay.getText().toString(), days.getSelectedItem().toString()));
            existing.add(hasDate);
        }
        showProgressDialog(getString(R.string.processing));
        save(bodies, existing, 0);
    }

    private RegisterCriterioAutomaticBody getBody(int sequence, String amount, String dateField) {
        RegisterCriterioAutomaticBody body = new RegisterCriterioAutomaticBody();
        body.setPtaprscod(prsCode);
        body.setPtaidtrj(ptaidtrj);
        body.setPtaratsec(sequence);
        // toInt truncates, so "30.75" is sent as 30.
        body.setPtaratval(toInt(amount));
        body.setPtaratdfch(dateField);
        body.setPtaratucr(USER);
        return body;
    }

    /**
     * Saves the criteria one after the other: a criterion the card already has is changed, a new
     * one is registered. The first refusal stops and shows its message.
     */
    private void save(List<RegisterCriterioAutomaticBody> bodies, List<Boolean> existing, int index) {
        // When index reaches the list size, every body was accepted. Only then does the success
        // alert appear, and its button goes back.
        if (index == bodies.size()) {
            dismissProgressDialog();
            showAlert(getString(R.string.criterion_saved), false, v -> onBackPressed());
            return;
        }
        JSoapCallback callback = new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                MsgResponse response = (MsgResponse) object;
                if (response.getCodError() == 0) {
                    // This is a reference comparison. The money body is the object this click
                    // stored in moneyBody, so any other body in the list is the date one.
                    if (bodies.get(index) == moneyBody) {
                        hasMoney = true;
                    } else {
                        hasDate = true;
                    }
                    // The next request starts only after this one succeeds. A refusal leaves the
                    // later criteria unsent, while the ones already saved stay saved and keep
                    // their flags set.
                    save(bodies, existing, index + 1);
                } else {
                    dismissProgressDialog();
                    showAlert(response.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        };
        // Chooses modify or register from the flag as it stood when the save click built the
        // lists.
        if (existing.get(index)) {
            ApiManager.modificateCriterioAutomatic(bodies.get(index), callback, this);
        } else {
            ApiManager.registerCriterioAutomatic(bodies.get(index), callback, this);
        }
    }

    @OnClick(R.id.tv_delete_for_mount)
    public void deleteForMount() {
        delete(CRITERION_MONEY);
    }

    @OnClick(R.id.tv_delete_for_day)
    public void deleteForDay() {
        delete(CRITERION_DATE);
    }

    private void delete(int sequence) {
        showProgressDialog(getString(R.string.processing));
        ApiManager.deleteCriterioAutomatic(new DeleteCriterioAutomatic(prsCode, ptaidtrj, sequence, USER), new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                MsgResponse response = (MsgResponse) object;
                // On a refusal the form and the flag are kept, so the criterion still counts as
                // saved.
                if (response.getCodError() != 0) {
                    showAlert(response.getMsgResponse(), false, null);
                    return;
                }
                // Only sequence 1 clears the money form; any other sequence clears the date form,
                // and the day spinner keeps its selection.
                if (sequence == CRITERION_MONEY) {
                    hasMoney = false;
                    cbMinimum.setChecked(false);
                    etSolesForMount.setText("");
                    etMinMount.setText("");
                    deleteForMount.setVisibility(View.GONE);
                } else {
                    hasDate = false;
                    cbEveryDay.setChecked(false);
                    etSolesForDay.setText("");
                    deleteForDay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    /**
     * Parses the text as a double and truncates toward zero, so "12.9" gives 12 and "-3.5" gives
     * -3. Any parse failure, including null or empty text, gives 0 instead of throwing.
     */
    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
