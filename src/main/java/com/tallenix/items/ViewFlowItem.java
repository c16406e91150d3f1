/*
 * Renders one Banner as an image in a view_flow_item row, loading the banner's image through the
 * shared ImageLoader with its default options. getView reuses the ViewHolder in a recycled row's
 * tag or inflates and binds a new one.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.Banner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class ViewFlowItem implements Item {

    private Banner banner;
    /**
     * Holds the holder of the row most recently passed through getView; each call overwrites it.
     */
    private ViewHolder viewHolder;

    @Override
    public Object getData() {
        return banner;
    }

    @Override
    public void setData(Object data) {
        // Data of another type, null included, is ignored and the previous banner stays.
        if (data instanceof Banner)
            banner = (Banner) data;
    }

    @Override
    public View getView(View convertView, Context context) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_flow_item, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_view_flow_item);
            convertView.setTag(viewHolder);
        }
        // A Banner must be set before getView, because banner is read here with no null check.
        ImageLoader.getInstance().displayImage(banner.getImage(), viewHolder.image);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_view_flow_item)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
