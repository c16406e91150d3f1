/*
 * Lists products in a grid, loaded either for the CategoryProduct passed in the intent or, when
 * none is passed, from a text search by product name. onCreate reads the extras and picks one
 * request. Each ApiClient callback turns the returned products into PromotionItem rows that share
 * the image options, then ends in showNoData, which hides the spinner and shows either the grid or
 * the empty message. The field items holds the rows from the last category or featured load, and
 * the filter dialog sorts or narrows that list. Toolbar buttons open search, QR reading, the cart
 * and the filter dialog.
 */
package com.tallenix.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.FilterDialog;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.entities.ContainerProduct;
import com.tallenix.entities.Product;
import com.tallenix.enums.FilterOptions;
import com.tallenix.items.PromotionItem;
import com.tallenix.listeners.FilterOptionListener;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class ProductsActivity extends BaseActivity {
    @BindView(R.id.gv_promotion_product_activity)
    GridView GVPromotionProduct;
    @BindView(R.id.btn_find)
    FrameLayout search;
    @BindView(R.id.btn_map)
    FrameLayout map;
    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;
    /**
     * Filled from the serialized extra under the key "category_id". When it stays null, onCreate
     * takes the search path instead of the category request.
     */
    CategoryProduct category;
    /**
     * Points balance as text. Only the LESS_THAN_MY_POINTS filter reads it: it parses it as an int
     * and skips filtering when it is null or not above zero.
     */
    String points;
    /**
     * Image options built once in initImageLoader and handed to every PromotionItem this screen
     * creates.
     */
    DisplayImageOptions options;
    private String categoryId;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_category_item)
    TextView tvCategory;
    @BindView(R.id.iv_category_product_item)
    ImageView ivCategory;
    /**
     * Search text sent by getProductSearch. It is set from the "product_name" extra or from the
     * result of SearchActivity.
     */
    private String productName;
    /**
     * Rows from the last loadProducts or loadContainerProducts call, read by refreshAdapter and
     * the filter dialog. getProductSearch builds its own local list and leaves this field
     * unchanged, so after a search the filter works on the older list or on null.
     */
    private List<Item> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_product);
        // Views are bound first because every later step in onCreate touches a bound field.
        ButterKnife.bind(this);
        initImageLoader();
        animBack = true;
        setTitle(getString(R.string.tab_products));

        if (getIntent().hasExtra("points")) {
            points = getIntent().getStringExtra("points");
        }
        if (getIntent().hasExtra("category_id")) {
            category = (CategoryProduct) getIntent().getSerializableExtra("category_id");
        }
        if (getIntent().hasExtra("product_name")) {
            productName = getIntent().getStringExtra("product_name");
        }
        // Spinner shown and grid hidden until a callback reaches showNoData.
        pbLoading.setVisibility(View.VISIBLE);
        GVPromotionProduct.setVisibility(View.GONE);
        // With a category, its products load and its name and image fill the header. Without one,
        // the search runs with productName, which is null if that extra was absent.
        if (category != null) {
            getProductByCategory();
            tvCategory.setText(category.getName());
            ImageLoader.getInstance().displayImage(category.getImage(), ivCategory, options);
        } else {
            getProductSearch();
        }
        search.setVisibility(View.VISIBLE);
        map.setVisibility(View.GONE);
        showBackButtonActionBar();
    }


    /**
     * Obtiene productos por categoría
     */
    public void getProductByCategory() {
        // Requests the category's ContainerProduct wrappers, and loadContainerProducts unwraps
        // each one to its Product. An empty list and a network failure both end in the no-data
        // view.
        ApiClient.getServiceClient(this).getProductByCategory(category.getId(), new Callback<List<ContainerProduct>>() {
            @Override
            public void success(List<ContainerProduct> products, Response response) {
                if (!products.isEmpty()) {
                    loadContainerProducts(products);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the failure path dismisses the progress dialog. Both paths end in
                // showNoData, which also clears the inline spinner.
                dismissProgressDialog();
                showNoData(true);
            }
        });

    }

    public void getProductFeatured() {
        // Fetches the featured products for the current category when the FEATURED_PRODUCTS filter
        // is chosen. On success they replace items, so later filters act on the featured list.
        ApiClient.getServiceClient(this).getProductPromotion(category.getId(), new Callback<List<Product>>() {
            @Override
            public void success(List<Product> products, Response response) {
                if (!products.isEmpty()) {
                    loadProducts(products);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                showNoData(true);
            }
        });
    }

    public void getProductPoints() {
        // Sends the category id and the fixed value "49999" as TypedString parts. Results go
        // through loadProducts, as in the featured request.
        ApiClient.getServiceClient(this).getProdPoints(new TypedString(category.getId()), new TypedString("49999"), new Callback<List<Product>>() {
            @Override
            public void success(List<Product> products, Response response) {
                if (!products.isEmpty()) {
                    loadProducts(products);
                    showNoData(false);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                showNoData(true);
            }
        });
    }

    public void getProductSearch() {
        // Search results are wrapped and shown with a new adapter instead of going through
        // loadProducts and refreshAdapter, so neither items nor the existing adapter is reused.
        ApiClient.getServiceClient(this).getProductSearch(productName, new Callback<List<Product>>() {
            @Override
            public void success(List<Product> products, Response response) {
                if (!products.isEmpty()) {
                    List<Item> items = new ArrayList<>();
                    for (Product product : products) {
                        PromotionItem item = new PromotionItem();
                        item.setData(product);
                        item.setImageLoaderOptions(options);
                        items.add(item);
                    }
                    GVPromotionProduct.setAdapter(new AdapterGeneric(ProductsActivity.this, items));
                    GVPromotionProduct.setClickable(true);
                    GVPromotionProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {
                            // The clicked row's adapter entry is cast to Product and passed as the
                            // "product" extra to ProductDetailActivity.
                            Product item = (Product) adapter.getAdapter().getItem(position);
                            Intent intent = new Intent(ProductsActivity.this, ProductDetailActivity.class);
                            intent.putExtra("product", item);
                            startActivities(intent);
                        }
                    });
                    showNoData(false);
                } else
                    showNoData(true);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                showNoData(true);
            }
        });
    }

    /**
     * Null or empty input returns early and leaves items and the grid as they were.
     */
    private void loadContainerProducts(List<ContainerProduct> products) {
        if (products == null || products.isEmpty())
            return;
        // A fresh list replaces items instead of adding to it, so a reload never duplicates rows.
        items = new ArrayList<>();
        for (ContainerProduct product : products) {
            PromotionItem item = new PromotionItem();
            item.setData(product.getProduct());
            item.setImageLoaderOptions(options);
            items.add(item);
        }
        refreshAdapter();
    }

    /**
     * Works like loadContainerProducts but takes plain Product objects, with no unwrapping.
     */
    private void loadProducts(List<Product> products) {
        if (products == null || products.isEmpty())
            return;
        items = new ArrayList<>();
        for (Product product : products) {
            PromotionItem item = new PromotionItem();
            item.setData(product);
            item.setImageLoaderOptions(options);
            items.add(item);
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        // An AdapterGeneric already attached, including one set by a filter or a search, is
        // refilled and notified. Otherwise a new adapter is attached.
        if (GVPromotionProduct.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric adapter = (AdapterGeneric) GVPromotionProduct.getAdapter();
            adapter.setItemsList(items);
            adapter.notifyDataSetChanged();
        } else {
            GVPromotionProduct.setAdapter(new AdapterGeneric(this, items));
        }
        GVPromotionProduct.setClickable(true);
        // Setting the listener on every refresh replaces the previous one, so each click opens the
        // detail screen once.
        GVPromotionProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {
                Product item = (Product) adapter.getAdapter().getItem(position);
                Intent intent = new Intent(ProductsActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", item);
                startActivities(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the cart or detail screens, not only after
        // creation.
        this.showItemsInShopingCart();
    }

    private void showNoData(boolean noData) {
        // Always hides the spinner. true shows only the message, and false shows only the grid.
        pbLoading.setVisibility(View.GONE);
        GVPromotionProduct.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNodata.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back_button)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_qr_reader)
    public void onClickQrBtn() {
        startActivities(new Intent(this, QRCameraActivity.class));
    }

    @OnClick(R.id.btn_find)
    public void onClickFind() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Request code 400 is never compared in onActivityResult, which reacts to the result code
        // alone.
        startActivityForResult(intent, 400);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result re-runs the search with the returned "product_name". Other result
        // codes do nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                productName = data.getStringExtra("product_name");
                getProductSearch();
                break;
        }
    }

    @OnClick(R.id.btn_purchase)
    public void onClickPurchase() {
        // A stored "user_guest" value of 1 shows LoginDialog, whose action opens LoginActivity.
        // Any other value opens ShoppingCartActivity.
        if (SharedPreferencesManager.getInt(this, "user_guest") != 1) {
            startActivities(new Intent(this, ShoppingCartActivity.class));
        } else {
            new LoginDialog(this, v -> startActivity(new Intent(ProductsActivity.this, LoginActivity.class)),
                    getString(R.string.title_market),
                    getString(R.string.description_market), true).show();
        }
    }

    @OnClick(R.id.btn_filter)
    public void onClickFilter() {
        FilterDialog filterDialog = new FilterDialog(ProductsActivity.this, new FilterOptionListener() {
            @Override
            public void onFilterSelected(FilterOptions options) {

                // With no loaded rows, every option does nothing, FEATURED_PRODUCTS included.
                if (items == null || items.isEmpty())
                    return;

                switch (options) {
                    case ALL:
                        // ALL shows items in their current order. That order keeps any earlier
                        // alphabetic sort, because the sort rearranges items in place.
                        GVPromotionProduct.setAdapter(new AdapterGeneric(ProductsActivity.this, items));
                        showNoData(false);
                        break;
                    case ALPHABETIC:
                        // Case-insensitive order by product name, so "apple", "Banana", "cherry"
                        // stay in that order.
                        Collections.sort(items, new Comparator<Item>() {
                            @Override
                            public int compare(Item o1, Item o2) {
                                return ((Product) o1.getData()).getNameProduct().compareToIgnoreCase(
                                        ((Product) o2.getData()).getNameProduct());
                            }
                        });
                        GVPromotionProduct.setAdapter(new AdapterGeneric(ProductsActivity.this, items));
                        showNoData(false);
                        break;
                    case LESS_THAN_MY_POINTS:
                        // Keeps products whose price text starts with a number not above the
                        // points. For example, points "500" keeps a price "450 points" (first
                        // token 450) and drops "600 points". The result goes into a new adapter
                        // and items stays whole. When points is null or not above zero, the grid
                        // is left as it is.
                        if (points != null && Integer.parseInt(points) > 0) {
                            List<Item> validItems = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                String[] prices = ((Product) items.get(i).getData()).getPriceProduct().split(" ");
                                if (Integer.parseInt(prices[0]) <= Integer.parseInt(points))
                                    validItems.add(items.get(i));
                            }
                            // If no product fits, the message is shown and the grid hidden.
                            if (validItems.isEmpty()) {
                                showNoData(true);
                                return;
                            }
                            GVPromotionProduct.setAdapter(new AdapterGeneric(ProductsActivity.this, validItems));
                            showNoData(false);
                        }
                        break;
                    case FEATURED_PRODUCTS:
                        // The spinner replaces the grid until getProductFeatured reaches
                        // showNoData.
                        GVPromotionProduct.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        getProductFeatured();
                        break;
                }
            }
        });
        filterDialog.show();
    }

    private void initImageLoader() {
        // Stretches images to fill the view, shows blue for empty or failed URIs and a placeholder
        // while loading. It decodes to RGB_565, caches in memory and on disk, and honours EXIF
        // orientation.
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
}
