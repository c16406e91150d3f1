/*
 * Lists coupons for one category, chosen by fragment arguments, in a pull-to-refresh RecyclerView,
 * and opens a detail screen for a tapped coupon. getCoupons picks the source. Guests and most
 * categories query the bonus API, while categories "15" and "16" query the other coupon API with
 * the stored document number and a scope string. Results from that API are mapped field by field
 * into CouponByCategory so one adapter shows both kinds. setCoupons replaces the list and sets the
 * empty-state text, while addCategories appends later results and has an effect only after an
 * adapter exists.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.activities.CuponCategoryActivity;
import com.tallenix.activities.PromotionProductDetailActivity;
import com.tallenix.adapters.CategoryAdapter;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.Tienda;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.tallenix.network.OtcApiClient;
import com.tallenix.network.otc.response.CouponUsadoResponse;
import com.tallenix.network.otc.response.CouponsResponse;
import com.tallenix.network.otc.response.CuponesItem;
import com.tallenix.utils.OtcUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CouponsFragment extends BaseFragment {

    private static final String TAG = "CouponsFragment";

    /**
     * Read from the arguments; the values "15" and "16" choose the scoped coupon API, and every
     * other value uses the bonus API.
     */
    String categoryId;
    String categoryName;
    /**
     * When true, bonus results are filtered to exchanged coupons and the used-coupon list is
     * appended.
     */
    boolean canjeado;
    /**
     * When true and canjeado is false, bonus results are filtered to read coupons.
     */
    boolean leido;

    /**
     * Replaced on every loadCategories call; addCategories reads its items to build the merged
     * list.
     */
    CategoryAdapter mAdapter;

    @BindView(R.id.mCoupons)
    RecyclerView mCouponsList;

    @BindView(R.id.tv_no_found_data)
    TextView tvNoData;

    @BindView(R.id.my_cupons_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are required: getArguments() must not be null, and categoryId must be set
        // because getCoupons calls equals on it. Missing booleans read as false.
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        canjeado = getArguments().getBoolean("canjeado");
        leido = getArguments().getBoolean("leido");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCouponsList.setLayoutManager(layoutManager);

        // Pull-to-refresh reruns the same getCoupons path, so a refresh rebuilds the list from
        // scratch.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        getCoupons();

    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getCoupons();
        }
    };


    private void getCoupons() {

        // A stored user_guest of 1 sends the literal USER_NOT_LOGGED in place of a person code, so
        // guests never reach the scoped branches.
        int user_guest = SharedPreferencesManager.getInt(getActivity(), "user_guest");
        if (user_guest == 1) {

            serverBonus("USER_NOT_LOGGED");

        } else {

            // Categories "15" and "16" each send one scope string with the document number; every
            // other id goes to the bonus API with the person code.
            if (categoryId.equals("15")) {

                String numDoc = SharedPreferencesManager.getString(getActivity(), "pers_nro_doc");
                serverOtc("METRO", numDoc);

            } else if (categoryId.equals("16")) {

                String numDoc = SharedPreferencesManager.getString(getActivity(), "pers_nro_doc");
                serverOtc("WONG", numDoc);

            } else {

                String dni = SharedPreferencesManager.getString(getActivity(), "pers_code");
                serverBonus(dni);

            }

        }

    }

    /**
     * Loads bonus coupons for categoryId and applies the filter flags. Only the canjeado path and
     * the unfiltered path start a second request that appends more items.
     */
    private void serverBonus(String dni) {

        ApiClient.getServiceClient(getContext()).getProductByCategoryCupon(categoryId, dni, new Callback<List<CouponByCategory>>() {

            @Override
            public void success(List<CouponByCategory> coupons, Response response) {

                // canjeado takes precedence over leido; with both false the whole list is shown.
                List<CouponByCategory> exchanged = new ArrayList<>();
                List<CouponByCategory> readed = new ArrayList<>();

                if (canjeado) {
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).isExchanged()) {
                            exchanged.add(coupons.get(i));
                        }
                    }
                    // Started before setCoupons runs, but its callback arrives later and appends
                    // through addCategories, which does nothing while there is no adapter.
                    serverOtcListUse();
                    setCoupons(exchanged);

                } else if (leido) {
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).isReaded()) {
                            readed.add(coupons.get(i));
                        }
                    }
                    setCoupons(readed);

                } else {
                    setCoupons(coupons);

                    // Only the unfiltered view appends the other API's full list. Any exception
                    // thrown while starting that request is swallowed, and the bonus list stays as
                    // shown.
                    if (categoryName == null) {
                        try {

                            String docNumber = SharedPreferencesManager.getString(getActivity(), "pers_nro_doc");
                            serverOtcList(docNumber);

                        } catch (Exception e) {

                        }

                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the empty-state view without changing its text and stops the spinner; the
                // null check covers a view that is already unbound.
                showTvNodata(true);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

            }

        });

    }

    /**
     * Fetches coupons already used under the person code and turns each into a CouponByCategory,
     * then appends them to the shown list. A null coupon list adds nothing, and failures are
     * ignored.
     */
    private void serverOtcListUse() {
        String codCli = SharedPreferencesManager.getString(getActivity(), "pers_code");

        OtcApiClient.getServiceClient(getContext()).getUseCoupon(codCli, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {

                Gson gson = new Gson();
                // The raw JsonObject is turned back into a string and parsed by Gson into
                // CouponUsadoResponse.
                CouponUsadoResponse couponList = gson.fromJson(jsonObject.toString(), CouponUsadoResponse.class);
                if (couponList.getCupones() != null) {

                    List<CouponByCategory> couponsToShow = new ArrayList<>();
                    for (CuponesItem cup : couponList.getCupones()) {
                        // The partner id defaults to "00" and is replaced by a fixed id when the
                        // scope matches one of two values, ignoring case.
                        String partner = "00";
                        if (cup.getAmbito().equalsIgnoreCase("WONG")) {
                            partner = "21";
                        } else if (cup.getAmbito().equalsIgnoreCase("METRO")) {
                            partner = "22";
                        }
                        // Each coupon gets an empty store list and price and points of "0". The
                        // discount is stored both as formatted text and as a number for sorting.
                        ArrayList<Tienda> mList = new ArrayList<>();
                        CouponByCategory newCoupon = new CouponByCategory();

                        newCoupon.setCodigo(cup.getCodCampania());
                        newCoupon.setName(cup.getMensaje());
                        newCoupon.setPartnerId(partner);
                        newCoupon.setDescuento(OtcUtils.formatDescuento(cup.getDescuento()));
                        newCoupon.setDescuentoD(OtcUtils.formatDescuento2(cup.getDescuento()));
                        newCoupon.setPrice("0");
                        newCoupon.setPuntos("0");
                        // Dates are copied unchanged here, while the two other mappings join date
                        // and time with a space.
                        newCoupon.setStartDate(cup.getFechaIni());
                        newCoupon.setEndDate(cup.getFechaFin());

                        newCoupon.setPictureLandscape(cup.getCodImagen());
                        newCoupon.setPicture(cup.getCodImagen());
                        newCoupon.setCodeAssigned(cup.getCodBarraOffLine());
                        newCoupon.setDetail(cup.getLegal());
                        newCoupon.setTiendas(mList);

                        // Marked exchanged with 1; the two other mappings leave this field unset.
                        newCoupon.setExchanged(1);
                        newCoupon.setOrigin("CENCOSUD");
                        newCoupon.setAmbito(cup.getAmbito());
                        newCoupon.setMensaje(cup.getMensaje());
                        newCoupon.setLegal(cup.getLegal());
                        newCoupon.setCodimagen(cup.getCodImagen());
                        newCoupon.setCodbarraoffline(cup.getCodBarraOffLine());

                        couponsToShow.add(newCoupon);

                    }
                    // Appended without sorting, so these items follow the ones already shown.
                    addCategories(couponsToShow);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Fetches every coupon for the document number, with no scope, for the unfiltered view, and
     * appends them after the bonus coupons. A null response or a failure adds nothing.
     */
    private void serverOtcList(String docNumber) {
        OtcApiClient.getServiceClient(getContext()).getCouponList(docNumber, new Callback<List<CouponsResponse>>() {
            @Override
            public void success(List<CouponsResponse> couponsResponse, Response response) {


                if (couponsResponse != null) {

                    List<CouponByCategory> couponsToShow = new ArrayList<>();

                    for (CouponsResponse cup : couponsResponse) {
                        String partner = "00";
                        if (cup.getAmbito().equalsIgnoreCase("WONG")) {
                            partner = "21";
                        } else if (cup.getAmbito().equalsIgnoreCase("METRO")) {
                            partner = "22";
                        }
                        ArrayList<Tienda> mList = new ArrayList<>();
                        CouponByCategory newCoupon = new CouponByCategory();

                        newCoupon.setCodigo(cup.getCodcampania());
                        newCoupon.setName(cup.getMensaje());
                        newCoupon.setPartnerId(partner);
                        newCoupon.setDescuento(OtcUtils.formatDescuento(cup.getDescuento()));
                        newCoupon.setDescuentoD(OtcUtils.formatDescuento2(cup.getDescuento()));
                        newCoupon.setPrice("0");
                        newCoupon.setPuntos("0");
                        // Start and end join date and time with one space; for example, date D and
                        // time T give "D T".
                        newCoupon.setStartDate(cup.getFechaini() + " " + cup.getHoraini());
                        newCoupon.setEndDate(cup.getFechafin() + " " + cup.getHorafin());
                        newCoupon.setPictureLandscape(cup.getCodimagen());
                        newCoupon.setPicture(cup.getCodimagen());
                        newCoupon.setCodeAssigned(cup.getCodbarraoffline());
                        newCoupon.setDetail(cup.getLegal());
                        newCoupon.setTiendas(mList);
                        newCoupon.setOrigin("CENCOSUD");

                        newCoupon.setAmbito(cup.getAmbito());
                        newCoupon.setMensaje(cup.getMensaje());
                        newCoupon.setLegal(cup.getLegal());
                        newCoupon.setCodimagen(cup.getCodimagen());
                        newCoupon.setCodbarraoffline(cup.getCodbarraoffline());

                        couponsToShow.add(newCoupon);

                    }

                    // Sorts by numeric discount ascending and then reverses, so the highest
                    // discount comes first; for example, 10, 30, 20 becomes 30, 20, 10. Equal
                    // discounts end up in the reverse of server order.
                    Collections.sort(couponsToShow, (p1, p2) -> Double.compare(p1.getDescuentoD(), p2.getDescuentoD()));

                    Collections.reverse(couponsToShow);

                    // setCoupons is not called here, so this block keeps its discount order after
                    // the bonus items.
                    addCategories(couponsToShow);

                }

            }

            @Override
            public void failure(RetrofitError error) {

            }

        });

    }

    private void serverOtc(String ambito, String numDoc) {

        // Loads coupons for one scope. This is the only source for categories "15" and "16", so
        // the result replaces the list through setCoupons.
        OtcApiClient.getServiceClient(getContext()).getCoupon(numDoc, ambito, new Callback<List<CouponsResponse>>() {
            @Override
            public void success(List<CouponsResponse> couponsResponse, Response response) {

                if (couponsResponse != null) {

                    List<CouponByCategory> couponsToShow = new ArrayList<>();

                    for (CouponsResponse cup : couponsResponse) {
                        String partner = "00";
                        if (cup.getAmbito().equalsIgnoreCase("WONG")) {
                            partner = "21";
                        } else if (cup.getAmbito().equalsIgnoreCase("METRO")) {
                            partner = "22";
                        }
                        ArrayList<Tienda> mList = new ArrayList<>();
                        CouponByCategory objCupon = new CouponByCategory();

                        objCupon.setCodigo(cup.getCodcampania());
                        objCupon.setName(cup.getMensaje());
                        objCupon.setPartnerId(partner);
                        objCupon.setDescuento(OtcUtils.formatDescuento(cup.getDescuento()));
                        objCupon.setDescuentoD(OtcUtils.formatDescuento2(cup.getDescuento()));
                        objCupon.setPrice("0");
                        objCupon.setPuntos("0");
                        objCupon.setStartDate(cup.getFechaini() + " " + cup.getHoraini());
                        objCupon.setEndDate(cup.getFechafin() + " " + cup.getHorafin());
                        objCupon.setPictureLandscape(cup.getCodimagen());
                        objCupon.setPicture(cup.getCodimagen());
                        objCupon.setCodeAssigned(cup.getCodbarraoffline());
                        objCupon.setDetail(cup.getLegal());
                        objCupon.setTiendas(mList);
                        objCupon.setOrigin("CENCOSUD");

                        objCupon.setAmbito(cup.getAmbito());
                        objCupon.setMensaje(cup.getMensaje());
                        objCupon.setLegal(cup.getLegal());
                        objCupon.setCodimagen(cup.getCodimagen());
                        objCupon.setCodbarraoffline(cup.getCodbarraoffline());

                        couponsToShow.add(objCupon);

                    }

                    // setCoupons later re-sorts by position fields. Collections.sort is stable, so
                    // this discount order survives among items whose positions are equal.
                    Collections.sort(couponsToShow, (p1, p2) -> Double.compare(p1.getDescuentoD(), p2.getDescuentoD()));

                    Collections.reverse(couponsToShow);

                    setCoupons(couponsToShow);

                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A failure is shown as an empty list, which brings up the empty-state label.
                setCoupons(new ArrayList<>());
            }

        });
    }

    /**
     * Replaces the shown list. Each call, including one with an empty list, builds a fresh
     * adapter, so old items are never left behind.
     */
    private void setCoupons(List<CouponByCategory> couponList) {
        // Stops when isAlive() reports false, so a late callback does not touch the views.
        if (!isAlive()) return;

        if (couponList.isEmpty()) {
            if (leido) {
                tvNoData.setText(getString(R.string.empty_coupons, "Vistos"));
            } else if (canjeado) {
                tvNoData.setText(getString(R.string.empty_coupons, "Canjeados"));
            } else {

                if (categoryName == null) {
                    tvNoData.setText(getString(R.string.empty_coupons, "Todos"));
                } else {
                    tvNoData.setText(getString(R.string.empty_coupons, categoryName));
                }

            }

            tvNoData.setVisibility(View.VISIBLE);
            showTvNodata(true);

        } else {
            showTvNodata(false);
        }
        sortCoupons(couponList);
        loadCategories(couponList);
        // Stops the pull-to-refresh spinner once the list is in place.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The unfiltered view sorts by position only; every other view sorts by brandPosition, then by
     * position. The comparators subtract ints, so positions 3 and 1 give 2 and the 1 sorts first.
     */
    private void sortCoupons(List<CouponByCategory> couponList) {
        if (categoryName == null && !leido && !canjeado) {

            //Ordenamos por category position primero, para agrupar por categoria
            Collections.sort(couponList, (p1, p2) -> p1.getPosition() - p2.getPosition());

        } else {

            //Ordenamos por brand position para agrupar por marca,
            //y dentro de cada marca por position
            Collections.sort(couponList, (p1, p2) ->
                    p1.getBrandPosition() == p2.getBrandPosition() ? p1.getPosition() - p2.getPosition()
                            : p1.getBrandPosition() - p2.getBrandPosition());
        }
    }

    private void showTvNodata(boolean show) {
        // Returns if the fragment is not attached. Hiding the message shows the list, while
        // showing it makes the list invisible (still taking space) and hides the spinner.
        if (!isAdded()) return;

        if (!show) {
            mCouponsList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            if (mCouponsList != null) {
                mCouponsList.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadCategories(List<CouponByCategory> categories) {
        // Wraps the given list in a new adapter. Tapping a coupon opens the detail screen with
        // that coupon as an extra, using REQUEST_CODE_REFRESH as the request code.
        mAdapter = new CategoryAdapter(categories);
        mCouponsList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((coupon, view) -> {

            Intent intent = new Intent(getActivity(), PromotionProductDetailActivity.class);
            intent.putExtra("coupon", coupon);
            startActivityForResult(intent, CuponCategoryActivity.REQUEST_CODE_REFRESH);

        });
    }

    private void addCategories(List<CouponByCategory> categories) {
        if (mAdapter != null && mCouponsList != null) {
            // Adds the new items after whatever the current adapter holds and rebuilds the adapter
            // over the combined list.
            List<CouponByCategory> allCategories = mAdapter.allItem();
            allCategories.addAll(categories);
            loadCategories(allCategories);
        }
    }

}
