/*
 * Shows the promotion products for one id in a swipe-to-refresh grid. onCreate reads the id,
 * starts the refresh indicator and calls fillGridViewItems, and pulling to refresh repeats the
 * same request. The callback wraps each Product in a PromotionItem and loads them into a new
 * adapter. It then toggles between the grid and the no-data message and stops the refresh
 * indicator on success and failure alike. Tapping an item opens ProductDetailActivity with a slide
 * animation.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.Product;
import com.tallenix.items.PromotionItem;
import com.tallenix.network.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PromotionProductActivity extends BonusBaseActivity {
    /**
     * Read as an int from the "category_product" extra. Without the extra it stays 0, and the
     * request sends "0".
     */
    int brandId;
    @BindView(R.id.promotion_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.gv_products_promotion)
    GridView gridViewPromotionFragment;
    DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views, tvBarTittle included, must already be set when super.onCreate returns,
        // because they are used right away.
        tvBarTittle.setText(R.string.back);
        swipeRefreshLayout.setRefreshing(true);

        if (getIntent().hasExtra("category_product"))
            brandId = getIntent().getExtras().getInt("category_product");
        // Options are built before the request so every item made in the callback receives them.
        initImageLoader();
        fillGridViewItems();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                fillGridViewItems();
            }
        });

    }

    public void fillGridViewItems() {
        // The id is sent in its string form. An empty list and a failure both show the no-data
        // message.
        ApiClient.getServiceClient(this).getProductPromotion(String.valueOf(brandId), new Callback<List<Product>>() {

            @Override
            public void success(List<Product> products, Response response) {
                if (!products.isEmpty()) {
                    List<Item> items = new ArrayList<>();
                    for (Product product : products) {
                        items.add(getItemPromotion(product));
                    }
                    loadList(items);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
                // The refresh indicator stops in both branches, so it never stays on after a
                // reply.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                showNoData(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private PromotionItem getItemPromotion(Product product) {
        PromotionItem item = new PromotionItem();
        item.setImageLoaderOptions(options);
        item.setData(product);

        return item;
    }

    private void loadList(List<Item> items) {
        // Null or empty input returns early and keeps the current adapter.
        if (items == null || items.isEmpty())
            return;

        // Each load attaches a new adapter, so a refresh replaces the rows instead of adding to
        // them.
        AdapterGeneric adapter = new AdapterGeneric(this, items);

        gridViewPromotionFragment.setAdapter(adapter);
        gridViewPromotionFragment.setClickable(true);
        gridViewPromotionFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg) {
                // The clicked row's item is cast to Product and sent as the "product" extra.
                Product item = (Product) adapter.getItemAtPosition(position);
                Intent intent = new Intent(PromotionProductActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", item);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    private void initImageLoader() {
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.color.blue)
                .showImageOnFail(R.color.blue)
                .showImageOnLoading(R.drawable.bg_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    protected int getLayoutResorceId() {
        // The base class inflates this layout, so it must contain the three views bound for this
        // screen.
        return R.layout.activity_category;
    }

    /**
     * Unlike the request callbacks, this never touches the refresh indicator, and callers stop it
     * themselves.
     */
    private void showNoData(boolean noData) {

        gridViewPromotionFragment.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }
}
