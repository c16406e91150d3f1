/*
 * Shows one selected product with title, price, quantity, image and a close control, and reports
 * taps on that control. The adapter builds it with a click listener and image options, passes a
 * Product to setData and calls getView. The close control's visibility comes from setShowClose. A
 * tap calls onClickItem with this item, so the listener can read the product back through getData.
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
import com.tallenix.listeners.OnClickItemListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class ProductSelectedItem implements Item, View.OnClickListener {

    private Product promotionData;
    /**
     * Defaults to shown; false makes the close control INVISIBLE, so it still takes up its space.
     */
    private boolean showClose = true;

    private ViewHolder viewHolder;

    private OnClickItemListener onClickItemListener;
    private DisplayImageOptions options;

    public ProductSelectedItem(OnClickItemListener onClickItemListener, DisplayImageOptions options) {
        this.onClickItemListener = onClickItemListener;
        this.options = options;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    @Override
    public void setData(Object data) {
        // Anything that is not a Product, null included, is ignored and the previous product
        // stays.
        if (data instanceof Product)
            promotionData = (Product) data;
    }

    @Override
    public Object getData() {
        return promotionData;
    }

    @Override
    public View getView(View convertView, Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_product_selected, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Applied on every call, so a recycled row follows this item's setting.
        viewHolder.ivClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);

        if (promotionData != null) {
            viewHolder.tvPrice.setText(promotionData.getPriceSelected());
            viewHolder.tvTitle.setText(promotionData.getNameProduct());
            // Concatenation turns the quantity into a String, so the text overload of setText is
            // used. Example: 3 shows "3".
            viewHolder.tvCant.setText("" + promotionData.getCant());

            ImageLoader.getInstance().displayImage(promotionData.getImage(), viewHolder.ivProduct, options);

            // The listener is attached only when a product is set; onClick ignores which view was
            // tapped.
            viewHolder.ivClose.setOnClickListener(this);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap do nothing.
        if (onClickItemListener != null)
            onClickItemListener.onClickItem(this);
    }

    class ViewHolder {
        @BindView(R.id.product_selected_iv)
        ImageView ivProduct;
        @BindView(R.id.product_selected_tv_title)
        TextView tvTitle;
        @BindView(R.id.product_selected_tv_price)
        TextView tvPrice;
        @BindView(R.id.product_selected_tv_cant)
        TextView tvCant;
        @BindView(R.id.product_selected_cont_iv_close)
        View ivClose;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
