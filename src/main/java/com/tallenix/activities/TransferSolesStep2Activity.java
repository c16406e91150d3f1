/*
 * Shows the cards a user can pick as the destination of a soles transfer, then moves to the next
 * step once the pick passes two checks. The "type_transfer" extra chooses where the cards come
 * from: 1 asks the server for the person's main card, and 2 first gets an access token and public
 * key and then fetches the person's accounts. Both callbacks build the list through loadList,
 * which leaves out the origin card, and showNoData swaps the spinner for the list or the empty
 * message. A tap first checks the card state and then the destination amount, and only when both
 * return code 0 does it start step 3 with the origin, the chosen destination, the type and the
 * amount.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.account.AccountNewBonusList;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.entities.transfer_soles.MainCardBody;
import com.tallenix.entities.transfer_soles.MainCardResponse;
import com.tallenix.entities.validate_card_to_cashin.ValidateCardToCashinResponse;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.items.CardSolesItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.AccessTokenResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class TransferSolesStep2Activity extends BonusBaseActivity {
    /**
     * Extra key under which the chosen destination account is passed to step 3.
     */
    public static final String ACCOUNT_DESTINY = "ACCOUNT_DESTINY_TRANSFER";
    @BindView(R.id.transfer_step_soles_2_lv_cards)
    ListView mLvCards;
    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;
    @BindView(R.id.transfer_step_soles_2_tv_title_lv)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Rows for the list; it stays null until the first non-empty account list arrives, and once
     * built it is not rebuilt by later loads.
     */
    private List<Item> itemList;
    private String prsCod;
    /**
     * Value of the "type_transfer" extra, 1 or 2; it is 0 when the extra is missing, and then no
     * request is sent.
     */
    Integer typeTransfer;
    /**
     * Origin account from the "origin_account_user" extra; loadList compares its card bonus number
     * to leave it out of the destinations.
     */
    AccountTransferSoles accountTransferSolesOrigin;
    /**
     * Subscription of the token and key chain, kept so that onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer_soles_step_2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);

        if (getIntent().getSerializableExtra("origin_account_user") != null) {
            accountTransferSolesOrigin = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");
        }

        // Person code read from shared preferences; it is sent with the main card request and the
        // amount check.
        prsCod = SharedPreferencesManager.getString(this, "pers_code");
        typeTransfer = getIntent().getIntExtra("type_transfer", 0);
        initList();

    }

    private void initList() {
        // The spinner shows and the list hides until a callback or error path calls showNoData.
        pbLoading.setVisibility(View.VISIBLE);
        mLvCards.setVisibility(View.GONE);
        switch (typeTransfer) {
            case 1:
                ApiManager.getMainCard(new MainCardBody(prsCod, "APPBONUS"), jSoapCallbackThirdTransfer, this);
                break;
            case 2:
                // The chain below runs its requests on a new thread and delivers the public key or
                // the error on the main thread, where getAccountsNewBonus and onErrorKey change
                // views; the activity is captured here for the second service client.
                TransferSolesStep2Activity _this = this;

                // Obtain an access token first, then use it to request the public key
                disposable = BonusApiClient.getServiceClient(this)
                        .getBonusService()
                        .getAccessToken()
                        .flatMap((AccessTokenResponse response) -> BonusApiClient.getServiceClient(_this).getBonusService()
                                .getPublicKey("OAuth ".concat(response.getAccessToken())))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> getAccountsNewBonus(response),
                                e -> onErrorKey(e));

                break;
            default:
                break;
        }

        // An adapter is set at once, and loadList later reuses it through setItemsList because it
        // is an AdapterGeneric.
        AdapterGeneric pCredAdp = new AdapterGeneric(this, itemList);
        mLvCards.setAdapter(pCredAdp);

        mLvCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's adapter item is cast to AccountTransferSoles, the account to be
                // checked as the destination.
                AccountTransferSoles lastMovesItem = (AccountTransferSoles) parent.getAdapter().getItem(position);

                getStateCard(lastMovesItem);
            }
        });
    }

    /**
     * Any failure of the token or key call hides the spinner and the list, shows the empty message
     * and raises a network error alert.
     */
    private void onErrorKey(Throwable e) {
        showNoData(true);
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending token and key chain so that no result reaches a destroyed
        // activity; the field is null unless type 2 ran.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Second stage of type 2: sends the stored person code and the key from the public key
     * response to the accounts request, whose reply goes to jSoapCallbackBetweenTransfer.
     */
    private void getAccountsNewBonus(PublicKeyResponse response) {
        ApiManager.getAccountsNewBonus(SharedPreferencesManager.getString(this, "pers_code"),
                "APPBONUS",
                response.getCacLLave(),
                jSoapCallbackBetweenTransfer, this);
    }

    /**
     * First check after a tap validates the card by its bonus number, parsed as a long, so
     * non-numeric text throws NumberFormatException; on code 0 it continues to validateImport, and
     * otherwise it shows the server message.
     */
    private void getStateCard(final AccountTransferSoles item) {
        showProgressDialog(getString(R.string.processing));
        ApiManager.validateCardToCashin(Long.parseLong(item.getCardBonusNumber()), "APPBONUS", new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                ValidateCardToCashinResponse response = (ValidateCardToCashinResponse) result;
                if (response.getCodError() == 0) {
                    validateImport(item);
                } else {
                    showAlert(response.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                // The progress dialog is closed before the alert so that it does not stay over it.
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    /**
     * Second check: sends the amount from the "soles_ammount_to_transfer" extra, the destination's
     * new bonus number and the person code.
     */
    private void validateImport(final AccountTransferSoles item) {
        showProgressDialog(getString(R.string.processing));

        ApiManager.validateImportDestino(getIntent().getStringExtra("soles_ammount_to_transfer"),
                item.getNewBonusNumber(),
                prsCod,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissProgressDialog();
                        MsgResponse response = (MsgResponse) result;
                        if (response.getCodError() == 0) {
                            // Step 3 gets the origin under ACCOUNT_ORIGIN_TRANSFER only when this
                            // intent carries it, plus the destination, the type, the origin user
                            // and the amount copied from this activity's intent.
                            Intent intent = new Intent(TransferSolesStep2Activity.this, TransferSolesStep3Activity.class);
                            if (getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER) != null) {
                                intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                            }
                            intent.putExtra(ACCOUNT_DESTINY, item);
                            intent.putExtra("type_transfer", typeTransfer);
                            intent.putExtra("origin_account_user", (getIntent().getSerializableExtra("origin_account_user")));
                            intent.putExtra("soles_ammount_to_transfer", getIntent().getStringExtra("soles_ammount_to_transfer"));
                            startActivities(intent);
                        } else {
                            showAlert(response.getMsgResponse(), false, null);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                },
                this);
    }

    /**
     * Wraps an account in a list row. Both types hide the transfer, charge and last moves actions,
     * while type 2 also shows the balance and hides the card brand flags; any other type returns a
     * row with no data set.
     */
    private CardSolesItem getCardSolesItem(AccountTransferSoles item) {
        CardSolesItem cardSolesItem = new CardSolesItem();
        switch (typeTransfer) {
            case 1:
                cardSolesItem.setData(item);
                cardSolesItem.setShowTransferSoles(false);
                cardSolesItem.setShowSaldo(false);
                cardSolesItem.setShowChargeSoles(false);
                cardSolesItem.setShowLastMoves(false);
                break;
            case 2:
                cardSolesItem.setData(item);
                cardSolesItem.setShowTransferSoles(false);
                cardSolesItem.setShowSaldo(true);
                cardSolesItem.setShowMasterCard(false);
                cardSolesItem.setShowNewBonus(false);
                cardSolesItem.setShowChargeSoles(false);
                cardSolesItem.setShowLastMoves(false);
                break;
            default:
                break;
        }

        return cardSolesItem;
    }

    private void loadList(AccountNewBonusList accountNewBonusList) {
        // Missing or empty accounts leave the list untouched, but the callers still call
        // showNoData(false), so the spinner hides and the list shows whatever it held.
        if (accountNewBonusList == null || accountNewBonusList.getAccounts() == null || accountNewBonusList.getAccounts().length == 0)
            return;

        if (itemList == null) {
            itemList = new ArrayList<>();
            // The origin account is not offered as a destination
            for (AccountTransferSoles item : accountNewBonusList.getAccounts()) {
                // Skips null slots, such as the unused second entry built by
                // jSoapCallbackThirdTransfer, and any account whose card bonus number equals the
                // origin's.
                if (item != null && !accountTransferSolesOrigin.getCardBonusNumber().equals(item.getCardBonusNumber())) {
                    itemList.add(getCardSolesItem(item));
                }
            }
        }

        // A new adapter is set when there is none or it is not an AdapterGeneric; otherwise the
        // existing one gets the list and is refreshed.
        if (mLvCards.getAdapter() == null || !(mLvCards.getAdapter() instanceof AdapterGeneric)) {
            AdapterGeneric adapterLv = new AdapterGeneric(this, itemList);
            mLvCards.setAdapter(adapterLv);
        } else {
            AdapterGeneric adapterLv = (AdapterGeneric) mLvCards.getAdapter();
            adapterLv.setItemsList(itemList);
            adapterLv.notifyDataSetChanged();
        }
    }

    /**
     * Handles the type 2 accounts reply. Code 0 fills the list and shows it, another code shows
     * the server message with true as the second argument, and a null result shows the empty
     * message.
     */
    JSoapCallback jSoapCallbackBetweenTransfer = new JSoapCallback() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                AccountNewBonusResponse response = (AccountNewBonusResponse) result;
                if (response.getCodError() == 0) {
                    AccountNewBonusList accountNewBonusList = response.getAccountNewBonusList();
                    loadList(accountNewBonusList);
                    showNoData(false);
                } else {
                    showAlert(response.getMsgResponse(), true, null);
                }
            } else {
                showNoData(true);
            }
        }

        @Override
        public void onError(int errorCode) {
            showAlert(getString(R.string.error_network_connection), false, null);
        }
    };

    /**
     * Handles the type 1 main card reply by mapping its fields onto one AccountTransferSoles. The
     * card code fills both bonus numbers, so one destination row results unless it matches the
     * origin card.
     */
    JSoapCallback jSoapCallbackThirdTransfer = new JSoapCallback() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                MainCardResponse response = (MainCardResponse) result;
                if (response.getCodError() == 0) {
                    AccountTransferSoles accountTransferSoles = new AccountTransferSoles();
                    accountTransferSoles.setAlias(response.getTaralias());
                    // The soles text is parsed as a float, and non-numeric text throws
                    // NumberFormatException.
                    accountTransferSoles.setBalanceAccount(Float.valueOf(response.getSoles()));
                    accountTransferSoles.setCardBonusNumber(response.getTarcod());
                    accountTransferSoles.setNewBonusNumber(response.getTarcod());
                    accountTransferSoles.setMastercardNumber(response.getTarfin());
                    accountTransferSoles.setRolAccount(response.getTartiptar());
                    accountTransferSoles.setTitleCard(response.getTittar());
                    // Two slots with only index 0 set; loadList skips the null second slot.
                    AccountTransferSoles accountTransferSolesList[] = new AccountTransferSoles[2];
                    accountTransferSolesList[0] = accountTransferSoles;
                    AccountNewBonusList accountNewBonusList = new AccountNewBonusList();
                    accountNewBonusList.setAccounts(accountTransferSolesList);
                    loadList(accountNewBonusList);
                    showNoData(false);
                } else {
                    showAlert(response.getMsgResponse(), true, null);
                }
            } else {
                showNoData(true);
            }

        }

        @Override
        public void onError(int errorCode) {
            showAlert(getString(R.string.error_network_connection), true, null);
        }
    };

    /**
     * With true it hides the spinner, title and list and shows the empty text; with false it hides
     * the spinner and empty text and shows the title and list.
     */
    private void showNoData(boolean isEmpty) {
        pbLoading.setVisibility(View.GONE);
        tvTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mLvCards.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvNodata.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
