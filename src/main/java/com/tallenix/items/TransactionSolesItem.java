/*
 * Renders one TransactionSoles entry in the item_transaction_soles layout, showing its reformatted
 * date, its description and its amount. setData keeps the entity when it has the right type, and
 * getView fills a recycled or newly inflated row through the ViewHolder stored in its tag.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.transactions_soles.TransactionSoles;
import com.utilities.adapter.Item;

public class TransactionSolesItem implements Item {

    TransactionSoles transactionSoles;

    @Override
    public Object getData() {
        return transactionSoles;
    }

    @Override
    public void setData(Object data) {
        // Data of another type, null included, is ignored and the previous entry stays.
        if (data instanceof TransactionSoles)
            transactionSoles = (TransactionSoles) data;
    }

    @Override
    public View getView(View convertView, Context context) {

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction_soles, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Without data the row is returned unchanged and keeps a reused row's earlier text.
        if (transactionSoles != null) {
            // The date string is read as YYYYMMDD and shown as DD/MM/YYYY: first the characters
            // from index 6 on, then indexes 4 to 5, then 0 to 3.
            viewHolder.tvDate.setText(transactionSoles.getDate().substring(6)
                    + "/"
                    + transactionSoles.getDate().substring(4,6)
                    + "/"
                    + transactionSoles.getDate().substring(0,4)
            );
            viewHolder.tvName.setText(transactionSoles.getDesription());
            viewHolder.tvSoles.setText(transactionSoles.getMonto());
        }
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_transaction_soles_tv_soles)
        TextView tvSoles;
        @BindView(R.id.item_transaction_soles_tv_name)
        TextView tvName;
        @BindView(R.id.item_transaction_soles_tv_date)
        TextView tvDate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
