/*
 * Shows the coupon categories for the person code saved in shared preferences as a grid of image
 * tiles. onActivityCreated and the swipe-to-refresh listener send the same Retrofit request with
 * the shared callback. If the fragment is still alive, that callback either fills the grid or
 * shows the no-data text, and then stops the refresh spinner. An empty or null category list swaps
 * the coupon area for the next-coupons panel, and tapping a tile opens the coupons screen for that
 * category.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.CuponsActivity;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.items.CategoryProductItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyCuponsFragment extends BonusBaseFragment {

    @BindView(R.id.action_bar)
    View actionBar;

    @BindView(R.id.my_products_gv)
    GridView gvProductsCategories;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    @BindView(R.id.my_cupons_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;

    @BindView(R.id.view_cupons)
    RelativeLayout cupons;
    @BindView(R.id.view_next_cupons)
    LinearLayout nextCupons;

    /**
     * Display settings given to every tile, assigned in initImageLoaderOptions.
     */
    DisplayImageOptions options;

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Hides the grid and the empty text and shows the progress bar while the request runs;
            // the callback restores them through showTvNodata.
            gvProductsCategories.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getServiceClient(getActivity()).getCategoryCupons(SharedPreferencesManager.getString(getActivity(),
                    "pers_code"),callback);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent i = new Intent(getContext(), CuponsActivity.class);
            // Relies on the adapter's getItem returning the tapped tile's CategoryProduct; its id
            // goes to the coupons screen under "category_cupon_id".
            i.putExtra("category_cupon_id",((CategoryProduct)parent.getAdapter()
                    .getItem(position)).getId());
            startActivities(i);
        }
    };

    Callback<List<CategoryProduct>> callback = new Callback<List<CategoryProduct>>() {
        @Override
        public void success(List<CategoryProduct> categoryProducts, Response response) {
            // A reply can arrive after the views are gone, so it is ignored then; failure checks
            // the same way.
            if (!isAlive()){
                return;
            }
            // showTvNodata(false) shows the grid first; loadCategoryCupons can then switch to the
            // next-coupons panel when the list is empty.
            showTvNodata(false);
            loadCategoryCupons(categoryProducts);
            // Both paths clear the swipe spinner, which a pull-to-refresh turns on.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void failure(RetrofitError error) {
            if (!isAlive()){
                return;
            }
            showTvNodata(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_cupons;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        actionBar.setVisibility(View.VISIBLE);
        tvBarTittle.setText(R.string.back);
        gvProductsCategories.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        ApiClient.getServiceClient(getActivity()).getCategoryCupons(SharedPreferencesManager.getString(getActivity(),
                "pers_code"),callback);
        // options is assigned after the request is sent; the tiles built in loadCategoryCupons
        // read it, so this must happen before success is delivered.
        initImageLoaderOptions();

    }

    private void loadCategoryCupons(List<CategoryProduct> categoryProducts) {
        // Returns before the adapter is touched, so the grid keeps its earlier tiles behind the
        // hidden coupon area.
        if (categoryProducts == null || categoryProducts.isEmpty()){
            cupons.setVisibility(View.GONE);
            nextCupons.setVisibility(View.VISIBLE);
            return;
        }
        cupons.setVisibility(View.VISIBLE);
        nextCupons.setVisibility(View.GONE);
        List<Item> products = new ArrayList<>();
        for (CategoryProduct categoryProduct : categoryProducts) {
            Item item = new CategoryProductItem();
            item.setData(categoryProduct);
            ((CategoryProductItem) item).setImageLoaderOptions(options);
            products.add(item);
        }

        // Reuses the grid's adapter when present and replaces its items; only the first load
        // creates one.
        if (gvProductsCategories.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric adapterGeneric = (AdapterGeneric) gvProductsCategories.getAdapter();
            adapterGeneric.setItemsList(products);
            adapterGeneric.notifyDataSetChanged();
        } else
            gvProductsCategories.setAdapter(new AdapterGeneric(getContext(), products));
        gvProductsCategories.setOnItemClickListener(onItemClickListener);
    }

    private void initImageLoaderOptions() {
        // EXACTLY_STRETCHED scales each image to the exact target size. The blue color shows while
        // loading, on failure and when there is no URI. RGB_565 uses 2 bytes per pixel instead of
        // the 4 of ARGB_8888, images are cached on disk, and they fade in over 800 ms.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.color.blue)
                .showImageOnFail(R.color.blue)
                .showImageOnLoading(R.color.blue)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(800))
                .considerExifParams(true)
                .build();
    }

    private void showTvNodata(boolean show) {
        if (!show){
            gvProductsCategories.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // INVISIBLE keeps the grid's space in the layout, unlike the GONE used during a refresh.
        gvProductsCategories.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_back)
    void back() {
        // Hands the tap to the host activity's back handling.
        getActivity().onBackPressed();
    }

}
