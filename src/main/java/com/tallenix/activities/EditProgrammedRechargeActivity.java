/*
 * Lets the user choose one recurrent card and mark whether its amount, its date or both should be
 * edited, then opens the criterion screen for that card. On creation it reads the person code and
 * fetches the card list from a SOAP service. Success fills three radio groups in parallel, so
 * child i of each group belongs to cards.get(i). Choosing a card enables only that card's two edit
 * buttons, and Continue passes the card id and both flags on.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.recurrent_card.RecurrentCardResponse;
import com.tallenix.entities.recurrent_card.RegisteredCard;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class EditProgrammedRechargeActivity extends BonusBaseActivity {


    @BindView(R.id.rg_cards)
    RadioGroup rgCards;

    @BindView(R.id.rg_edit_for_money)
    RadioGroup rgEditForMoney;
    @BindView(R.id.rg_edit_for_date)
    RadioGroup rgEditForDate;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;
    @BindView(R.id.tv_continue)
    TextView tvContinue;


    /**
     * Stays null until a successful response, and is empty when the server returns no cards.
     */
    List<RegisteredCard> cards;

    String prsCode;
    /**
     * Index of the chosen card, shared by all three radio groups. It is 0 until a card is picked.
     */
    int pos;
    /**
     * -1 means no card has been chosen yet, so there are no earlier edit buttons to disable.
     */
    int prePos = -1;
    /**
     * These flags track toggle state by hand, because a RadioButton cannot be unchecked by tapping
     * it again.
     */
    boolean editMoney;
    boolean editDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        // The person code must be read before loading, because the request is keyed on it.
        prsCode = SharedPreferencesManager.getString(this, "pers_code");
       loadRecurentCards();
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_edit_programmed_recharge;
    }

    @OnClick({R.id.tv_continue})
    public void onCriterionClick(){

        // A null list means the load failed or has not returned yet, and an empty list means the
        // user has no cards. Both cases show the same alert.
        if(cards != null){
                if(cards.size() > 0){
                    // Until a card is chosen, every edit button is disabled and unchecked, so this
                    // check fails and asks for a criterion. For example, with three cards and the
                    // second one chosen, pos is 1 and child 1 of each edit group is read.
                    if(((RadioButton) rgEditForMoney.getChildAt(pos)).isChecked() || ((RadioButton) rgEditForDate.getChildAt(pos)).isChecked()) {
                        Intent intent = new Intent(EditProgrammedRechargeActivity.this, AutomaticChargeCriterionActivity.class);
                        // The extras carry the card id, the person code and the two edit flags.
                        intent.putExtra("Ptaidtrj", cards.get(pos).getPtaIdTrj());
                        intent.putExtra("prsCode", prsCode);
                        intent.putExtra("showEditForMoney", ((RadioButton) rgEditForMoney.getChildAt(pos)).isChecked());
                        intent.putExtra("showEditForDate", ((RadioButton) rgEditForDate.getChildAt(pos)).isChecked());

                        startActivities(intent);
                    }else{
                        showAlert(getString(R.string.select_criterio), false, null);
                    }

                }else{
                    showAlert(getString(R.string.empty_card), false, null);
                }

            }else{
                showAlert(getString(R.string.empty_card), false, null);
            }

    }

    private void loadRecurentCards(){

        // The progress dialog is dismissed in both the success and the error callback.
        showProgressDialog(getString(R.string.load_card));

        ApiManager.getRecurrentCardList(prsCode, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                RecurrentCardResponse recurrentCardResponse = (RecurrentCardResponse) object;
                // A codError of 0 means success. Any other code shows the server's own message.
                if(recurrentCardResponse.getCodError()==0){
                    // The array is copied into an ArrayList, so cards is a separate, growable
                    // list.
                    cards = new ArrayList<>(Arrays.asList(recurrentCardResponse.getRegisteredCards()));
                    // An empty array still leaves cards set, but as an empty list, so Continue
                    // reports that there are no cards.
                    if(recurrentCardResponse.getRegisteredCards().length > 0){
                        tvNoData.setVisibility(View.GONE);

                        loadCardList();

                    }else{
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                }else{
                    showAlert(recurrentCardResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int i) {
                dismissProgressDialog();
                // After a failed request cards stays null, so Continue shows the no-card alert.
                tvNoData.setVisibility(View.VISIBLE);
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    private void loadCardList(){

        // Each pass adds one button to each of the three groups, which keeps the index of every
        // card the same across them.
        for(int i = 0; i < cards.size(); i++){

            RadioButton rbCards = new RadioButton(this);
            rbCards.setText(cards.get(i).getPtaRefCod() + " (" + cards.get(i).getPtaBraTrj() + ")");

            rgCards.addView(rbCards);


            final RadioButton rbEdit = new RadioButton(this);
            rbEdit.setText("editar");
            // The edit buttons stay disabled until their card is chosen in rgCards.
            rbEdit.setEnabled(false);
            rbEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap sets the flag and checks the button. A second tap clears the
                    // whole group, which holds only one enabled button.
                    if(!editMoney){
                        editMoney = true;
                        rbEdit.setChecked(editMoney);
                    }else{
                        editMoney = false;
                        rgEditForMoney.clearCheck();
                    }
                }
            });


            rgEditForMoney.addView(rbEdit);

            final RadioButton rbEdit2 = new RadioButton(this);
            rbEdit2.setText("editar");
            rbEdit2.setEnabled(false);
            rbEdit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!editDate){
                        editDate = true;
                        rbEdit2.setChecked(editDate);
                    }else{
                        editDate = false;
                        rgEditForDate.clearCheck();
                    }
                }
            });
            rgEditForDate.addView(rbEdit2);
            // The listener is set again on every pass. Each call replaces the previous one, so a
            // single listener ends up active.
            rgCards.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // The checked id is turned into the child's position. For example, picking the
                    // third card gives pos 2.
                    pos = rgCards.indexOfChild(rgCards.findViewById(rgCards.getCheckedRadioButtonId()));
                    // When switching cards, for example from 0 to 2, child 0's edit buttons are
                    // disabled and both groups and flags are reset before child 2 is enabled.
                    if(prePos !=-1){
                        ((RadioButton) rgEditForMoney.getChildAt(prePos)).setEnabled(false);
                        ((RadioButton) rgEditForDate.getChildAt(prePos)).setEnabled(false);
                        rgEditForMoney.clearCheck();
                        rgEditForDate.clearCheck();
                        editMoney = false;
                        editDate = false;
                    }
                    prePos = pos;

                    ((RadioButton) rgEditForMoney.getChildAt(pos)).setEnabled(true);
                    ((RadioButton) rgEditForDate.getChildAt(pos)).setEnabled(true);
                }
            });



        }
    }
}
