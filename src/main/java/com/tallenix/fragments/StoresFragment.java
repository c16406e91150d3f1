/*
 * Loads the shop list through ApiManager once per view and shows it two ways: as a list sorted by
 * distance from the user's last known location, and as map markers when Google Play services are
 * available. The map setup and the list load run in parallel, so shoppings and map are shared
 * state. showMarkers is called from both the map-ready callback and the load callback, and
 * whichever finishes second draws the markers. showNoData switches between the list and the empty
 * message, and it always hides the progress bar.
 */
package com.tallenix.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.entities.Shopping;
import com.tallenix.entities.shopping_list.ShoppingListResponse;
import com.tallenix.items.ShopItem;
import com.tallenix.managers.UserLocationManager;
import com.tallenix.network.ApiManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * The points of exchange on a map and in a list, nearest first when the user's last location is
 * known.
 */
public class StoresFragment extends BaseFragment {

    private ListView listView;
    private TextView tvNoData;
    private ProgressBar pbLoading;
    private GoogleMap map;
    /**
     * Null until the load succeeds. It is kept so the markers can still be drawn if the map
     * becomes ready after the data arrives.
     */
    private Shopping[] shoppings;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_stores;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.stores_lv);
        tvNoData = view.findViewById(R.id.tv_no_found_data);
        pbLoading = view.findViewById(R.id.pb_loading);
        ((TextView) view.findViewById(R.id.action_bar_tv_tittle)).setText(R.string.puntos_de_canje);
        view.findViewById(R.id.action_bar_btn_back).setOnClickListener(v -> getActivity().onBackPressed());

        // The map needs Google Play services; without them only the list is shown.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.stores_map, mapFragment).commit();
            // Map readiness is asynchronous; if the shops have not arrived yet, showMarkers
            // returns early and the load callback draws them later.
            mapFragment.getMapAsync(googleMap -> {
                map = googleMap;
                showMarkers();
            });
        } else {
            view.findViewById(R.id.stores_map).setVisibility(View.GONE);
        }
        loadShops();
    }

    private void loadShops() {
        // The progress bar stays visible until showList or showNoData hides it.
        pbLoading.setVisibility(View.VISIBLE);
        ApiManager.getShoppingList(new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                shoppings = ((ShoppingListResponse) object).getShoppings();
                showList();
                showMarkers();
            }

            @Override
            public void onError(int error) {
                // On failure the list is hidden and the empty message is shown before the API
                // error alert.
                showNoData(true);
                showAlert(ApiManager.getApiError(error, getActivity()), true, null);
            }
        }, getActivity());
    }

    private void showList() {
        // The callback can arrive after the fragment is detached, and then building the views and
        // the adapter is skipped.
        if (!isAdded()) return;
        if (shoppings == null || shoppings.length == 0) {
            showNoData(true);
            return;
        }
        Location location = UserLocationManager.getInstance(getActivity()).getLastLocation();
        List<ShopItem> shopItems = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        for (Shopping shopping : shoppings) {
            ShopItem item = new ShopItem(options);
            item.setData(shopping);
            // Distance in kilometres; shops without coordinates, or with no known location, are
            // listed last.
            float distance = Float.MAX_VALUE;
            LatLng latLng = getLatLng(shopping);
            if (location != null && latLng != null) {
                float[] result = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), latLng.latitude, latLng.longitude, result);
                // distanceBetween writes metres into result[0]; for example, 2500 m becomes 2.5
                // km.
                distance = result[0] / 1000f;
                item.setDistance(distance);
            }
            // Insertion sort on distance: the index moves past every entry less than or equal to
            // the new one, so ties keep server order. With distances [1.2, 3.5], a new 3.5 goes to
            // index 2, after the existing 3.5, and shops at Float.MAX_VALUE end up last in server
            // order.
            int index = 0;
            while (index < distances.size() && distances.get(index) <= distance) index++;
            distances.add(index, distance);
            shopItems.add(index, item);
        }
        // Copied into a List<Item> because the generic adapter takes the Item interface type.
        List<Item> items = new ArrayList<>(shopItems);
        listView.setAdapter(new AdapterGeneric(getActivity(), items));
        showNoData(false);
    }

    private void showMarkers() {
        if (map == null || shoppings == null) return;
        // Clearing first keeps the markers from doubling when this runs more than once.
        map.clear();
        LatLng first = null;
        for (Shopping shopping : shoppings) {
            LatLng latLng = getLatLng(shopping);
            if (latLng == null) continue;
            // The camera centres on the first shop with valid coordinates in server order, not the
            // nearest one, at zoom 12.
            if (first == null) first = latLng;
            map.addMarker(new MarkerOptions().position(latLng).title(shopping.getName()));
        }
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 12));
        }
    }

    /**
     * Null when a coordinate is missing or not a number.
     */
    private LatLng getLatLng(Shopping shopping) {
        try {
            // Double.parseDouble throws NullPointerException for a null string and
            // NumberFormatException for non-numeric text, and both land in the catch.
            return new LatLng(Double.parseDouble(shopping.getLatitude()), Double.parseDouble(shopping.getLongitude()));
        } catch (Exception e) {
            return null;
        }
    }

    private void showNoData(boolean show) {
        if (!isAdded()) return;
        pbLoading.setVisibility(View.GONE);
        // true shows only the empty message; false shows only the list.
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
