/*
 * Shows a transfer account as a tappable row with a card title and a card number. setData keeps an
 * AccountTransferSoles, and getView reuses or inflates my_soles_item and fills both texts. The
 * holder makes the whole row clickable, so a tap reports the item's current account to the
 * listener set through setOnClickAccount.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.account.AccountTransferSoles;
import com.utilities.adapter.Item;

public class MySolesItem implements Item {
    private AccountTransferSoles mAccountTransferSoles;
    private OnClickAccountListener onClickAccount;

    @Override
    public Object getData() {
        return mAccountTransferSoles;
    }

    @Override
    public void setData(Object data) {
        // Only an AccountTransferSoles replaces the stored value. Other types and null are
        // ignored.
        if (data instanceof AccountTransferSoles) {
            this.mAccountTransferSoles = (AccountTransferSoles) data;
        }
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_soles_item, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(convertView);
        }

        if (mAccountTransferSoles != null) {
            // replace removes every case-sensitive occurrence of "NUEVA " along with its trailing
            // space. So "NUEVA CLASICA" becomes "CLASICA", while "nueva clasica" stays unchanged.
            String titleCard = mAccountTransferSoles.getTitleCard().replace("NUEVA ", "");
            viewHolder.tvRol.setText(titleCard);
            // The number is shown exactly as the account returns it, with no formatting applied
            // here.
            viewHolder.tvNroAccount.setText(mAccountTransferSoles.getMastercardNumber());
        }

        return convertView;
    }

    public void setOnClickAccount(OnClickAccountListener onClickAccount) {
        this.onClickAccount = onClickAccount;
    }

    /**
     * Callback that receives the tapped row's account.
     */
    public interface OnClickAccountListener {
        void onClickAccount(AccountTransferSoles accountTransferSoles);
    }

    public class ViewHolder {
        @BindView(R.id.tv_new_bonus_rol)
        TextView tvRol;
        @BindView(R.id.tv_nro_account)
        TextView tvNroAccount;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);

            // The anonymous listener reads mAccountTransferSoles and onClickAccount from the outer
            // item at tap time. So later setData or setOnClickAccount calls take effect without
            // rebinding the row.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAccount.onClickAccount(mAccountTransferSoles);
                }
            });
        }
    }
}
