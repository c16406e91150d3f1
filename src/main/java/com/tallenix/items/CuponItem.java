/*
 * Renders a coupon row with a product picture loaded through Universal Image Loader, plus the
 * name, the price and a discount label. The display options come in through the constructor, and
 * every image request this item makes uses them. setData stores the coupon, and getView binds it
 * onto a reused or newly inflated item_cupon row.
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
import com.tallenix.entities.CouponByCategory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class CuponItem implements Item {
    private ViewHolder viewHolder;
    /**
     * These are the caller-supplied image loader settings, applied on each displayImage call.
     */
    private DisplayImageOptions options;
    private CouponByCategory promotion;


    public CuponItem(DisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public Object getData() {
        return promotion;
    }

    @Override
    public void setData(Object data) {
        // A null argument is ignored, so the last coupon remains.
        if (data != null) {
            promotion = (CouponByCategory) data;
        }

    }

    @Override
    public View getView(View convertView, Context context) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cupon, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }

        if (promotion != null) {
            // The picture is fetched through the shared ImageLoader singleton, while the text
            // fields below are set at once.
            ImageLoader.getInstance().displayImage(promotion.getPicture(), viewHolder.image, options);
            viewHolder.name.setText(promotion.getName());
            viewHolder.tvNewPrice.setText(promotion.getPrice());
            // The discount value is concatenated directly in front of the percentage_off string
            // resource, with no space added between them.
            viewHolder.tvPersentage.setText(promotion.getDescuento() + context.getString(R.string.percentage_off));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.cupon_iv_product)
        ImageView image;
        @BindView(R.id.cupon_tv_product)
        TextView name;
        @BindView(R.id.cupon_tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.cupon_tv_new_price)
        TextView tvNewPrice;
        @BindView(R.id.cupon_tv_persentage)
        TextView tvPersentage;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
