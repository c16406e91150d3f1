/*
 * Adapts one AccountPointDetail to a row view for the generic adapter, reusing a recycled row
 * through a ViewHolder kept in its tag.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.entities.account.AccountPointDetail;
import com.utilities.adapter.Item;

/**
 * List row showing one card of a points account: its number, alias and balance.
 */
public class AccountPointsDetailItem implements Item {

    private AccountPointDetail detail;

    @Override
    public Object getData() {
        return detail;
    }

    @Override
    public void setData(Object object) {
        this.detail = (AccountPointDetail) object;
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder holder;
        // A recycled view is reused only if its tag is this item's ViewHolder; otherwise a new row
        // is inflated and tagged.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_points_for_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // With no detail set, the row keeps whatever text a recycled view already had.
        if (detail != null) {
            holder.tvNumber.setText(detail.getCardNumber());
            holder.tvAlias.setText(detail.getAlias());
            // The balance is formatted into the points_balance string.
            holder.tvBalance.setText(context.getString(R.string.points_balance, detail.getBalance()));
        }
        return convertView;
    }

    /**
     * Caches the three text views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tvNumber;
        TextView tvAlias;
        TextView tvBalance;

        ViewHolder(View view) {
            tvNumber = view.findViewById(R.id.item_points_for_card_tv_number);
            tvAlias = view.findViewById(R.id.item_points_for_card_tv_alias);
            tvBalance = view.findViewById(R.id.item_points_for_card_tv_auth);
        }
    }
}
