/*
 * Renders one ShopStock row in item_shop_detail_product, showing the shop name and the stock as a
 * whole number. getView reuses the ViewHolder stored in a recycled row's tag, or inflates the
 * layout and looks up both text views by hand before tagging the row with the new holder.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.entities.ShopStock;
import com.utilities.adapter.Item;

public class ShopStockProdDetailItem implements Item {

    ShopStock data;
    /**
     * Holds the holder of the row most recently passed through getView; each call overwrites it.
     */
    ViewHolder viewHolder;

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        // Data of another type, null included, is ignored and the previous entry stays.
        if (data instanceof ShopStock) {
            this.data = (ShopStock) data;
        }
    }

    @Override
    public View getView(View convertView, Context context) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_product, null);
            viewHolder = new ViewHolder();

            viewHolder.tvShop = (TextView) convertView.findViewById(R.id.tv_shop_name);
            viewHolder.tvStock = (TextView) convertView.findViewById(R.id.tv_stock_indicator);
            convertView.setTag(viewHolder);
        }

        if (data != null) {
            viewHolder.tvShop.setText(data.getShop());
            // intValue truncates a fractional stock toward zero, e.g. 3.7 shows "3".
            viewHolder.tvStock.setText(String.valueOf(data.getStock().intValue()));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvShop;
        TextView tvStock;
    }
}
