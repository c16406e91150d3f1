/*
 * Shows the user's favourite partners grouped by category, and sends each toggle to a REST service
 * through asynchronous Retrofit callbacks, using the stored "pers_code" as the access value.
 * onCreate sets up a vertical RecyclerView and loads only when a connection is available.
 * Otherwise it shows the no-connection text in place of the list. Loading turns the returned
 * categories into Favorite rows for NewFavoriteAdapter. A failed partner add or remove reloads the
 * whole list from the server. loadFavorites binds FavoriteAdapter instead, whose partner and
 * category toggles map to the four add and remove calls.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.adapters.FavoriteAdapter;
import com.tallenix.adapters.NewFavoriteAdapter;
import com.tallenix.entities.CategoriaCupon;
import com.tallenix.entities.CategoryCouponBody;
import com.tallenix.entities.ContainerPartnersAndCategories;
import com.tallenix.entities.Favorite;
import com.tallenix.entities.PartnerBody;
import com.tallenix.entities.PartnersAndCategoriesResponse;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteActivity extends BonusBaseActivity {
    @BindView(R.id.mPartnersAndCategories) RecyclerView mPartnersAndCategories;
    /**
     * This adapter is used only by loadFavorites.
     */
    FavoriteAdapter mAdapter;
    @BindView(R.id.text) TextView mTextPartner;
    @BindView(R.id.textConexion) TextView mTextConexion;
    /**
     * A new instance is created on each load, which replaces the previous adapter and its click
     * listener.
     */
    NewFavoriteAdapter mFAvoriteAdapter;


    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mPartnersAndCategories.setLayoutManager(linearLayoutManager);
        mPartnersAndCategories.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // verifyConnection is inherited. Without a connection, no request is made and only the
        // connection message stays visible.
        if (verifyConnection()) {
           getPartnersAndCategories();
        } else {
            showAlert(getString(R.string.error_network_connection), true, null);
            mPartnersAndCategories.setVisibility(View.GONE);
            mTextPartner.setVisibility(View.GONE);
            mTextConexion.setVisibility(View.VISIBLE);
        }
    }

    private void getPartnersAndCategories(){
        showProgressDialog(getString(R.string.loading_favourites));
        String authAccess = SharedPreferencesManager.getString(FavoriteActivity.this, "pers_code");
        ApiClient.getServiceClient(this).getPartnersAndCategories(authAccess, new Callback<ContainerPartnersAndCategories>() {
            @Override
            public void success(ContainerPartnersAndCategories containerPartnersAndCategories, Response response) {
                dismissProgressDialog();
                // Only the category list from the response is used to build the rows.
                loadFavoritesCategories(containerPartnersAndCategories.getCategories());
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        });
    }

    private void loadFavoritesCategories(List<CategoriaCupon> categories){
        Favorite dataitem;
        List<Favorite> datos = new ArrayList<>();
        // Each category becomes one Favorite holding its partners and name. An empty list gives an
        // empty adapter.
        for(CategoriaCupon categoria : categories){
            dataitem = new Favorite(categoria.getSocios(),categoria.getName());
            datos.add(dataitem);
        }

        mFAvoriteAdapter = new NewFavoriteAdapter(datos);
        mPartnersAndCategories.setAdapter(mFAvoriteAdapter);

        // Each toggle carries its checked state, partner id, position and a type id. Only the
        // first three are read here.
        mFAvoriteAdapter.setOnItemClickListener((isChecked,id,position,typeID)  ->{
            // A position of 200 is handled as a failure. It shows the connection alert instead of
            // calling the service.
            if (position != 200) {
                if (isChecked) {
                    addPartner(id);
                }else{
                    removePartner(id);
                }
            }else{
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        });
    }

    private void loadFavorites(ContainerPartnersAndCategories containerPartnersAndCategories){

        // The adapter is built from the first entry of the response's partners-and-categories
        // list, cast to PartnersAndCategoriesResponse.
        mAdapter = new FavoriteAdapter((PartnersAndCategoriesResponse) containerPartnersAndCategories.getPartnersAndCategoriesResponses().get(0));
        mPartnersAndCategories.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
            @Override
            public void onPartnerClick(boolean isChecked, String partnerId) {
                if (isChecked) {
                    addPartner(partnerId);
                }else{
                    removePartner(partnerId);
                }
            }

            @Override
            public void onCategoryClick(boolean isChecked, String categoryId) {
                if (isChecked) {
                    addCategory(categoryId);
                }else{
                    removeCategory(categoryId);
                }
            }
        });
    }

    /**
     * Both category calls only dismiss the dialog, on success and on failure alike. They show no
     * alert and do not reload.
     */
    private void removeCategory(String categoryId){
        showProgressDialog(getString(R.string.loading));
        String authAccess = SharedPreferencesManager.getString(FavoriteActivity.this, "pers_code");
        ApiClient.getServiceClient(this).removeCategoryCoupon(authAccess, new CategoryCouponBody(categoryId), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }
    private void addCategory(String categoryId){
        showProgressDialog(getString(R.string.loading));
        String authAccess = SharedPreferencesManager.getString(FavoriteActivity.this, "pers_code");
        ApiClient.getServiceClient(this).addCategoryCoupon(authAccess, new CategoryCouponBody(categoryId), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }

    private void removePartner(String partnerId){
        showProgressDialog(getString(R.string.remove_partner));
        String authAccess = SharedPreferencesManager.getString(FavoriteActivity.this, "pers_code");
        ApiClient.getServiceClient(this).removePartner(authAccess, new PartnerBody(partnerId), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // After a failed partner change, the list is fetched again so it shows the
                // server's state rather than the local toggle.
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), true, null);
                getPartnersAndCategories();
            }
        });
    }
    private void addPartner(String partnerId){
        showProgressDialog(getString(R.string.add_partner));
        String authAccess = SharedPreferencesManager.getString(FavoriteActivity.this, "pers_code");
        ApiClient.getServiceClient(this).addPartner(authAccess, new PartnerBody(partnerId), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // As with removal, a failed add alerts the user and reloads the list from the
                // server.
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), true, null);
                getPartnersAndCategories();
            }
        });
    }

}
