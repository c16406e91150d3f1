/*
 * Lists cards as radio-button rows with a single selection, held in selectedIndex and starting at
 * the first row. The row texts come from the AccountExchange at the same index in a second list
 * rather than from the SelectCardBonusItem. The items only supply the account that is passed to
 * the charge screen. The constructor casts the context to SelectCreditcardActivity, so only that
 * activity can host this adapter. getCurrentItem returns the item at the current selection.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.activities.SelectCreditcardActivity;
import com.tallenix.activities.SolesChargeSelectWayPayActivity;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.items.SelectCardBonusItem;

import java.util.List;

public class RadioButtonListAdapter
        extends ArrayAdapter<SelectCardBonusItem> {
    /**
     * Changed by a radio click or by setSelectedIndex. setSelectedIndex does not refresh the list,
     * so notifyDataSetChanged must follow it for the checks to update.
     */
    int selectedIndex = 0;
    SelectCreditcardActivity context;
    List<AccountExchange> accountTransferSolesList;

    public RadioButtonListAdapter(Context context, int resource,
                                  List<SelectCardBonusItem> objects, List<AccountExchange> accountTransferSolesList) {
        super(context, resource, objects);
        this.context = (SelectCreditcardActivity) context;
        this.accountTransferSolesList = accountTransferSolesList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public SelectCardBonusItem getCurrentItem() {
        // ArrayAdapter.getItem throws IndexOutOfBoundsException for a position outside the list,
        // for example with an empty list at the default index 0.
        return getItem(selectedIndex);
    }

    @Override
    public SelectCardBonusItem getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        // A recycled row is reused with whatever it last showed. A new row is inflated without a
        // parent.
        if (resultView == null)
            resultView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_select_card_bonus, null);
        RadioButton rb = (RadioButton) resultView.findViewById(R.id.item_card_bonus_rb_select);

        // The row position stored in the tag marks the selection on click
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = (Integer) v.getTag();
                notifyDataSetChanged();
            }
        });
        // Each bind sets the checked state again because recycled rows keep the previous row's
        // check. The notifyDataSetChanged on click rebinds the visible rows, so only the new
        // selection stays checked.
        rb.setChecked(position == selectedIndex);
        rb.setTag(position);

        final SelectCardBonusItem selectCardBonusItem = getItem(position);
        if (selectCardBonusItem != null) {

            TextView tv_charge_soles = (TextView) resultView.findViewById(R.id.item_card_bonus_tv_charge_soles);

            TextView tv_balance_account = (TextView) resultView.findViewById(R.id.item_card_bonus_tv_balance_account);

            // The item's data must be an AccountExchange, which is sent as the origin_account_user
            // extra.
            tv_charge_soles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SolesChargeSelectWayPayActivity.class);
                    intent.putExtra("origin_account_user", (AccountExchange) selectCardBonusItem.getData());
                    context.startActivity(intent);
                }
            });

            // Without an account list, the row keeps whatever text its layout or a previous
            // binding left.
            if (accountTransferSolesList != null) {

                TextView tv_soles = (TextView) resultView.findViewById(R.id.tv_soles);

                TextView tv_number_mastercard = (TextView) resultView.findViewById(R.id.tv_number_mastercard);

                TextView tv_card_bonus = (TextView) resultView.findViewById(R.id.tv_card_bonus);

                TextView tv_alias = (TextView) resultView.findViewById(R.id.tv_alias);

                // The loop acts only at j == position, so it works as a bounds-checked lookup:
                // rows past the end of the account list get no text set.
                for (int j=0; j <= accountTransferSolesList.size() - 1; j++) {
                    if (position == j) {
                        rb.setText(accountTransferSolesList.get(j).getcCtaTipNom());
                        // The balance is trimmed and its last three characters are dropped, so
                        // "150.00" becomes "150". A trimmed string shorter than three characters
                        // makes substring throw.
                        tv_soles.setText(accountTransferSolesList.get(j).getCtaSalVig().trim().substring(0, accountTransferSolesList.get(j).getCtaSalVig().trim().length() - 3));
                        tv_alias.setText(accountTransferSolesList.get(j).getPersNom());
                        tv_number_mastercard.setText(accountTransferSolesList.get(j).getTarCod());
                        // Shown as asoCod, a hyphen, then code, for example "12-345".
                        tv_card_bonus.setText(accountTransferSolesList.get(j).getAsoCod() + "-" + accountTransferSolesList.get(j).getCode());
                    }
                }
            }
        }

        return resultView;
    }

    private class ViewHolder {

        RadioButton rbSelect;
        TextView tvBalanceAccount;
        TextView tvCardBonusNumber, tvNumberMasterCard;
        TextView tvChargeSoles;
    }
}
