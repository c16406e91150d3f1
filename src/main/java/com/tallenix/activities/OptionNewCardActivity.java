/*
 * Shows the card entry form for a soles charge. It titles the bar, makes the save-card row toggle
 * its checkbox, and fills the brand, month and year spinners. Accept opens
 * ConfirmSolesChargeActivity and forwards the origin account extra this screen received; cancel
 * goes back. The spinner set-up and checkbox handling match NewRecurrentPayCardActivity, while the
 * title, layout and buttons differ.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.items.SpinnerSmallItem;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OptionNewCardActivity extends BonusBaseActivity {

    /**
     * Container row whose taps toggle the checkbox below; see initializeClickCb.
     */
    @BindView(R.id.option_new_card_ll_save_in_recurrent_cards)
    LinearLayout mContCbSaveInRecurrentCard;
    @BindView(R.id.option_new_card_cb_save_in_recurrent_cards)
    CheckBox mSaveInRecurrentCards;

    @BindView(R.id.option_new_card_spinner_credit_card)
    Spinner mSelectCreditCard;
    @BindView(R.id.option_new_card_spinner_expiration_month)
    Spinner mSelectExpirationMonth;
    @BindView(R.id.option_new_card_spinner_expiration_year)
    Spinner mSelectExpirationYear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound fields and tvBarTittle are used right after this call, so they must already be
        // set when it returns.
        super.onCreate(savedInstanceState);

        tvBarTittle.setText(getString(R.string.soles_charge));
        initializeClickCb();

        List<Item> monthItems = new ArrayList<>();
        // Twelve entries "1" to "12" with no leading zero; position 0 holds month 1.
        for (Integer i = 1; i <= 12; i++) {
            SpinnerSmallItem item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
            item.setData(i.toString());
            monthItems.add(item);
        }
        mSelectExpirationMonth.setAdapter(new AdapterGeneric(this, monthItems));


        List<Item> yearItems = new ArrayList<>();
        // Six entries from the current year to five years on, inclusive; a year Y yields Y to Y+5.
        for (Integer i = Calendar.getInstance().get(Calendar.YEAR); i <= Calendar.getInstance().get(Calendar.YEAR) + 5 ; i++) {
            SpinnerSmallItem item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
            item.setData(i.toString());
            yearItems.add(item);
        }
        mSelectExpirationYear.setAdapter(new AdapterGeneric(this, yearItems));

        List<Item> cardItems = new ArrayList<>();
        // The item variable is reassigned only after the first add, so the two entries stay
        // separate objects.
        SpinnerSmallItem item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
        item.setData("Visa");
        cardItems.add(item);
        item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
        item.setData("Mastercard");
        cardItems.add(item);
        mSelectCreditCard.setAdapter(new AdapterGeneric(this, cardItems));

    }

    /**
     * Método para definir el evento onClik para la seleccion del recuadro de "Guardar mi tarjeta para futuras compras"
     */
    private void initializeClickCb() {
        // A non-clickable checkbox does not consume the touch, so the touch reaches the row and
        // the row's listener flips the state once per tap.
        mSaveInRecurrentCards.setClickable(false);
        mContCbSaveInRecurrentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaveInRecurrentCards.setChecked(!mSaveInRecurrentCards.isChecked());
            }
        });
    }

    /**
     * Método para gestionar el evento onClick en el boton aceptar
     */
    @OnClick(R.id.fragment_option_new_card_bt_accept)
    public void onClickBtnAccept() {
        // Passes on the "origin_account_user" extra this screen was started with; if it is absent,
        // the new screen gets a null value under that key.
        Intent intent = new Intent(this, ConfirmSolesChargeActivity.class);
        intent.putExtra("origin_account_user", getIntent().getSerializableExtra("origin_account_user"));
        // startActivities takes the intent as a one-element array; nothing finishes this screen,
        // so it stays on the back stack below the confirmation screen.
        startActivities(intent);
    }

    /**
     * Método para gestionar el evento onClick en el boton cancelar
     */
    @OnClick(R.id.fragment_option_new_card_bt_cancel)
    public void onClickBtnCancel() {
        // Cancel leaves the way the system back action does, with nothing from the form passed on.
        onBackPressed();
    }


    /**
     * Supplies this screen's layout resource to the base class hook.
     */
    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_option_new_card;
    }

}
