/*
 * Collects a document type, document number and birth date, then registers an affiliation with the
 * bonus service and routes the user by the result code. The spinner picks an entry from the
 * document list stored in shared preferences, and that choice sets the number field's input type
 * and length bounds. The day, month and year fields rebuild selectedDate on every edit, and
 * verifyFields enables the continue button only when the number and the date are both acceptable.
 * On continue, birth dates under 18 years go straight to the adults dialog; otherwise an access
 * token is fetched, then a public key, and the key is stored and sent with the affiliation body.
 * While requests run, a timer animates three loading dots, and onDestroy releases that timer and
 * the last request.
 */
package com.tallenix.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.AdultsAffiliationDialog;
import com.tallenix.dialogs.AlreadyHaveBonus;
import com.tallenix.dialogs.VerifyInfoDialog;
import com.tallenix.entities.documentsList.Document;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.items.SpinnerItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.AffiliationBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.utils.AffiliationManager;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Form state (document bounds, parsed date, loading-dot index) is kept in fields across listener
 * callbacks; the Rx results are observed on the main thread, so every callback here runs on the UI
 * thread.
 */
public class AffiliationActivity extends BaseActivity {
    @BindView(R.id.login_spinner)
    Spinner spinner;
    @BindView(R.id.login_et_document)
    EditText etDocument;
    @BindView(R.id.login_tv_sign_in)
    TextView tvContinue;
    @BindView(R.id.ivDotLoading1)
    View ivDotLoading1;
    @BindView(R.id.ivDotLoading2)
    View ivDotLoading2;
    @BindView(R.id.ivDotLoading3)
    View ivDotLoading3;
    @BindView(R.id.loadingContainer)
    LinearLayout loadingContainer;
    @BindView(R.id.mainContainer)
    LinearLayout mainContainer;
    @BindView(R.id.et_day)
    EditText etDay;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.ivIconBirthday)
    ImageView ivIconBirthday;

    /**
     * Holds only the latest subscription; registerNewAffiliation and onResponseKey each overwrite
     * it, so onDestroy disposes whichever request was started last.
     */
    private Disposable disposable;
    /**
     * Start at 8, the same as the D.N.I. branch, and are rewritten on every spinner selection
     * before verifyFields reads them.
     */
    private int maxLengthOfEditText = 8;
    private int minLengthOfEditText = 8;
    /**
     * Loaded once in loadSpinner; spinner positions index its documents array directly, so the
     * adapter items must stay in array order.
     */
    private ListDocuments listDocuments;
    private CountDownTimer countDownTimer;
    /**
     * Null whenever the typed date is incomplete or invalid; verifyFields then keeps continue
     * disabled and calculateAge returns 0.
     */
    private Calendar selectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliation);
        // Binding must come first, because every call below uses the bound views.
        ButterKnife.bind(this);
        // Runs before setTextWatcher, so a document number restored from the intent does not
        // trigger the number watcher; loadSpinner sets the spinner background itself for that
        // case.
        loadSpinner();
        setTextWatcher();
        controlBirthDay();
    }


    @OnClick(R.id.login_tv_sign_in)
    void onContinue() {
        // The button is only enabled once verifyFields has accepted the number and the date, so
        // selectedDate is set here.
        registerNewAffiliation();
    }

    /**
     * Codes 0, 7 and 8 count as success here, the same set onSuccessAffiliation accepts; any other
     * code is routed by goToNexPage with the response.
     */
    private void onResponseClientBonus(ExistsClientBonusResponse response) {
        int codError = response.getCodError();
        if (codError == 0 || codError == 7 || codError == 8)
            registerNewAffiliation();
        else
            goToNexPage(codError, response);

    }

    private void registerNewAffiliation() {
        // Under 18 shows the adults dialog through code 0 and sends no request.
        if (calculateAge() < 18) {
            goToNexPage(0, null);
            return;
        }
        showProgressContainer();
        // The token call and the key call are chained with flatMap, so the key is requested only
        // after a token arrives, with "OAuth " prepended to it; work runs on a new thread and
        // results come back on the main thread so the handlers can touch views.
        disposable = BonusApiClient.getServiceClient(this).getBonusService()
                .getAccessToken()
                .flatMap(accessTokenResponse -> {
                    String token = accessTokenResponse.getAccessToken();
                    return BonusApiClient.getServiceClient(this).getBonusService().getPublicKey("OAuth ".concat(token));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseKey(response),
                        error -> onErrorKey(error));
    }

    /**
     * A failure in either the token or the key call returns the user to the form, with no message
     * shown by this handler.
     */
    private void onErrorKey(Throwable e) {
        dismissProgressDialog();
        hideProgressContainer();
    }

    private void onResponseKey(PublicKeyResponse response) {
        String cacLLave = response.getCacLLave();
        // The key is both saved in preferences and sent in the body as WSLClave2.
        SharedPreferencesManager.setKey2(this, cacLLave);
        String docCode = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getCodeDoc() + "";
        String docNumber = etDocument.getText().toString();
        // Calendar months are zero-based; the birthday is sent with the month as entered (1-12)
        String birthday = selectedDate.get(Calendar.YEAR) + "-" +
                (selectedDate.get(Calendar.MONTH) + 1) + "-" +
                selectedDate.get(Calendar.DAY_OF_MONTH);
        // Parts are not zero-padded: day 5 of March 1990 becomes "1990-3-5".
        SharedPreferencesManager.setPersonBirthday(this, birthday);
        AffiliationBody body = new AffiliationBody();
        body.setTipDocCod(docCode)
                .setPrsNroDoc(docNumber).setPrsFecNac(birthday).setWSLClave2(cacLLave);
        // Replaces the disposable of the finished key request with this affiliation request.
        disposable = BonusApiClient.getServiceClient(this).getBonusService()
                .newAffiliation(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> onSuccessAffiliation(ok),
                        err -> onErrorAffiliation(err));
    }

    /**
     * Counts whole years by subtracting birth year from current year, then takes one off if this
     * year's birthday has not come yet; born on day 11 of this month 18 years ago gives 18 - 1 =
     * 17 when today is day 10. Returns 0 when no date is set.
     */
    private int calculateAge() {
        int edad = 0;
        if (selectedDate != null) {
            Calendar cal = Calendar.getInstance();
            int birthYear = selectedDate.get(Calendar.YEAR);
            int birthMonth = selectedDate.get(Calendar.MONTH);
            int birthDay = selectedDate.get(Calendar.DAY_OF_MONTH);
            edad = cal.get(Calendar.YEAR) - birthYear;
            if (cal.get(Calendar.MONTH) < birthMonth)
                edad--;
            else if (cal.get(Calendar.MONTH) == birthMonth) {
                if (cal.get(Calendar.DAY_OF_MONTH) < birthDay)
                    edad--;
            }
        }
        return edad;
    }


    /**
     * Maps result codes to screens: -1 starts the next flow, 0 shows the adults dialog, 2 and 5
     * the verify dialog, 3 leaves the screen as it is, 4 the already-have-bonus dialog, and any
     * other code an alert with the server message. Callers pass a null response only with -1, 0 or
     * 2, which never read it. The isFinishing guard stops dialogs from opening on a closing
     * activity.
     */
    private void goToNexPage(int codError, ExistsClientBonusResponse response) {
        if (isFinishing())
            return;
        switch (codError) {
            case -1:
                // Document code 1 opens AffiliationFlowActivity; every other code opens the
                // passport flow.
                int docType = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getCodeDoc();
                if (docType == 1)
                    startActivity(new Intent(this, AffiliationFlowActivity.class));
                else
                    startActivity(new Intent(this, AffiliationPassportFlowActivity.class));
                break;
            case 0:
                new AdultsAffiliationDialog(this, () -> goToMain()).show();
                break;
            case 2:
            case 5:
                new VerifyInfoDialog(this).show();
                break;
            case 3:
                break;
            case 4:
                new AlreadyHaveBonus(this, response.getPrsPriNom(), () -> goToLogin()).show();
                break;
            default:
                showAlert(response.getMsjError(), true, null);
                break;
        }
    }

    private void goToLogin() {
        // Sends the spinner position, not the document code, as doc_type; loadSpinner reads the
        // same extra back as a position through setSelection.
        int docType = spinner.getSelectedItemPosition();
        String docNumber = etDocument.getText().toString();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("doc_type", docType);
        intent.putExtra("doc_number", docNumber);
        startActivity(intent);
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromSplash", true);
        // Clearing the task makes MainActivity the only activity left in the new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * On a success code, the selected document's code, name and number plus the response and flow
     * flag are stored in AffiliationManager before routing with -1; other codes go to goToNexPage
     * with the response.
     */
    private void onSuccessAffiliation(ExistsClientBonusResponse response) {
        hideProgressContainer();
        int codError = response.getCodError();
        if (codError == 0 || codError == 7 || codError == 8) {
            int docType = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getCodeDoc();
            String docName = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getNameDoc();
            String docNumber = etDocument.getText().toString();
            AffiliationManager.initInstance(this).setTipDocCod(String.valueOf(docType));
            AffiliationManager.initInstance(this).setTipDocName(docName);
            AffiliationManager.initInstance(this).setPrsNroDoc(docNumber);
            AffiliationManager.initInstance(this).setUserResponse(response);
            AffiliationManager.initInstance(this).setAffiliationFlow(true);
            goToNexPage(-1, null);
            return;
        }
        goToNexPage(codError, response);
    }

    private void onErrorAffiliation(Throwable err) {
        hideProgressContainer();
        // Any network error on the affiliation call is shown like code 2, the verify dialog.
        goToNexPage(2, null);
    }

    @OnClick(R.id.ivGoBack)
    void onBack() {
        onBackPressed();
    }

    /**
     * Wires the three date fields: two digits in day or month move focus forward, a one-digit
     * value is zero-padded when focus reaches the next field, each change rebuilds selectedDate
     * and rechecks the button, and backspace on an empty field steps back.
     */
    private void controlBirthDay() {
        etDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 2) {
                    etMonth.requestFocus();
                }
                createSelectedDate();
                verifyFields();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        etMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!etDay.getText().toString().isEmpty()) {
                        if (etDay.getText().toString().length() == 1) {
                            // Padding "5" to "05" fires the day watcher again, which rebuilds the
                            // date with the two-digit day.
                            etDay.setText("0" + etDay.getText().toString());
                        }
                    }
                }
            }
        });
        etYear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!etMonth.getText().toString().isEmpty()) {
                        if (etMonth.getText().toString().length() == 1) {
                            etMonth.setText("0" + etMonth.getText().toString());
                        }
                    }
                }
            }
        });
        etMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 2) {
                    etYear.requestFocus();
                }
                createSelectedDate();
                verifyFields();
            }
        });
        etYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                createSelectedDate();
                verifyFields();
            }
        });
        // Backspace on an empty year jumps to month, and on an empty month to day.
        setDeleteCallback(etYear, etMonth);
        setDeleteCallback(etMonth, etDay);

    }

    /**
     * Resets selectedDate and the icon first, so any edit that leaves a part incomplete clears a
     * date that was valid before. A date is built only with 2, 2 and 4 characters.
     */
    private void createSelectedDate() {
        selectedDate = null;
        ivIconBirthday.setImageResource(R.drawable.ic_birthday);
        String day = etDay.getText().toString();
        String month = etMonth.getText().toString();
        String year = etYear.getText().toString();
        if (day.length() == 2 && month.length() == 2 && year.length() == 4) {
            Calendar calendarSelected = Calendar.getInstance();
            calendarSelected.set(Calendar.DAY_OF_MONTH, Integer.parseInt(etDay.getText().toString()));
            // The entered month is 1-12, Calendar.MONTH is zero-based
            calendarSelected.set(Calendar.MONTH, Integer.parseInt(etMonth.getText().toString()) - 1);
            calendarSelected.set(Calendar.YEAR, Integer.parseInt(etYear.getText().toString()));
            String fullDate = day + "/" + month + "/" + year;
            try {
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                // A lenient Calendar would roll 31/02 into March; the strict parse throws instead,
                // so such dates leave selectedDate null.
                df.setLenient(false);
                df.parse(fullDate);
                selectedDate = calendarSelected;
                ivIconBirthday.setImageResource(R.drawable.ic_birthday_on);
            } catch (ParseException e) {
                selectedDate = null;
            }
        }
    }

    /**
     * Opens a date picker that starts at today and cannot go past it; the chosen date is written
     * to etBirthday as dd/MM/yyyy and assigned to selectedDate directly, bypassing
     * createSelectedDate. Any exception while building the dialog is swallowed.
     */
    void showBirthdayDialog() {
        try {
            Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Calendar calendarSelected = Calendar.getInstance();
                            calendarSelected.set(year, monthOfYear, dayOfMonth);
                            selectedDate = calendarSelected;
                            etBirthday.setText(sdf.format(calendarSelected.getTime()));
                            ivIconBirthday.setImageResource(R.drawable.ic_birthday_on);
                            verifyFields();
                        }
                    }, currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH),
                    currentDate.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setCancelable(true);
            datePickerDialog.setTitle("Fecha de Nacimiento");
            datePickerDialog.getDatePicker().setMaxDate(currentDate.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the spinner with document names, sets per-document rules on selection, and restores a
     * document type and number passed in the intent.
     */
    private void loadSpinner() {
        List<Item> items = new ArrayList<>();
        listDocuments = SharedPreferencesManager.getDocumentList(this);
        for (Document doc : listDocuments.getDocuments()) {
            items.add(getItemSpinner(doc.getNameDoc()));
        }
        AdapterGeneric adapterGeneric = new AdapterGeneric(this, items);
        spinner.setAdapter(adapterGeneric);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // No row view is given or the activity is closing, so there is nothing to style.
                if (isFinishing() || view == null)
                    return;
                // Only the first item gets the ic_flag_peru end drawable.
                if (i == 0) {
                    ((TextView) view.findViewById(R.id.item_spinner_tv))
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_flag_peru, 0);
                }
                ((TextView) view.findViewById(R.id.item_spinner_tv))
                        .setTextColor(getResources().getColor(R.color.black));
                String docName = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getNameDoc();
                etDocument.setHint("Tu número de ".concat(docName));
                // D.N.I. needs exactly 8 digits, C.E. and P.T.P. 9 digits, any other name 4 to 15
                // characters of text; the LengthFilter caps the maximum and verifyFields checks
                // the minimum.
                if (docName.equals("D.N.I.")) {
                    etDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxLengthOfEditText = 8;
                    minLengthOfEditText = 8;
                } else if (docName.equals("C.E.") || docName.equals("P.T.P.")) {
                    etDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxLengthOfEditText = 9;
                    minLengthOfEditText = 9;
                } else {
                    etDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                    maxLengthOfEditText = 15;
                    minLengthOfEditText = 4;
                }
                etDocument.setFilters(new InputFilter[]
                        {new InputFilter.LengthFilter(maxLengthOfEditText)});
                verifyFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // doc_type is a spinner position; setSelection leads to onItemSelected, which then applies
        // that document's bounds.
        if (getIntent() != null && getIntent().hasExtra("doc_type")
                && getIntent().hasExtra("doc_number")) {
            int docType = getIntent().getIntExtra("doc_type", 0);
            String docNumber = getIntent().getStringExtra("doc_number");
            spinner.setSelection(docType);
            etDocument.setText(docNumber);
            // Set by hand because the number watcher is not attached yet.
            spinner.setBackgroundResource(R.drawable.bg_login_box_spinner_on);
            verifyFields();
        }
    }

    private Item getItemSpinner(String data) {
        Item item = new SpinnerItem(R.layout.item_spinner_login);
        item.setData(data);
        return item;
    }

    private void setTextWatcher() {
        etDocument.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty number shows the plain spinner box; any text shows the highlighted one.
                if (charSequence.toString().isEmpty())
                    spinner.setBackgroundResource(R.drawable.bg_login_box_spinner);
                else
                    spinner.setBackgroundResource(R.drawable.bg_login_box_spinner_on);
                verifyFields();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * On a delete key press, a one-character field is cleared, and an already empty field hands
     * focus to etDestination with the cursor at its end. Returning false lets the field's normal
     * key handling run too.
     */
    private void setDeleteCallback(EditText etOrigin, EditText etDestination) {
        etOrigin.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (etOrigin.getText().toString().length() == 1) {
                            etOrigin.setText("");
                        } else {
                            if (etOrigin.getText().toString().isEmpty()) {
                                etOrigin.clearFocus();
                                etDestination.requestFocus();
                                etDestination.setSelection(etDestination.getText().toString().length());
                            }
                        }

                    }
                }
                return false;
            }
        });
    }

    private void verifyFields() {
        String doc = etDocument.getText().toString();
        // Since the maximum is never below the minimum in any branch, this comes down to length at
        // least the minimum plus a valid date; "1234" with a text-type document and a parsed date
        // enables the button.
        if ((doc.length() >= minLengthOfEditText ||
                doc.length() == maxLengthOfEditText) && selectedDate != null) {
            tvContinue.setEnabled(true);
            tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow_app)));
            tvContinue.setTextColor(getResources().getColor(R.color.blue_app));
        } else {
            tvContinue.setEnabled(false);
            tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvContinue.setTextColor(getResources().getColor(R.color.gray));
        }
    }


    /**
     * Uses etDocument's window token, so the keyboard is hidden for the window that holds the
     * form.
     */
    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etDocument.getWindowToken(), 0);
    }


    /**
     * Swaps the form for the loading view and replaces any running timer with one that ticks every
     * 500 ms for up to 300000 ms (600 ticks). Each tick greys all three dots and lights the one at
     * currentDot, cycling 1, 2, 3.
     */
    private void showProgressContainer() {
        loadingContainer.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
        ivDotLoading1.setBackgroundResource(R.drawable.yellow_circle);
        ivDotLoading2.setBackgroundResource(R.drawable.gray_circle);
        ivDotLoading3.setBackgroundResource(R.drawable.gray_circle);
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Resets so the animation always starts at the first dot.
        currentDot = 0;
        countDownTimer = new CountDownTimer(300000, 500) {
            @Override
            public void onTick(long l) {
                ivDotLoading1.setBackgroundResource(R.drawable.gray_circle);
                ivDotLoading2.setBackgroundResource(R.drawable.gray_circle);
                ivDotLoading3.setBackgroundResource(R.drawable.gray_circle);
                switch (currentDot) {
                    case 0:
                        ivDotLoading1.setBackgroundResource(R.drawable.yellow_circle);
                        currentDot = 1;
                        break;
                    case 1:
                        ivDotLoading2.setBackgroundResource(R.drawable.yellow_circle);
                        currentDot = 2;
                        break;
                    case 2:
                        ivDotLoading3.setBackgroundResource(R.drawable.yellow_circle);
                        currentDot = 0;
                        break;
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();

    }

    /**
     * Stops the dot animation and brings the form back; callers run it on both success and
     * failure.
     */
    private void hideProgressContainer() {
        loadingContainer.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Index of the next dot to light, always 0 to 2, shared between showProgressContainer and its
     * timer.
     */
    int currentDot = 0;

    /**
     * Cancelling the timer and disposing the last request keeps their callbacks from touching
     * views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
    }
}
