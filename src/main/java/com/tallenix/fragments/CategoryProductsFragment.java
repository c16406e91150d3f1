/*
 * Shows the product categories in a grid with pull-to-refresh, loads them through ApiClient, and
 * opens the matching screen when a category is tapped. onActivityCreated builds the image options,
 * shows the progress bar and sends the category request. The shared callback fills or updates the
 * grid adapter and toggles the grid, the progress bar and the no-data text, and the refresh
 * listener repeats the same request. A tap sends exchange categories to ExchangePointsActivity, or
 * to a login prompt for guests, and every other category to ProductsActivity. A pager header with
 * a timer-driven auto-scroll is also defined, and onStop cancels its timer.
 */
package com.tallenix.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.ExchangePointsActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.ProductsActivity;
import com.tallenix.adapters.PagerImageAdapter;
import com.tallenix.dialogs.FilterDialog;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.enums.FilterOptions;
import com.tallenix.items.CategoryProductHome;
import com.tallenix.items.ViewFlowItem;
import com.tallenix.listeners.FilterOptionListener;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryProductsFragment extends BaseFragment {

    // View
    @BindView(R.id.gv_products_categories)
    GridViewWithHeaderAndFooter gvProductsCategories;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;
    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;
    @BindView(R.id.category_prod_rl_cont_all)
    RelativeLayout rlContCategoryProd;
    @BindView(R.id.products_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_filter)
    FrameLayout mFLBtnFilter;

    /**
     * Pager, tab strip and selected index belong to the header built in loadViewPager, which
     * restores mSelected as the current page at its end.
     */
    ViewPager mPager;
    int mSelected;
    TabLayout mTabs;
    /**
     * Image-loader options built in initImageLoader and handed to every grid item.
     */
    DisplayImageOptions options;
    /**
     * Drives the pager auto-scroll; it is cancelled in onStop and before a new timer is created.
     */
    Timer swipeTimer;

    /**
     * true hides the grid (INVISIBLE, so it keeps its space), the progress bar and the filter
     * button, and shows the no-data text. false shows the grid and hides the other two but leaves
     * the filter button as it is.
     */
    private void showTvNodata(boolean isShowTvNodata) {
        if (!isShowTvNodata) {
            gvProductsCategories.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            gvProductsCategories.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            mFLBtnFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the first load and every pull-to-refresh. The response may arrive after the
     * fragment's views are gone, so each branch touches views only when isAlive() returns true.
     */
    Callback<List<CategoryProduct>> callback = new Callback<List<CategoryProduct>>() {
        @Override
        public void success(List<CategoryProduct> categoryProducts, Response response) {
            if (isAlive()) {
                // A null or empty list leaves the adapter untouched, yet the grid is still shown
                // on the next line.
                loadCategories(categoryProducts);
                showTvNodata(false);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        @Override
        public void failure(RetrofitError error) {
            if (isAlive()) {
                showTvNodata(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initImageLoader();

        // Initial loading state: only the progress bar is visible until the callback answers.
        tvNoData.setVisibility(View.GONE);
        gvProductsCategories.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // get categories
        ApiClient.getServiceClient(getActivity()).getCategoryProducts(callback);
        // Get user is guest
        final int isUserGuest = SharedPreferencesManager.getInt(getActivity(), "user_guest");
        //SWIPE REFRESH LAYOUT
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        gvProductsCategories.setClickable(true);
        gvProductsCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the grid's original adapter rather than the
                // header-wrapping one, and then cast to CategoryProduct.
                CategoryProduct categoryProduct = (CategoryProduct) gvProductsCategories.getOriginalAdapter().getItem(position);

                // Exchange categories are those whose code starts with 9996 or whose name starts
                // with CANJE; a null code falls through to the name test.
                if ((categoryProduct.getCode() != null && categoryProduct.getCode().startsWith("9996")) || categoryProduct.getName().startsWith("CANJE")) {
                        /*Check if user is not guest*/
                    if (isUserGuest != 1) {
                        Intent intent = new Intent(getContext(), ExchangePointsActivity.class);
                        startActivity(intent);
                    } else {
                            /*Is guest, create alert dialog*/
                        LoginDialog loginDialog = new LoginDialog(getActivity(), v -> {
                            // Runs when the dialog's action is clicked, sending a guest to log in
                            // instead of to the exchange screen.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }, getString(R.string.title_exchange_points), getString(R.string.description_exchange_points), true);
                        loginDialog.show();
                    }
                } else if ((categoryProduct.getCode() != null && categoryProduct.getCode().startsWith("71")) || categoryProduct.getName().startsWith("RECARGA")) {
                    Intent intent = new Intent(getContext(), ProductsActivity.class);
                    // The whole category object travels as the category_id extra, along with the
                    // points read from the hosting activity, which must be a MainActivity for the
                    // cast to succeed.
                    intent.putExtra("category_id", categoryProduct);
                    intent.putExtra("points", ((MainActivity) getActivity()).getPoints());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ProductsActivity.class);
                    intent.putExtra("category_id", categoryProduct);
                    intent.putExtra("points", ((MainActivity) getActivity()).getPoints());
                    startActivity(intent);
                }
                // Runs for every tap, after any startActivity above; for a guest, only the dialog
                // has been shown at this point.
                getActivity().overridePendingTransition(R.anim.slide_in_right_fragment, R.anim.slide_out_left_fragment);
            }
        });
    }

    private void loadCategories(List<CategoryProduct> categoryProductList) {
        if(categoryProductList == null || categoryProductList.isEmpty()) {
            return;
        }

        // Move the points category to the end
        for(int i = 0; i < categoryProductList.size(); i++) {
            // Each category whose code is exactly 9996 is removed and appended, and the reverse
            // below then moves it to the front. For [A, P, B] with P as the points category, the
            // loop gives [A, B, P] and reversing gives [P, B, A].
            if("9996".equals(categoryProductList.get(i).getCode())) {
                CategoryProduct pointCategory = categoryProductList.get(i);
                categoryProductList.remove(i);
                categoryProductList.add(pointCategory);
            }
        }
        // Reverses the list in place, so the list the callback received is reordered too.
        Collections.reverse(categoryProductList);

        // Each category is wrapped in a CategoryProductHome item that carries the shared image
        // options.
        List<Item> categoryItems = new ArrayList<>();
        for(CategoryProduct categoryProducts : categoryProductList) {
            CategoryProductHome categoryProductHome = new CategoryProductHome();
            categoryProductHome.setData(categoryProducts);
            categoryProductHome.setImageLoaderOptions(options);
            categoryItems.add(categoryProductHome);
        }

        // If the grid's adapter is already an AdapterGeneric, it is reused with the new list and
        // notified; otherwise a new adapter is set.
        if (gvProductsCategories.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric items = (AdapterGeneric) gvProductsCategories.getAdapter();
            items.setItemsList(categoryItems);
            items.notifyDataSetChanged();
        } else {
            gvProductsCategories.setAdapter(new AdapterGeneric(getContext(), categoryItems));
        }
    }

    private void loadViewPager() {
        // The pager layout is added as a grid header, so it scrolls together with the categories.
        View contView = LayoutInflater.from(getActivity()).inflate(R.layout.view_viewpager, null);
        gvProductsCategories.addHeaderView(contView);
        // Adding View
        mPager = (ViewPager) contView.findViewById(R.id.home_viewpager);
        mTabs = (TabLayout) contView.findViewById(R.id.home_tab);

        List<ViewFlowItem> viewFlowItems = new ArrayList<>();
        // Built on a new empty list; the tab loop below runs once per entry in that list.
        PagerImageAdapter mAdapter = new PagerImageAdapter(getActivity(), viewFlowItems);
        mPager.setAdapter(mAdapter);

        mTabs.setupWithViewPager(mPager);
        for (int i = 0; i < viewFlowItems.size(); i++) {
            @SuppressLint("InflateParams") View viewTab = View.inflate(getActivity(), R.layout.tab_circle, null);
            mTabs.getTabAt(i).setCustomView(viewTab);
        }
        // Selecting a tab plays the elevation-in animation on its custom view and stores its
        // position in mSelected, and unselecting plays elevation-out. A tab without a custom view
        // gets no animation, and selecting it leaves mSelected unchanged.
        mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.tab_elevation_in);
                if (tabView != null) {
                    tabView.startAnimation(animIn);
                    mSelected = mTabs.getSelectedTabPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.tab_elevation_out);
                if (tabView != null) {
                    tabView.startAnimation(animIn);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mPager.setCurrentItem(mSelected);
    }

    private void initAutoScrollPager() {
        // Auto start of viewpager
        final Handler handler = new Handler();
        // NUM_PAGES is read once, when this Runnable is created. With 3 pages, the runs show pages
        // 1, 2 and 0; then currentPage is reset from 3 to 0 and the cycle starts again at 1.
        final Runnable Update = new Runnable() {
            int NUM_PAGES = mPager.getAdapter().getCount();
            int currentPage = 0;
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(++currentPage % NUM_PAGES, true);
            }
        };
        // Cancelling any earlier timer first keeps only one timer running if this method is called
        // again.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The timer fires on its own background thread, so it only posts Update to the Handler,
        // which was created on the calling thread's Looper and changes the page there. The first
        // run comes after 500 ms, then one every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 3000);
    }

    private void initImageLoader() {
        // Shows a blue placeholder for an empty URI, a failed load and while loading. Images are
        // stretched to the target size, decoded as RGB_565 at two bytes per pixel, cached in
        // memory and on disk, and rotated by their EXIF orientation.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.color.blue)
                .showImageOnFail(R.color.blue)
                .showImageOnLoading(R.color.blue)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Unlike the first load, the grid is set to GONE rather than INVISIBLE while the
            // request runs.
            tvNoData.setVisibility(View.GONE);
            gvProductsCategories.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getServiceClient(getActivity()).getCategoryProducts(callback);
        }

    };

    // *********************************
    // *         OnClick               *
    // *********************************
    @OnClick(R.id.btn_filter)
    public void onClickFilter() {
        FilterDialog filterDialog = new FilterDialog(getActivity(), new FilterOptionListener() {
            @Override
            public void onFilterSelected(FilterOptions filterOptions) {
            }
        });
        filterDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the auto-scroll timer so it does not keep posting page changes while the fragment
        // is stopped.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResourceId() {
        // Layout resource this fragment reports to its base class.
        return R.layout.fragment_products;
    }
}
