/*
 * Shows the coupons of a category as rows with a name, a discount and a landscape picture. A tap
 * passes the coupon together with its row's ImageView to the listener set through
 * setOnItemClickListener. Glide loads the pictures using the Context stored in onCreateViewHolder,
 * which RecyclerView calls before it binds any row. The constructor also prepares Universal Image
 * Loader display options in the options field.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.entities.CouponByCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    List<CouponByCategory> couponByCategories;
    OnItemClickListener onItemClickListener;
    DisplayImageOptions options;
    Context context;

    public CategoryAdapter(List<CouponByCategory> couponByCategories) {
        this.couponByCategories = couponByCategories;
        initImageLoader();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for the Glide calls in onBindViewHolder.
        context = parent.getContext();
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_product, parent, false);
        return new CategoryHolder(vh);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.mName.setText(couponByCategories.get(position).getName());
        holder.mPrice.setText(couponByCategories.get(position).getDescuento());
        // The picture view is passed with the coupon so the listener can use the image already
        // shown.
        holder.itemView.setOnClickListener(view ->
                onItemClickListener.onClick(couponByCategories.get(position), holder.mPicture));

        // The memory category applies to Glide as a whole, so setting LOW here lowers its memory
        // cache limits for every load in the app, not only for this list.
        Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
        // centerCrop fills the view, ALL keeps both the downloaded and the cropped image on disk,
        // and the commerce logo shows until the picture is ready.
        Glide.with(context)
            .load(couponByCategories.get(position).getPictureLandscape())
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.logo_commerce)
            .into(holder.mPicture);
    }

    @Override
    public int getItemCount() {
        return couponByCategories.size();
    }

    /**
     * Returns the adapter's own list, not a copy; changing it changes what the rows show once the
     * adapter is notified.
     */
    public List<CouponByCategory> allItem() {
        return couponByCategories;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        ImageView mPicture;
        TextView mName;
        TextView mPrice;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.iv_category_product_item);
            mName = itemView.findViewById(R.id.tv_category_item);
            mPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void onClick(CouponByCategory couponByCategorie, ImageView imageView);
    }

    /**
     * Stretches images to the view's exact size and uses the commerce logo for empty addresses,
     * failures and loading. It decodes to RGB_565, caches in memory and on disk, and honors EXIF
     * rotation.
     */
    private void initImageLoader() {
         options = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showImageForEmptyUri(R.drawable.logo_commerce)
            .showImageOnFail(R.drawable.logo_commerce)
            .showImageOnLoading(R.drawable.logo_commerce)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
    }

}
