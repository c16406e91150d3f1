/*
 * Shows a grid of partner entries fetched from the API and opens a promotion product screen for
 * the tapped one. onCreateView looks up the views, builds the shared image options, turns on the
 * refresh spinner and calls loadPartner, and a pull-to-refresh repeats that load. Each successful
 * response is mapped into adapter items that carry the shared image options and is handed to
 * loadList. The spinner is turned off after both success and failure. showNoData switches between
 * the grid and the empty-state text.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.activities.PromotionProductActivity;
import com.tallenix.entities.Partner;
import com.tallenix.entities.Product;
import com.tallenix.items.PartnerItem;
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

public class PromotionFragment extends Fragment {

    @BindView(R.id.promotion_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private GridView gridViewPromotionFragment;
    private View view;
    /**
     * Shared display options for every item. initImageLoader builds them and each item copies them
     * when it is created, so they must be set before the first response is mapped.
     */
    DisplayImageOptions options;
    private TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout root comes back unattached, and the fragment manager adds
        // the returned view itself.
        view = inflater.inflate(R.layout.fragment_promotion, null);
        swipeRefreshLayout = view.findViewById(R.id.promotion_swipe_refresh_layout);
        gridViewPromotionFragment = view.findViewById(R.id.gv_products_promotion);
        tvNoData = view.findViewById(R.id.tv_no_data);
        this.swipeRefreshLayout.setRefreshing(true);
        // Must run before loadPartner, because getItemPartner copies options into every item it
        // builds.
        initImageLoader();
        loadPartner();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                loadPartner();
            }
        });
        return view;
    }

    /**
     * Requests the partner list with getBrand. A null list or a failed call shows the empty-state
     * text; otherwise every partner becomes a PartnerItem. A non-null but empty list reaches
     * loadList, which returns early, so the previous adapter stays and the grid is still made
     * visible.
     */
    private void loadPartner() {
        ApiClient.getServiceClient(getActivity()).getBrand(new Callback<List<Partner>>() {
            @Override
            public void success(List<Partner> partners, Response response) {
                if (partners != null) {
                    List<Item> items = new ArrayList<>();
                    for (Partner partner : partners) {
                        items.add(getItemPartner(partner));
                    }
                    loadList(items);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
                // Runs on both branches, so the spinner turns off after any successful response.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                showNoData(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Follows the same flow as loadPartner but fills the grid with PromotionItem entries from
     * getProductPromotion, called with an empty string argument.
     */
    public void fillGridViewItems() {
        ApiClient.getServiceClient(getActivity()).getProductPromotion("", new Callback<List<Product>>() {
            @Override
            public void success(List<Product> products, Response response) {
                if (products != null) {
                    List<Item> items = new ArrayList<>();
                    for (Product product : products) {
                        items.add(getItemPromotion(product));
                    }
                    loadList(items);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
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

    private PartnerItem getItemPartner(Partner partner) {
        PartnerItem item = new PartnerItem();
        item.setImageLoaderOptions(options);
        item.setData(partner);
        return item;
    }

    /**
     * Replaces the adapter with a new one over items and installs the click handler. Null or empty
     * input leaves the grid unchanged.
     */
    private void loadList(List<Item> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        AdapterGeneric adapterGeneric = new AdapterGeneric(getActivity(), items);
        gridViewPromotionFragment.setAdapter(adapterGeneric);
        gridViewPromotionFragment.setClickable(true);
        gridViewPromotionFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The cast requires the adapter to return a Partner at this position. Its id is
                // passed under the category_product extra.
                Partner partner = (Partner) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), PromotionProductActivity.class);
                intent.putExtra("category_product", partner.getId());
                startActivity(intent);
                // Must follow startActivity, because it sets the transition for the activity just
                // started.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    /**
     * RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory and drops
     * alpha. A blue color is shown for empty or failed image URIs and a placeholder is shown while
     * loading, with caching in memory and on disk.
     */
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

    /**
     * Keeps the grid and the empty text mutually exclusive: true shows only the text, false only
     * the grid.
     */
    private void showNoData(boolean noData) {
        gridViewPromotionFragment.setVisibility(noData ?  View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ?  View.VISIBLE : View.GONE);
    }

}
