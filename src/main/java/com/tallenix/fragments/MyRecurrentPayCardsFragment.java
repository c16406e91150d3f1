/*
 * Shows the user's registered recurring-payment cards as a radio list and lets them delete the
 * checked card or open its automatic-charge criteria. On activity creation it reads the person
 * code from shared preferences, fetches the card list, and rebuilds the radio group so that each
 * button's index equals the position of its card in cards. Accept deletes the card at the checked
 * index and then removes it from both the view and the list, keeping the two aligned. Cancel
 * fetches user information and passes a successful result to setValuesToSend. Each API result
 * arrives through a JSoapCallback, and every callback dismisses the progress dialog before
 * anything else.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.AutomaticChargeCriterionActivity;
import com.tallenix.entities.CardAlignetBody;
import com.tallenix.entities.alignet.UserinformationResponse;
import com.tallenix.entities.recurrent_card.RecurrentCardResponse;
import com.tallenix.entities.recurrent_card.RegisteredCard;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class MyRecurrentPayCardsFragment extends BonusBaseFragment {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.option_recurrent_card_btn_cancel)
    Button btnCancel;
    @BindView(R.id.option_recurrent_card_btn_accept)
    Button btnAccept;
    @BindView(R.id.rg_recurrent_card)
    RadioGroup rgRecurrentCard;
    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;
    /**
     * Null until the first successful load, and an empty list when the server returns no cards;
     * its order matches the radio group's children, so a child index is also a card index.
     */
    List<RegisteredCard> cards;
    @BindView(R.id.option_recurrent_card_tv_criterion_automatic_charge)
    TextView tvCriterionAutomatic;
    @BindView(R.id.programmed_info)
    TextView tvProgrammedInfo;
    boolean showCriterio;
    /**
     * Read in onActivityCreated and sent with all three API calls, so it must be set before any of
     * them runs.
     */
    String prsCode;
    /**
     * Holds the last response from getUserInformation, whether it reported success or an error.
     */
    private UserinformationResponse userInformation;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_option_recurrent_card;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvBarTittle.setText(R.string.back);

        // Must come before loadRecurentCards, because that request is built from prsCode.
        prsCode = SharedPreferencesManager.getString(getActivity(), "pers_code");
        loadRecurentCards();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadRecurentCards() {
        showProgressDialog(getString(R.string.load_card));
        ApiManager.getRecurrentCardList(prsCode, new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                RecurrentCardResponse responseAgregar = (RecurrentCardResponse) result;
                // An error code of 0 is the only success case; any other value shows the server's
                // own message and leaves the list untouched.
                if (responseAgregar.getCodError() == 0) {
                    // The array is copied into an ArrayList because Arrays.asList alone returns a
                    // fixed-size list, and the later cards.remove(pos) after a delete would throw
                    // UnsupportedOperationException on it.
                    cards = new ArrayList<>(Arrays.asList(responseAgregar.getRegisteredCards()));
                    if (responseAgregar.getRegisteredCards().length > 0) {
                        // Clears any buttons from an earlier load so that a reload does not append
                        // duplicates and shift the index-to-card mapping.
                        rgRecurrentCard.removeAllViews();
                        tvNoData.setVisibility(View.GONE);
                        loadCardList();
                    } else {
                        // cards is now an empty list rather than null, so both click handlers
                        // still reach their empty_card alert.
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    showAlert(responseAgregar.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                // cards keeps its previous value here, which is null after a failed first load.
                tvNoData.setVisibility(View.VISIBLE);
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    /**
     * Adds one RadioButton per card in list order, labelled with the getPtaRefCod value followed
     * by the getPtaBraTrj value in parentheses. It is only called when the list is non-empty, so
     * child 0 exists, and checking it guarantees a selection before Accept or the criterion link
     * is used.
     */
    private void loadCardList() {
        for (int i = 0; i < cards.size(); i++) {
            RadioButton rbutton = new RadioButton(getActivity());
            rbutton.setText(cards.get(i).getPtaRefCod() + " (" + cards.get(i).getPtaBraTrj() + ")");
            rbutton.setBackgroundResource(R.drawable.bg_black_bottom_line);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rbutton.setLayoutParams(layoutParams);
            rgRecurrentCard.addView(rbutton);
        }

        ((RadioButton) rgRecurrentCard.getChildAt(0)).setChecked(true);
    }

    public void setShowCriterio(boolean showCriterio) {
        this.showCriterio = showCriterio;
    }

    @OnClick(R.id.option_recurrent_card_tv_criterion_automatic_charge)
    public void onCriterionClick() {
        // A null list (never loaded) and an empty list (nothing registered) show the same alert.
        if (cards != null) {
            if (cards.size() > 0) {
                Intent intent = new Intent(getActivity(), AutomaticChargeCriterionActivity.class);
                // Maps the checked button id to its view and then to its index in the group. For
                // example, with the third button checked the index is 2 and cards.get(2) supplies
                // the extra. This relies on one button always being checked, which loadCardList
                // and the delete path ensure.
                int selectedId = rgRecurrentCard.indexOfChild(rgRecurrentCard.findViewById(rgRecurrentCard.getCheckedRadioButtonId()));
                intent.putExtra("Ptaidtrj", cards.get(selectedId).getPtaIdTrj());
                intent.putExtra("prsCode", prsCode);
                startActivities(intent);
            } else {
                showAlert(getString(R.string.empty_card), false, null);
            }
        } else {
            showAlert(getString(R.string.empty_card), false, null);
        }
    }

    @OnClick(R.id.option_recurrent_card_btn_accept)
    public void onAcceptClick() {

        if (cards == null || cards.isEmpty()) {
            showAlert(getString(R.string.empty_card), false, null);
        } else {
            showProgressDialog(getString(R.string.delete_card));
            // pos is computed before the request and captured by the callback, so the entry
            // removed on success is the one that was checked when Accept was pressed.
            int pos = rgRecurrentCard.indexOfChild(rgRecurrentCard.findViewById(rgRecurrentCard.getCheckedRadioButtonId()));
            CardAlignetBody cardAlignetBody = new CardAlignetBody();
            cardAlignetBody.setPtaprscod(prsCode);
            cardAlignetBody.setPtaidtrj(cards.get(pos).getPtaIdTrj());
            // The fixed value APPBONUS is the same string MySolesFragment passes to
            // getAccountsNewBonus.
            cardAlignetBody.setPtaucr("APPBONUS");
            ApiManager.deleteCardAlignet(cardAlignetBody, new JSoapCallback() {
                @Override
                public void onSuccess(Object result) {
                    dismissProgressDialog();
                    MsgResponse deleteCardResponse = (MsgResponse) result;
                    if (deleteCardResponse.getCodError() == 0) {
                        // The view and the list entry are removed at the same index to keep them
                        // aligned. For example, cards [A, B, C] with pos 1 become [A, C], and the
                        // buttons follow. The first remaining button is then checked, because the
                        // checked one is gone.
                        rgRecurrentCard.removeViewAt(pos);
                        cards.remove(pos);
                        if (cards.size() > 0) {
                            ((RadioButton) rgRecurrentCard.getChildAt(0)).setChecked(true);
                        } else {
                            // The last card was deleted, so the no-data text replaces the empty
                            // group.
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showAlert(deleteCardResponse.getMsgResponse(), false, null);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissProgressDialog();
                    showAlert(getString(R.string.error_network_connection), false, null);

                }
            }, getActivity());
        }
    }

    @OnClick(R.id.option_recurrent_card_btn_cancel)
    public void onCancelClick() {
        getUserInformation();
    }

    private void getUserInformation() {
        showProgressDialog("");
        ApiManager.getUserInformation(prsCode, new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                userInformation = (UserinformationResponse) result;
                // Only a Coderror of 0 continues to setValuesToSend; otherwise the server's
                // Msjerror text is shown.
                if (userInformation.getCoderror() == 0) {
                    setValuesToSend();
                } else {
                    showAlert(userInformation.getMsjerror(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    private void setValuesToSend() {
    }
}
