/*
 * Shows a single-choice list of exchange accounts passed in through the launching intent. Accept
 * saves the chosen account to shared preferences, leaves the screen and then notifies a static
 * listener. Helpers can also load bonus accounts from a SOAP request, where a response code
 * decides between filling the list and showing the server's message. They can also load payment
 * forms from another request into a radio group. Back first removes a fragment shown in the charge
 * container, if there is one, before closing the activity.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.RadioButtonListAdapter;
import com.tallenix.entities.account.AccountNewBonusList;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.formpay.FormPay;
import com.tallenix.entities.formpay.FormPayList;
import com.tallenix.items.SelectCardBonusItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.utils.ExpandableHeightListView;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class SelectCreditcardActivity extends BonusBaseActivity {


    @BindView(R.id.btn_accept)
    Button btnPay;
    @BindView(R.id.select_card_lv_cards)
    ExpandableHeightListView lvCardsBonus;
    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.select_credit_card_container_charge_soles_fragment)
    View containerFragment;
    @BindView(R.id.select_card_rg_cards)
    RadioGroup optionFormPay;


    private AdapterGeneric mAdapterGeneric;
    List<Item> mItems;
    RadioButtonListAdapter radioButtonAdapter;

    /**
     * Sent as the user argument of the bonus-accounts request, together with the pers_code stored
     * in shared preferences.
     */
    private String USERDEFAULT = "APPBONUS";

    /**
     * Static, so every instance shares it and it outlives any one activity; it must be set through
     * setOnAcceptListener before Accept is pressed, because onClickPay calls it directly.
     */
    public static OnAcceptListener onAcceptListener;

    AccountExchange[] account;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_select_credit_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvCardsBonus.setExpanded(true);
        tvBarTittle.setText(R.string.all_my_accounts);
        // The launching intent must carry an AccountExchange array under this key, and the list
        // rows follow that array's order.
        account = (AccountExchange[]) getIntent().getExtras().get("AccountOfExchange");
        loadList(account);
        // The accounts come from the intent rather than a request, so this hides the spinner and
        // the no-data label straight away.
        showNoData(false);
    }

    public interface OnAcceptListener {
        void onAccept();
    }

    public static void setOnAcceptListener(OnAcceptListener listener) {
        onAcceptListener = listener;
    }

    /**
     * Results arrive asynchronously in jSoapCallback.
     */
    private void loadListApiResponse() {
        ApiManager.getAccountsNewBonus(SharedPreferencesManager.getString(this, "pers_code"),
                USERDEFAULT, "", jSoapCallback, this);
    }
    JSoapCallback jSoapCallback = new JSoapCallback() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                AccountNewBonusResponse found = (AccountNewBonusResponse) o;
                // The response can arrive after the activity has started finishing, so the UI is
                // left alone in that case.
                if (!isFinishing()) {
                    // Codes 0, 9998, 9997 and 9995 are all treated as a usable response; any other
                    // code shows the server message in place of the list.
                    if (found.getCodError() == 0 || found.getCodError() == 9998
                            || found.getCodError() == 9997 || found.getCodError() == 9995) {
                        loadList(found.getAccountNewBonusList());
                        showNoData(false);
                    } else {
                        showAlert(found.getMsgResponse(), true, null);
                    }
                }
            } else {
                // A null result is shown as the empty state.
                showNoData(true);
            }
        }

        @Override
        public void onError(int i) {
            showNoData(true);
            showAlert(getString(R.string.error_network_connection), false, null);
        }
    };

    /**
     * Every call ends the loading state and leaves exactly one of the list and the label visible;
     * for example showNoData(true) hides the spinner and the list and shows only the label.
     */
    private void showNoData(boolean show) {
        pbLoading.setVisibility(View.GONE);
        lvCardsBonus.setVisibility(show ? View.GONE : View.VISIBLE);
        tvNodata.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the rows only on the first call: once mItems exists, later calls keep the current
     * adapter and only make the list visible again. Each array element becomes one
     * SelectCardBonusItem, and the adapter also gets the raw array, so row positions match account
     * positions.
     */
    private void loadList(AccountExchange[] found) {
        if (mItems == null) {
            mItems = new ArrayList<>();
            List<SelectCardBonusItem> object = new ArrayList<>();
            for (int i = 0; i < found.length; i++) {
                SelectCardBonusItem item = new SelectCardBonusItem();
                item.setData(found[i]);
                mItems.add(item);
                object.add(item);
            }
            radioButtonAdapter = new RadioButtonListAdapter(SelectCreditcardActivity.this,
                    R.layout.activity_select_credit_card, object, Arrays.asList(found));
            lvCardsBonus.setAdapter(radioButtonAdapter);
            // Single choice mode allows one selected row, which onClickPay reads back through the
            // adapter's current item.
            lvCardsBonus.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        lvCardsBonus.setVisibility(View.VISIBLE);
    }

    private void loadList(AccountNewBonusList found) {
        // A null list, null accounts or an empty array leaves the list as it is.
        if (found != null && found.getAccounts() != null && found.getAccounts().length != 0) {
            if (mItems == null) {
                mItems = new ArrayList<>();
                List<SelectCardBonusItem> object = new ArrayList<>();
                // only accounts whose role starts with "P" are listed
                for (AccountTransferSoles soles : found.getAccounts()) {
                    if (soles.getRolAccount().startsWith("P")) {
                        SelectCardBonusItem item = new SelectCardBonusItem();
                        item.setData(soles);
                        mItems.add(item);
                        object.add(item);
                    }
                }
                lvCardsBonus.setAdapter(radioButtonAdapter);
                lvCardsBonus.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            lvCardsBonus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a progress dialog and fetches the payment forms, then adds one RadioButton per form,
     * labelled with its name, to the radio group. The dialog is dismissed on both success and
     * error.
     */
    private void loadFormPay() {
        showProgressDialog("");
        ApiManager.getFormPay(new JSoapCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                FormPay [] list = ((FormPayList) o).getFormPays();
                for (int i = 0; i < list.length; i++) {
                    RadioButton  rb = new RadioButton(SelectCreditcardActivity.this) ;
                    rb.setText(list[i].getForPagNom());
                    optionFormPay.addView(rb);
                }
            }

            @Override
            public void onError(int i) {
                dismissProgressDialog();
                showAlert(ApiManager.getApiError(i, SelectCreditcardActivity.this), true, null);
            }
        }, this);
    }

    @Override
    public void onBackPressed() {
        // A fragment in the charge container is closed by popping the back stack, so Back only
        // leaves the activity when that container is empty.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.select_credit_card_container_charge_soles_fragment);
        if (fragment != null) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        // Cancel uses the same Back handling, so it closes an open fragment before it closes the
        // screen.
        onBackPressed();
    }

    @OnClick(R.id.btn_accept)
    public void onClickPay() {

        // The cast expects each row to hold AccountExchange data, as the intent-based loadList
        // provides.
        SharedPreferencesManager.saveAccountExchange((AccountExchange) radioButtonAdapter.getCurrentItem().getData(), SelectCreditcardActivity.this);

        // Back runs before the listener, so the listener can already read the saved account from
        // preferences.
        onBackPressed();
        onAcceptListener.onAccept();
    }
}
