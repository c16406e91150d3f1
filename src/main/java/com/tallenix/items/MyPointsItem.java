/*
 * Presents an account as a tappable row that shows a role label and a "code - number" line.
 * setData keeps an Account, and getView fills a my_points_item row. The holder makes the whole row
 * clickable and passes the item's account to the listener set through setOnClickAccount.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.utilities.adapter.Item;

public class MyPointsItem implements Item {

    private Account account;
    private OnClickAccountListener onClickAccount;


    public MyPointsItem() {
    }

    @Override
    public Object getData() {
        return account;
    }

    @Override
    public void setData(Object data) {
        // Only an Account replaces the stored value. Anything else, null included, is ignored.
        if (data instanceof Account) {
            this.account = (Account) data;
        }
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_points_item, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(convertView);
        }

        if (account != null) {
            // The role name is inserted into the my_cards_points_rol format string through
            // getString's format arguments.
            viewHolder.tvRol.setText(viewHolder.tvRol.getContext().getString(R.string.my_cards_points_rol, account.getTypeNomb()));
            // For example, persCod "ABC" and code 42 produce the text "ABC - 42".
            viewHolder.tvNroAccount.setText(account.getPersCod().concat(" - ").concat(String.valueOf(account.getCode())));
        }

        return convertView;
    }

    public void setOnClickAccount(OnClickAccountListener onClickAccount) {
        this.onClickAccount = onClickAccount;
    }

    public class ViewHolder {
        @BindView(R.id.tv_new_bonus_rol)
        TextView tvRol;
        @BindView(R.id.tv_nro_account)
        TextView tvNroAccount;

        /**
         * ViewHolder is an inner class, so its listener reads the item's account and listener
         * fields at tap time, not when the row is created.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAccount.onClickAccount(account);
                }
            });
        }
    }

    /**
     * Callback that receives the row's account when the row is tapped.
     */
    public interface OnClickAccountListener {
        void onClickAccount(Account account);
    }
}
