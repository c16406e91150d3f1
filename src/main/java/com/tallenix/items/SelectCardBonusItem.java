/*
 * Shows one AccountExchange as a selectable row, filling a radio button and a text view from it.
 * An adapter gives setData the account and calls getView, which reuses a ViewHolder-tagged view or
 * inflates item_select_card_bonus.
 */
package com.tallenix.items;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.utilities.adapter.Item;

public class SelectCardBonusItem implements Item {

    Context context;
    AccountExchange accountTransferSoles;

    @Override
    public Object getData() {
        return accountTransferSoles;
    }

    @Override
    public void setData(Object data) {
        // Values of other types, null included, are ignored and the previous account stays.
        if (data instanceof AccountExchange)
            accountTransferSoles = (AccountExchange) data;
    }

    @Override
    public View getView(View convertView, Context context) {
        // The cast requires an Activity; any other Context, such as the application one, throws
        // ClassCastException here.
        this.context = (Activity) context;
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_card_bonus, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Only the radio button text and the card code text are set; the other bound views keep
        // whatever the layout or a reused row holds.
        if (accountTransferSoles != null) {
            viewHolder.rbNumberCard.setText(accountTransferSoles.getcCtaTipNom());
            viewHolder.tvCardBonusNumber.setText(accountTransferSoles.getTarCod());
        }

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.item_card_bonus_rb_select)
        RadioButton rbNumberCard;
        @BindView(R.id.item_card_bonus_tv_charge_soles)
        TextView tvChargeSoles;
        @BindView(R.id.ll_cont_radio_button)
        LinearLayout contRadioButton;
        @BindView(R.id.tv_card_bonus)
        TextView tvCardBonusNumber;
        @BindView(R.id.tv_soles)
        TextView tvBalanceAccount;
        @BindView(R.id.tv_number_mastercard)
        TextView tvNumberMasterCard;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
