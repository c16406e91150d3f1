/*
 * Pages through banner images in a ViewPager. Each page is a view_flow_item layout whose image is
 * loaded with caching options, and a tap opens the banner's link through an ACTION_VIEW intent.
 * The data of every ViewFlowItem must be a Banner, because both loading and the click handler cast
 * it. instantiateItem adds the inflated page to the container and returns the view itself as the
 * page key, and isViewFromObject and destroyItem rely on that key.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tallenix.R;
import com.tallenix.entities.Banner;
import com.tallenix.items.ViewFlowItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class PagerImageAdapter extends PagerAdapter {

    List<ViewFlowItem> itemImages;
    DisplayImageOptions options;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public PagerImageAdapter(Context context, List<ViewFlowItem> itemImages) {
        this.mContext = context;
        this.itemImages = itemImages;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initImageOptions();
    }

    @Override
    public int getCount() {
        return itemImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so a reference comparison is
        // enough. The cast assumes the layout root is a FrameLayout.
        return view == ((FrameLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
        // that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.view_flow_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_view_flow_item);

        imageView.setOnClickListener(v -> {
            String url = ((Banner) itemImages.get(position).getData()).getUrl();
            // A null or empty URL, or text that does not match the web URL pattern, makes the tap
            // do nothing.
            if (url != null && !url.isEmpty()) {
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    v.getContext().startActivity(intent);
                }
            }
        });
        ImageLoader.getInstance().displayImage(((Banner) itemImages.get(position).getData()).getImage(),
                imageView, options);
        // The page must be added to the container here, because the pager only receives the
        // returned key.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((FrameLayout) object);
    }

    private void initImageOptions() {
        // Memory and disk caching keep pages from downloading their images again when swiped back.
        // EXIF orientation is respected, and the bitmap is shown without animation.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }
}
