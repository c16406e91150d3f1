/*
 * Renders a product category as a list row, with the same steps as CategoryProductHome. setData
 * keeps a CategoryProduct, and getView reuses or inflates the item_category layout, writes the
 * name, and hands the image URI to the shared ImageLoader for asynchronous display with the
 * configured options. It then plays a fade-in on the row.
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

public class CategoryProductItem implements Item {
    /**
     * Set by each getView call to the holder it has just bound.
     */
    ViewHolder viewHolder;
    CategoryProduct categoryProduct;
    /**
     * Display options used for every image load from the moment they are set.
     */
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
        // Reuse depends only on the tag's type, so a row built by another item of this class is
        // rebound to this item's data.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Without a category, the row keeps any earlier text and image and is not animated.
        if (categoryProduct != null) {
            viewHolder.tvCategory.setText(categoryProduct.getName());
            ImageLoader.getInstance().displayImage(categoryProduct.getImage(), viewHolder.ivCategory, options);
            setAnimation(viewHolder.container);
        }

        return convertView;
    }

    private void setAnimation(View view) {
        //Animacion para cada transicion
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
        animation.setInterpolator(new DecelerateInterpolator(3.0f));
        // The animation runs on the container each time the row is bound with data, including on
        // reuse while scrolling. The decelerate factor of 3 slows its end more steeply than the
        // default.
        view.startAnimation(animation);
    }

    class ViewHolder {
        @BindView(R.id.tv_category_item)         TextView tvCategory;
        @BindView(R.id.iv_category_product_item) ImageView ivCategory;
        @BindView(R.id.container)                RelativeLayout container;

        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
