/*
 * Shows a grid of partner coupons fetched from the API. On creation and on every swipe-to-refresh
 * it hides the grid, shows the spinner and requests partners. The Retrofit callback then switches
 * to the grid or the "no data" text and stops the refresh indicator. Partners are wrapped as items
 * in one AdapterGeneric, which is created on the first load and refilled in place on later loads.
 * An empty result swaps the coupon panel for the "next coupons" panel. Tapping a cell opens
 * CuponCategoryActivity with that entry's id.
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
import com.tallenix.activities.CuponCategoryActivity;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.entities.Partner;
import com.tallenix.items.CategoryProductItem;
import com.tallenix.items.PartnerItem;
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

public class MyCuponsTabFragment extends BonusBaseFragment {

    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;

    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    @BindView(R.id.my_products_gv)
    GridView gvProductsCategories;

    @BindView(R.id.my_cupons_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.view_cupons)
    RelativeLayout cupons;

    @BindView(R.id.view_next_cupons)
    LinearLayout nextCupons;

    /**
     * Image display settings handed to every item built by the load methods; built once in
     * initImageLoaderOptions.
     */
    DisplayImageOptions options;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_cupons;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvBarTittle.setText(R.string.back);
        // Starting state until a callback calls showTvNodata: grid and "no data" text hidden,
        // spinner showing.
        gvProductsCategories.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // loadPartner only starts an asynchronous request, so the options built on the next line
        // exist by the time its callback wraps the items.
        loadPartner();
        initImageLoaderOptions();
    }

    private void loadPartner() {
        // Success, even with a null or empty list, restores the grid state and lets
        // loadPartnerCupons pick the panel. Failure shows the "no data" text. Both branches stop
        // the swipe indicator, which would otherwise keep spinning after a pull-to-refresh.
        ApiClient.getServiceClient(getActivity()).getBrand(new Callback<List<Partner>>() {
            @Override
            public void success(List<Partner> partnersList, Response response) {
                showTvNodata(false);
                loadPartnerCupons(partnersList);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                showTvNodata(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Repeats the starting state and the fetch; the swipe indicator itself is turned off only by
     * the request callback.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            gvProductsCategories.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            loadPartner();
        }
    };

    private void loadCategoryCupons(List<CategoryProduct> categoryProductList) {
        // A null or empty list leaves the grid's current items and listener as they were.
        if (categoryProductList == null || categoryProductList.isEmpty()) {
            return;
        } else {

            List<Item> itemList = new ArrayList<>();
            for (CategoryProduct categoryProduct : categoryProductList) {
                CategoryProductItem categoryProductItem = new CategoryProductItem();
                categoryProductItem.setData(categoryProduct);
                categoryProductItem.setImageLoaderOptions(options);

                itemList.add(categoryProductItem);
            }

            // Reuses the grid's adapter when it is already an AdapterGeneric: first load with 3
            // items creates it, a later load with 5 replaces its list and notifyDataSetChanged
            // redraws the grid.
            if (gvProductsCategories.getAdapter() instanceof AdapterGeneric) {
                AdapterGeneric adapter = (AdapterGeneric) gvProductsCategories.getAdapter();
                adapter.setItemsList(itemList);
                adapter.notifyDataSetChanged();
            } else {
                gvProductsCategories.setAdapter(new AdapterGeneric(getContext(), itemList));
            }

            gvProductsCategories.setOnItemClickListener(onItemClickListener);

        }
    }

    private void loadPartnerCupons(List<Partner> partnerList) {
        // No partners: the coupon panel is hidden and the "next coupons" panel shown, while the
        // grid's adapter keeps any earlier items.
        if (partnerList == null || partnerList.isEmpty()) {
            cupons.setVisibility(View.GONE);
            nextCupons.setVisibility(View.VISIBLE);
            return;
        } else {

            List<Item> itemList = new ArrayList<>();
            cupons.setVisibility(View.VISIBLE);
            nextCupons.setVisibility(View.GONE);
            for (Partner partner : partnerList) {
                PartnerItem partnerItem = new PartnerItem();
                partnerItem.setImageLoaderOptions(options);
                partnerItem.setData(partner);

                itemList.add(partnerItem);
            }

            // Same reuse rule as for categories: an existing AdapterGeneric gets the new list,
            // otherwise one is created.
            if (gvProductsCategories.getAdapter() instanceof AdapterGeneric) {
                AdapterGeneric adapter = (AdapterGeneric) gvProductsCategories.getAdapter();
                adapter.setItemsList(itemList);
                adapter.notifyDataSetChanged();
            } else {
                gvProductsCategories.setAdapter(new AdapterGeneric(getContext(), itemList));
            }

            gvProductsCategories.setOnItemClickListener(onItemClickListener);

        }
    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getContext(), CuponCategoryActivity.class);
            // The cast requires the adapter's getItem at the tapped position to yield a Partner;
            // its id travels under the "category_cupon_id" extra.
            intent.putExtra("category_cupon_id", ((Partner) parent.getAdapter().getItem(position)).getId());
            startActivities(intent);
        }
    };

    // Cuando lleguen los datos dejamos de mostrar barra de carga
    Callback<List<CategoryProduct>> callback = new Callback<List<CategoryProduct>>() {
        @Override
        public void success(List<CategoryProduct> categoryProductList, Response response) {
            showTvNodata(false);

            // loadCategoryCupons ignores null or empty lists, so the grid is shown with whatever
            // it already held.
            loadCategoryCupons(categoryProductList);
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void failure(RetrofitError error) {
            showTvNodata(true);

            swipeRefreshLayout.setRefreshing(false);
        }
    };

    private void initImageLoaderOptions() {
        // Stretches images to the view size, shows a blue placeholder while loading, for an empty
        // URI and on failure, decodes as RGB_565 (2 bytes per pixel instead of 4), caches on disk,
        // fades in over 800 ms and honours EXIF orientation.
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
        // false: grid visible, text and spinner gone. true: grid INVISIBLE, so it keeps its layout
        // space unlike GONE, spinner gone, "no data" text shown.
        if (!show) {
            gvProductsCategories.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            gvProductsCategories.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_back)
    void back(){
        getActivity().onBackPressed();
    }

}
