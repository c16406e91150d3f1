/*
 * Renders one shop row. setData stores a Shopping entity and setDistance stores a distance, then
 * getView fills a recycled or newly inflated item_shop row with the shop's name, address, image
 * and distance. The image goes through the shared ImageLoader with the display options given at
 * construction, and the ViewHolder kept in the row's tag lets later calls skip view lookups.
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
import com.tallenix.entities.Shopping;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class ShopItem implements Item {

    private Shopping shopping;
    private DisplayImageOptions options;
    /**
     * Distance shown in km; it stays 0 until setDistance is called.
     */
    private float distance;

    public ShopItem(DisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public Object getData() {
        return shopping;
    }

    @Override
    public void setData(Object data) {
        // Any other type, null included, is ignored and the previous shopping stays in place.
        if (data instanceof Shopping)
            shopping = (Shopping) data;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Without data the row comes back as inflated or recycled, so a reused row keeps the text
        // it showed before.
        if (shopping == null) return convertView;
        viewHolder.tvName.setText(shopping.getName());
        viewHolder.tvAddress.setText(shopping.getAddress());
        ImageLoader.getInstance().displayImage(shopping.getImage(), viewHolder.iv, options);
        try {
            // One decimal, e.g. 2.36f gives "2.4km"; the format uses the default locale, so some
            // locales print a comma.
            viewHolder.tvDistance.setText(String.format("%.1f", distance) + "km");
        } catch (Exception e) {
            viewHolder.tvDistance.setText("0 km");
        }
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_shop_tv_name)
        TextView tvName;
        @BindView(R.id.item_shop_tv_address)
        TextView tvAddress;
        @BindView(R.id.item_shop_tv_distance)
        TextView tvDistance;
        @BindView(R.id.item_shop_iv)
        ImageView iv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
