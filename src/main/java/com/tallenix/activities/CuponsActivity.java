/*
 * Lists the coupons of one category in a grid. It reads the category id and the account from
 * intent extras, shows a progress bar and requests the coupons for that category and the stored
 * personal code. A non-empty result becomes CuponItem cells; an empty result or a failure shows a
 * no-data label, and a failure also raises an alert. Tapping a coupon opens
 * PromotionProductDetailActivity with the coupon object as an extra.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.items.CuponItem;
import com.tallenix.managers.SharedPreferencesManager;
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

public class CuponsActivity extends BonusBaseActivity {

    @BindView(R.id.category_cupons_gv)
    GridView gridViewProducts;
    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Shared by every CuponItem. White is the placeholder for empty, failed and loading images;
     * images are stretched exactly, decoded as RGB_565, disk-cached and oriented by EXIF.
     */
    private DisplayImageOptions optionsItemCupon = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.color.white)
            .showImageOnFail(R.color.white)
            .showImageOnLoading(R.color.white)
            .build();

    //Parametros
    private String categoryCuponId;
    /**
     * Stays 0 when the "account" extra is absent.
     */
    int brandId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recibir los Parametros
        if (getIntent().hasExtra("category_cupon_id")) {
            // Without this extra, categoryCuponId stays null and is sent to the request as null.
            categoryCuponId = getIntent().getStringExtra("category_cupon_id");
        }
        if (getIntent().hasExtra("account")) {
            // Because hasExtra guards this call, the default of 1 applies only when the extra
            // exists but is not an int.
            brandId = getIntent().getIntExtra("account", 1);
        }

        //Nombre del Activity
        tvBarTittle.setText(R.string.back);

        // Loading state: the bar is shown and the grid is hidden until a callback calls
        // showNoData.
        pbLoading.setVisibility(View.VISIBLE);
        gridViewProducts.setVisibility(View.GONE);
        ApiClient.getServiceClient(this).getProductByCategoryCupon(categoryCuponId, SharedPreferencesManager.getString(this,"pers_code"),new Callback<List<CouponByCategory>>() {
            @Override
            public void success(List<CouponByCategory> couponItemByCategory, Response response) {
                // Items are loaded before showNoData(false) makes the grid visible; an empty list
                // shows only the label.
                if (!couponItemByCategory.isEmpty()) {
                    loadProducts(couponItemByCategory);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showNoData(true);
                // A failure shows both the no-data label and a server-error alert.
                showAlert(getString(R.string.error_server), true, null);
            }
        });
    }

    private void loadProducts(List<CouponByCategory> couponItemByCategory) {
        // Null or empty input leaves the grid as it is.
        if (couponItemByCategory == null || couponItemByCategory.isEmpty()) {
            return;
        }

        final List<Item> productsList = new ArrayList<>();
        for (CouponByCategory couponByCategory : couponItemByCategory) {
            CuponItem item = new CuponItem(optionsItemCupon);
            item.setData(couponByCategory);
            productsList.add(item);
        }
        // An existing AdapterGeneric gets its list replaced; otherwise a new adapter is installed.
        if (gridViewProducts.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric adapter = (AdapterGeneric) gridViewProducts.getAdapter();
            adapter.setItemsList(productsList);
            adapter.notifyDataSetChanged();
        } else {
            AdapterGeneric adapter = new AdapterGeneric(this, productsList);
            gridViewProducts.setAdapter(adapter);
        }
        gridViewProducts.setClickable(true);
        gridViewProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped adapter item is cast to CouponByCategory and passed on under the
                // "coupon" key.
                CouponByCategory couponItemByCategory = (CouponByCategory) parent.getAdapter().getItem(position);
                Intent intent = new Intent(CuponsActivity.this, PromotionProductDetailActivity.class);
                intent.putExtra("coupon", couponItemByCategory);
                startActivities(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart indicator is refreshed on every resume, including returns from the detail
        // screen.
        showItemsInShopingCart();
    }

    /**
     * true shows the label and removes the grid; false does the reverse. The progress bar is
     * hidden in both cases.
     */
    private void showNoData(boolean visible) {
        pbLoading.setVisibility(View.GONE);
        gridViewProducts.setVisibility(visible ? View.GONE : View.VISIBLE);
        tvNodata.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResorceId() {
        // The layout id is handed to the base class through this override.
        return R.layout.activity_category_cupons;
    }
}
