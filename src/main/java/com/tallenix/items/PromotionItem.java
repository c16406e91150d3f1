/*
 * Shows one promoted product as a row with image, name, price and primary price. An adapter sets a
 * Product with setData and calls getView, which reuses a ViewHolder-tagged view or inflates
 * item_detail_product. It then loads the image through the shared ImageLoader with the options
 * given to setImageLoaderOptions. Both prices are blank when they are null or exactly "0".
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.Product;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class PromotionItem implements Item {

    private Product promotion;
    private ViewHolder viewHolder;
    private LayoutInflater layoutInflater;
    private DisplayImageOptions options;
    private Context context;

    @Override
    public Object getData() {
        return promotion;
    }

    @Override
    public void setData(Object data) {
        // Null keeps the previous product; a non-Product value throws ClassCastException.
        if (data != null)
            promotion = (Product) data;
    }

    public void setImageLoaderOptions(DisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public View getView(View convertView, Context context) {
        this.context = context;
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(context);
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_detail_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Without a product the reused row keeps its old image and texts.
        if (promotion != null) {
            // ImageLoader must be initialised first; null options mean the loader's defaults.
            ImageLoader.getInstance().displayImage(promotion.getImage(), viewHolder.image, options);
            viewHolder.name.setText(promotion.getNameProduct());
            if (promotion.getPriceProduct() != null) {
                // A price of exactly "0" is shown as empty: "0" gives "", "12.50" stays "12.50".
                // Only the string "0" matches, so "0.00" is shown as is. A null price clears the
                // recycled view's text.
                viewHolder.price.setText(promotion.getPriceProduct().equals("0") ? "" : promotion.getPriceProduct());
            } else {
                viewHolder.price.setText("");
            }
            // Same rule as the price above: "0" or null gives an empty primary price, while "25"
            // shows "25".
            if (promotion.getPriceProductPrimary() != null) {
                viewHolder.pricePrimary.setText(promotion.getPriceProductPrimary().equals("0") ? "" : promotion.getPriceProductPrimary());
            } else {
                viewHolder.pricePrimary.setText("");
            }
        }
        return convertView;
    }

    /**
     * Public holder for the four row views, kept as the row's tag for reuse.
     */
    public class ViewHolder {
        @BindView(R.id.iv_detail_product_item)
        ImageView image;
        @BindView(R.id.tv_name_prod)
        TextView name;
        @BindView(R.id.tv_price_price_prod)
        TextView price;
        @BindView(R.id.tv_price_prod_primary)
        TextView pricePrimary;

        ViewHolder(View view) {
            // ButterKnife.bind locates PromotionItem$ViewHolder_ViewBinding, whose constructor
            // fills these fields.
            ButterKnife.bind(this, view);
        }
    }
}
