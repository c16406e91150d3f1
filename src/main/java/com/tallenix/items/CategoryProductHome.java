/*
 * Supplies one list row for a product category. setData stores the CategoryProduct, and getView
 * inflates or reuses an item_category row, sets the name, and starts an asynchronous image load
 * into its ImageView through the shared ImageLoader, using the options from setImageLoaderOptions.
 * It then fades the row in.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.CategoryProduct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utilities.adapter.Item;

public class CategoryProductHome implements Item {
    /**
     * Holder of the row most recently bound by getView.
     */
    ViewHolder viewHolder;
    CategoryProduct categoryProduct;
    private DisplayImageOptions options;

    @Override
    public void setData(Object data) {
        if (data instanceof CategoryProduct) {
            this.categoryProduct = (CategoryProduct) data;
        }
    }

    @Override
    public Object getData() {
        return categoryProduct;
    }

    public void setImageLoaderOptions(DisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public View getView(View convertView, Context context) {
        // Any recycled row tagged with this holder type is reused, whichever item built it, since
        // the holder keeps no link back to its item.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // With no category set, the row is returned without new text, image or animation, so a
        // reused row keeps its old content.
        if (categoryProduct != null) {
            viewHolder.tvCategory.setText(categoryProduct.getName());
            ImageLoader.getInstance().displayImage(categoryProduct.getImage(), viewHolder.ivCategory, options);
            // The fade restarts on every bind with data, so a row fades in again each time it is
            // reused while scrolling.
            setAnimation(viewHolder.container);
        }

        return convertView;
    }

    private void setAnimation(View view) {
        //Animacion para cada transicion
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
        // A factor of 3 makes the fade start quickly and slow down sharply toward its end.
        animation.setInterpolator(new DecelerateInterpolator(3.0f));
        view.startAnimation(animation);
    }

    class ViewHolder {
        @BindView(R.id.tv_category_item)         TextView tvCategory;
        @BindView(R.id.iv_category_product_item) ImageView ivCategory;
        @BindView(R.id.container)                RelativeLayout container;

        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
