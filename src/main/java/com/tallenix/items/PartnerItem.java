/*
 * Shows one partner as a row with its image and brand name. An adapter hands a Partner to setData
 * and calls getView, which reuses a row tagged with a ViewHolder or inflates item_partner. It then
 * loads the image through the shared ImageLoader with the options from setImageLoaderOptions.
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
import com.tallenix.entities.Partner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class PartnerItem implements Item {

    private Partner partner;
    private ViewHolder viewHolder;
    private LayoutInflater layoutInflater;
    private DisplayImageOptions options;
    private Context context;

    @Override
    public Object getData() {
        return partner;
    }

    @Override
    public void setData(Object data) {
        // Null is ignored, so the previous partner stays; any type other than Partner throws
        // ClassCastException.
        if (data != null)
            partner = (Partner) data;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // With no partner the row is returned as it was, so a reused view still shows the last
        // partner drawn in it.
        if (partner != null) {
            // ImageLoader must have been initialised beforehand; options left null fall back to
            // the loader's default display options.
            ImageLoader.getInstance().displayImage(partner.getUrlImage(), viewHolder.image, options);
            viewHolder.name.setText(partner.getBrand());
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_partner_item)
        ImageView image;

        @BindView(R.id.tv_name_partner)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
