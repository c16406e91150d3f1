/*
 * Shows the form for adding a recurring payment card. It titles the bar and makes the save-card
 * row toggle its checkbox. It fills three spinners: months, the current year plus the next five,
 * and two card-brand labels. Views arrive through BindView fields, the layout through
 * getLayoutResorceId, and tapping save navigates back.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class NewRecurrentPayCardActivity extends BonusBaseActivity {

    @BindView(R.id.btn_save)
    Button btnSave;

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

    @BindView(R.id.option_new_card_et_number_card)
    EditText mCardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound fields and tvBarTittle are used right after this call, so they must already be
        // set when it returns.
        super.onCreate(savedInstanceState);

        tvBarTittle.setText(R.string.recurrent_pay_cards);
        initializeClickCb();

        List<Item> monthItems = new ArrayList<>();
        // Months are plain numbers "1" to "12" with no leading zero: twelve entries, with position
        // 0 holding month 1.
        for (Integer i = 1; i <= 12; i++) {
            SpinnerSmallItem item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
            item.setData(i.toString());
            monthItems.add(item);
        }
        mSelectExpirationMonth.setAdapter(new AdapterGeneric(this, monthItems));


        List<Item> yearItems = new ArrayList<>();
        // Runs from the current calendar year to five years later inclusive, giving six entries; a
        // year Y yields Y, Y+1 up to Y+5.
        for (Integer i = Calendar.getInstance().get(Calendar.YEAR); i <= Calendar.getInstance().get(Calendar.YEAR) + 5 ; i++) {
            SpinnerSmallItem item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
            item.setData(i.toString());
            yearItems.add(item);
        }
        mSelectExpirationYear.setAdapter(new AdapterGeneric(this, yearItems));

        List<Item> cardItems = new ArrayList<>();
        // The item variable is reassigned only after the first label is added, so the two entries
        // are separate objects.
        SpinnerSmallItem item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
        item.setData("Visa");
        cardItems.add(item);
        item = new SpinnerSmallItem(R.color.transparent, R.color.gray_dark);
        item.setData("Mastercard");
        cardItems.add(item);
        mSelectCreditCard.setAdapter(new AdapterGeneric(this, cardItems));

    }

    private void initializeClickCb() {
        // With the checkbox itself not clickable, a touch on it is not consumed and falls through
        // to the row, so every tap toggles the state exactly once through the row's listener.
        mSaveInRecurrentCards.setClickable(false);
        mContCbSaveInRecurrentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaveInRecurrentCards.setChecked(!mSaveInRecurrentCards.isChecked());
            }
        });
    }

    /**
     * Routed here from btn_save through the binding class's debouncing listener.
     */
    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        onBackPressed();
    }

    /**
     * Supplies this screen's layout resource to the base class hook.
     */
    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_new_recurrent_card;
    }

}
