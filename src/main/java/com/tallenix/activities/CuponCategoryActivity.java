package com.tallenix.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.CategoriaCupon;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.entities.ContainerPartnersAndCategories;
import com.tallenix.fragments.CouponsFragment;
import com.tallenix.items.CategoryProductItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CuponCategoryActivity extends BonusBaseActivity {

    private static final String TAG = "CuponCategoryActivity";
    public static int REQUEST_CODE_REFRESH = 123;

    @BindView(R.id.my_products_gv)
    GridView gvProductsCategories;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;
    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;
    @BindView(R.id.my_cupons_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Image options for category items; they stay null until initImageLoaderOptions builds them.
     */
    DisplayImageOptions options;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.textConexion)
    TextView mTextConexion;

    //Parametros
    int brandId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Nombre del Activity
        tvBarTittle.setText(R.string.tabs_my_cupons);

        // - validacion de conexion internet-
        if(verifyConnection()){
            // Online path: the pager is filled only if this request succeeds.
            getCoupons();
        } else {
            // Offline path: the pager is hidden, the message is shown and an alert is raised;
            // nothing is fetched and no retry is scheduled here.
            mViewPager.setVisibility(View.GONE);
            mTextConexion.setVisibility(View.VISIBLE);
            showAlert(getString(R.string.error_network_connection),true,null);
        }
    }

    private void getCoupons() {

        // The dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog(getString(R.string.loading_favourites));
        String persCode;

        // Guests, whose "user_guest" flag is 1, send the fixed "USER_NOT_LOGGED" code; any other
        // value sends the stored "pers_code".
        if(SharedPreferencesManager.getInt(CuponCategoryActivity.this,"user_guest") == 1){
            persCode = "USER_NOT_LOGGED";
        }else {
            persCode = SharedPreferencesManager.getString(CuponCategoryActivity.this, "pers_code");
        }

        ApiClient.getServiceClient(this).getPartnersAndCategories(persCode, new Callback<ContainerPartnersAndCategories>() {
            @Override
            public void success(ContainerPartnersAndCategories container, Response response) {
                dismissProgressDialog();

                Collections.reverse(container.getCategories());
                loadTabs(container.getCategories());

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the dialog closes; the pager gets no adapter and no message is
                // shown.
                dismissProgressDialog();
            }
        });
    }

    private void loadTabs(List<CategoriaCupon> categories) {
        final CategoryAdapter adapter = new CategoryAdapter(getSupportFragmentManager(), categories);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0, false);
        // setupWithViewPager builds one tab per page from getPageTitle, so it must follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // With the "canjeados" extra, the "Canjeados" tab is selected, at position
        // categories.size() + 1.
        if (getIntent().getBooleanExtra("canjeados", false)) {
            mTabLayout.getTabAt(categories.size() + 1).select();
        }
    }

    /**
     * Null or empty input leaves the grid untouched; otherwise each product is wrapped in a
     * CategoryProductItem that shares the options field.
     */
    private void loadCategoryCupons(List<CategoryProduct> categoriesProducts) {
        if (categoriesProducts == null || categoriesProducts.isEmpty()) {
            return;
        }
        final List<Item> productsList = new ArrayList<>();
        for (CategoryProduct categoryProduct : categoriesProducts) {
            CategoryProductItem categoryProductItem = new CategoryProductItem();
            categoryProductItem.setData(categoryProduct);
            categoryProductItem.setImageLoaderOptions(options);
            productsList.add(categoryProductItem);
        }
        // An AdapterGeneric already on the grid gets its list replaced and is notified; otherwise
        // a new adapter is installed.
        if (gvProductsCategories.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric adapter = (AdapterGeneric) gvProductsCategories.getAdapter();
            adapter.setItemsList(productsList);
            adapter.notifyDataSetChanged();
        } else {
            AdapterGeneric adapter = new AdapterGeneric(this, productsList);
            gvProductsCategories.setAdapter(adapter);
        }

        // The click listener is set again on every load.
        gvProductsCategories.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The launcher icon serves as the placeholder for an empty URI, a failure and loading. Images
     * are stretched to exact size, decoded as RGB_565, cached on disk, oriented by EXIF and faded
     * in over 800 ms.
     */
    private void initImageLoaderOptions() {
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageOnLoading(R.mipmap.ic_launcher)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(800))
                .considerExifParams(true)
                .build();
    }
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(CuponCategoryActivity.this, CuponsActivity.class);
            CategoryProduct categoryProduct = (CategoryProduct) parent.getAdapter().getItem(position);
            // The extras "category_cupon_id" and "account" are the keys that CuponsActivity reads
            // on create.
            intent.putExtra("category_cupon_id", categoryProduct.getId());
            intent.putExtra("account", brandId);
            startActivities(intent);
        }
    };

    Callback<List<CategoryProduct>> callback = new Callback<List<CategoryProduct>>() {
        @Override
        public void success(List<CategoryProduct> categoriesProducts, Response response) {
            // On success the grid is shown before the items load; the refresh spinner is stopped
            // in both outcomes.
            showTvNodata(false);
            loadCategoryCupons(categoriesProducts);
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void failure(RetrofitError error) {
            // On failure the grid is hidden and the no-data label is shown.
            showTvNodata(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * true makes the grid INVISIBLE, so it keeps its space, and shows the label; false does the
     * reverse. The progress bar is hidden either way.
     */
    private void showTvNodata(boolean visible) {
        if (!visible) {
            gvProductsCategories.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            gvProductsCategories.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }

    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // During a pull-to-refresh the grid and label are hidden and the progress bar shows
            // until the callback swaps them back through showTvNodata.
            gvProductsCategories.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The stored "pers_code" is sent as it is, without the guest check that getCoupons
            // applies.
            ApiClient.getServiceClient(CuponCategoryActivity.this)
                    .getCategoryCupons(SharedPreferencesManager.getString(CuponCategoryActivity.this, "pers_code"), callback);
        }
    };

    @Override
    protected int getLayoutResorceId() {
        // The layout id is handed to the base class through this override.
        return R.layout.activity_cupon_category;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries UPDATE=true triggers a refresh. Because getItemPosition
        // returns POSITION_NONE, notifyDataSetChanged discards and recreates every coupon
        // fragment.
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("UPDATE", false)) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Pages are the categories plus three fixed pages. As a state pager adapter, it may destroy
     * off-screen fragments and keep their saved state.
     */
    public class CategoryAdapter extends FragmentStatePagerAdapter {
        List<CategoriaCupon> categories;

        public CategoryAdapter(FragmentManager fm, List<CategoriaCupon> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // With 2 categories: position 0 is all coupons with an empty categoryId, positions 1
            // and 2 map to categories 0 and 1, position 3 sets "canjeado" and position 4 sets
            // "leido".
            if (position == 0) {
                bundle.putString("categoryId", "");
            } else if (position <= categories.size()) {
                bundle.putString("categoryId", categories.get(position - 1).getId());
                bundle.putString("categoryName", categories.get(position - 1).getName());

            } else if (position == categories.size() + 1) {
                bundle.putString("categoryId", "");
                bundle.putBoolean("canjeado", true);

            } else if (position == categories.size() + 2) {
                bundle.putString("categoryId", "");
                bundle.putBoolean("leido", true);
            }

            CouponsFragment fragment = new CouponsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size() + 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;

            if (position == 0) {
                title = "Todos";
            } else if (position <= categories.size()) {
                title = categories.get(position - 1).getName();
            } else if (position == categories.size() + 1) {
                title = "Canjeados";
            } else {
                // Every position past size+1 is titled "Vistos"; within getCount the only such
                // position is size+2.
                title = "Vistos";
            }
            return title;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every data-set change rebuild all pages, not just the changed
            // ones.
            return POSITION_NONE;
        }
    }
}
