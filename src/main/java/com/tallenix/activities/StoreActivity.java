/*
 * Shows on a Google map the stores of the coupon passed in the "coupon" extra. The map arrives
 * asynchronously from the SupportMapFragment. Once it is ready, a marker is added for each store
 * whose coordinates parse, and the camera moves to the first store.
 */
package com.tallenix.activities;

import android.os.Bundle;

import com.tallenix.R;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.Tienda;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class StoreActivity extends BonusBaseActivity {

    /**
     * Assigned only in the getMapAsync callback; loadTiendas is called from that callback, so it
     * never sees null.
     */
    private GoogleMap map;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_store;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.puntos_de_canje);
        loadMap((CouponByCategory) getIntent().getSerializableExtra("coupon"));
    }

    private void loadMap(CouponByCategory couponByCategory) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(googleMap -> {
            map = googleMap;
            loadTiendas(couponByCategory);
        });
    }

    private void loadTiendas(CouponByCategory couponByCategory) {
        // Removes existing markers first, so a repeated load does not duplicate them.
        map.clear();
        //Agregar markers
        for (int i = 0; i < couponByCategory.getTiendas().size(); i++) {
            // Each store is handled in its own try, so an element that fails, for example with a
            // non-numeric lat or lng, is skipped without stopping the loop.
            try {
                Tienda tienda = (Tienda) couponByCategory.getTiendas().get(i);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(Double.parseDouble(tienda.getLat()), Double.parseDouble(tienda.getLng())));

                markerOptions.title(tienda.getName());

                map.addMarker(markerOptions);
            } catch (Exception ex){
                //no agregar punto
            }
        }

        // Centers on the first store at zoom 12. If the first store's coordinates do not parse,
        // the camera is left where it is.
        if (!couponByCategory.getTiendas().isEmpty()) {
            try {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(((Tienda) couponByCategory.getTiendas().get(0)).getLat()), Double.parseDouble(((Tienda) couponByCategory.getTiendas().get(0)).getLng())), 12));
            } catch (Exception ex){
                //no mover la camara
            }
        }
    }
}
