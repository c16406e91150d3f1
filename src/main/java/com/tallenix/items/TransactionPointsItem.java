/*
 * Renders one TransactionPoint in the item_transaction_soles layout, showing its date, description
 * and bonus points. setData stores the entity and getView fills a recycled or newly inflated row,
 * keeping the ViewHolder in the row's tag.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.transactionspoints.TransactionPoint;
import com.utilities.adapter.Item;

public class TransactionPointsItem implements Item {

    private TransactionPoint transactionPoint;

    @Override
    public Object getData() {
        return transactionPoint;
    }

    @Override
    public void setData(Object data) {
        // The cast accepts null, which makes getView skip filling the row; any other value that is
        // not a TransactionPoint throws ClassCastException.
        transactionPoint = (TransactionPoint) data;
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
        // Without data the row comes back unfilled, so a reused row keeps its earlier text.
        if (transactionPoint == null) return convertView;
        // The points string is trimmed, parsed as a float and truncated to an int, e.g. " 12.75 "
        // shows "12".
        viewHolder.tvUsedPoints.setText(""+(int) Float.parseFloat(transactionPoint.getPtosBon().trim()));
        viewHolder.tvDateAssigned.setText(transactionPoint.getDate());
        viewHolder.tvDesccriptionTransaction.setText(transactionPoint.getDesc());
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_transaction_soles_tv_soles)
        TextView tvUsedPoints;
        @BindView(R.id.item_transaction_soles_tv_name)
        TextView tvDesccriptionTransaction;
        @BindView(R.id.item_transaction_soles_tv_date)
        TextView tvDateAssigned;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
