/*
 * Shows a bonus card in one of two modes chosen once in onViewCreated. A card passed in through
 * ARG_CARD_DATA is drawn at once; otherwise an access token and a public key are fetched, the
 * person's points accounts are loaded through ApiManager, and a tap on one draws its card. One
 * barcode bitmap per card serves the two small images and the full-size one, and onBackPressed
 * closes the full-size barcode first, then the chosen card, before letting the host handle Back.
 */
package com.tallenix.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.entities.cardData.CardDataResponse;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * The digital bonus card: its holder, its number and the number as a barcode, which a tap shows
 * full size. With ARG_CARD_DATA (the card the server gave Home) the card shows at once; without it
 * the person's points accounts are listed and the chosen account's card is shown.
 */
public class CardsFragment extends BonusBaseFragment {

    public static final String IS_MENU_CARD_FRAGMENT = "is_menu_card_fragment";
    /**
     * Parcelable CardDataResponse argument; whether it is present also decides how onBackPressed
     * behaves.
     */
    public static final String ARG_CARD_DATA = "arg_card_data";

    @BindView(R.id.cards_lv)
    ListView lvAccounts;
    @BindView(R.id.cards_cont_account_list)
    View accountsContainer;
    @BindView(R.id.cards_cont_card)
    View cardContainer;
    @BindView(R.id.cards_rl_cont_code_bar_full)
    RelativeLayout rlContFullCodeBar;
    @BindView(R.id.tv_number_input_selected)
    TextView tvNumberCardSelected;
    @BindView(R.id.tv_role_input_selected)
    TextView tvRoleSelected;
    @BindView(R.id.tv_name_input_selected)
    TextView tvNameSelected;
    @BindView(R.id.tvPersonName)
    TextView tvPersonName;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_no_found_data)
    TextView mTvNodata;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_card_number_2)
    TextView tvCardNumber2;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.iv_bar_code_2)
    ImageView ivBarCode2;
    @BindView(R.id.cards_iv_code_bar_full)
    ImageView ivCodeBarFull;

    /**
     * Rows of the account list; onResponseKey replaces it with a new list before building the
     * adapter, and the row click reads the tapped account from it by position.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Holds only the token-and-key chain; the accounts request that follows uses a callback and is
     * guarded by isAlive() instead.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_cards;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are treated as an empty Bundle, which means list mode and no menu
        // icon.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        // Opened from the side bar it keeps the menu icon; otherwise Back returns.
        ivMenu.setVisibility(arguments.getBoolean(IS_MENU_CARD_FRAGMENT, false) ? View.VISIBLE : View.GONE);
        // tvBarTittle comes from the base fragment and may be null, so it is checked first.
        if (tvBarTittle != null) tvBarTittle.setText(R.string.my_digital_card);
        rlContFullCodeBar.setVisibility(View.GONE);

        CardDataResponse cardData = arguments.getParcelable(ARG_CARD_DATA);
        if (cardData != null) {
            accountsContainer.setVisibility(View.GONE);
            showCard(cardData.getPrsnomCor(), cardData.getTarcod());
        } else {
            cardContainer.setVisibility(View.GONE);
            // The position indexes items, which matches the adapter because both come from the
            // same list.
            lvAccounts.setOnItemClickListener((parent, v, position, id) -> onAccountSelected((Account) items.get(position).getData()));
            getKeyAndAccounts();
        }
    }

    private void getKeyAndAccounts() {
        mPbLoading.setVisibility(View.VISIBLE);
        mTvNodata.setVisibility(View.GONE);
        // The token answer feeds the key request; a failure of either one shows the no-data text
        // instead of the list.
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(getContext()).getBonusService().getPublicKey("OAuth ".concat(response.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseKey, throwable -> showNoData());
    }

    private void onResponseKey(PublicKeyResponse response) {
        // The public key becomes the second key of AccountBody, together with the person code
        // saved in preferences under "pers_code".
        ApiManager.getAccountsPoints(new AccountBody(SharedPreferencesManager.getString(getActivity(), "pers_code"), response.getCacLLave()), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback can arrive after the view is gone, and isAlive() keeps it from
                // touching views then.
                if (!isAlive()) return;
                AccountPointsResponse accounts = (AccountPointsResponse) result;
                // Both a service error code and an empty account array end in the no-data text.
                if (accounts.getCodError() != 0 || accounts.getAccountPointsList().getAccounts().length == 0) {
                    showNoData();
                    return;
                }
                mPbLoading.setVisibility(View.GONE);
                items = new ArrayList<>();
                for (Account account : accounts.getAccountPointsList().getAccounts()) {
                    AccountPointsItem item = new AccountPointsItem();
                    item.setData(account);
                    // On this screen the rows show only the card, with balance, detail and
                    // transfer hidden.
                    item.showBalance(false);
                    item.showDetail(false);
                    item.showTransfer(false);
                    item.setShowCardBonus(true);
                    items.add(item);
                }
                lvAccounts.setAdapter(new AdapterGeneric(getActivity(), items));
            }

            @Override
            public void onError(int error) {
                showNoData();
            }
        }, getActivity());
    }

    private void showNoData() {
        mPbLoading.setVisibility(View.GONE);
        mTvNodata.setVisibility(View.VISIBLE);
    }

    private void onAccountSelected(Account account) {
        // The header reads as the person code, a hyphen and the account code, for example 1234-5.
        tvNumberCardSelected.setText(account.getPersCod() + "-" + account.getCode());
        tvRoleSelected.setText(account.getTypeNomb());
        tvNameSelected.setText(account.getPersNom());
        accountsContainer.setVisibility(View.GONE);
        showCard(account.getPersNom(), account.getCardBonusNumber());
    }

    private void showCard(String name, String cardNumber) {
        cardContainer.setVisibility(View.VISIBLE);
        tvPersonName.setText(name);
        tvCardNumber.setText(cardNumber);
        tvCardNumber2.setText(cardNumber);
        // One bitmap serves all three images; when barcode() returns null, each image is simply
        // left empty.
        Bitmap barcode = barcode(cardNumber);
        ivBarCode.setImageBitmap(barcode);
        ivBarCode2.setImageBitmap(barcode);
        ivCodeBarFull.setImageBitmap(barcode);
    }

    /**
     * The number as a Code 128 barcode; no number, or one the symbology cannot hold, no barcode.
     */
    public static Bitmap barcode(String code) {
        if (code == null || code.isEmpty()) return null;
        try {
            // The bitmap is sized from the returned matrix rather than from the requested 600 by
            // 200.
            BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    @OnClick(R.id.cards_iv_code_bar)
    void onClickCodeBar() {
        rlContFullCodeBar.setVisibility(View.VISIBLE);
    }

    /**
     * Back first closes the full-size barcode, then returns from a chosen card to the account list.
     * False when there is nothing of its own to close.
     */
    public boolean onBackPressed() {
        if (rlContFullCodeBar.getVisibility() == View.VISIBLE) {
            rlContFullCodeBar.setVisibility(View.GONE);
            return true;
        }
        // Only list mode can go back to the accounts; with a card passed in there is no list, so
        // Back falls through.
        if ((getArguments() == null || getArguments().getParcelable(ARG_CARD_DATA) == null)
                && cardContainer.getVisibility() == View.VISIBLE) {
            cardContainer.setVisibility(View.GONE);
            accountsContainer.setVisibility(View.VISIBLE);
            return true;
        }
        // False lets the host activity handle Back itself.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) disposable.dispose();
    }
}
