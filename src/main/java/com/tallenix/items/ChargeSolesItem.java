/*
 * Shows one string as the title of a charge row. setData keeps the value only when it is a String.
 * getView reuses a recycled row whose tag is a holder, or else inflates item_charge_soles, and
 * then writes the text.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.utilities.adapter.Item;

public class ChargeSolesItem implements Item {
    String data;
    /**
     * Kept as a field, so it points at the holder of whichever row getView handled last.
     */
    ChargeSolesItem.ViewHolder viewHolder;
    @Override
    public void setData(Object data) {
        // Non-String values, including null, leave the previous title in place.
        if (data instanceof String) {
            this.data = (String) data;
        }
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public View getView(View convertView, Context context) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_soles, null);
            viewHolder = new ChargeSolesItem.ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }

        // With no string set, a recycled row keeps whatever title it showed last.
        if (data != null) {
            viewHolder.tvTitle.setText(data);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_charge_soles_tv)
        TextView tvTitle;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
