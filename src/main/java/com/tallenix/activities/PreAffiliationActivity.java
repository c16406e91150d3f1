/*
 * Pre-affiliation screen that pages through banners fetched from the server and lets the user go
 * on to affiliation. onCreate sets the layout, binds views and starts getBanners. The Retrofit
 * callback hides the progress bar and hands the list to loadViewPager, which builds the pager
 * adapter and circle tabs. mSelected is the shared page index: the tab listener updates it, and
 * the previous and next buttons move it one step within the adapter's range before moving the
 * pager.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.PagerImageAdapter;
import com.tallenix.entities.Banner;
import com.tallenix.items.ViewFlowItem;
import com.tallenix.network.ApiClient;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PreAffiliationActivity extends BaseActivity {

    @BindView(R.id.home_viewpager)
    ViewPager homePager;
    @BindView(R.id.home_tab)
    TabLayout mTabs;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    /**
     * Index of the current page; it starts at 0, and onPrevious and onNext keep it between 0 and
     * count minus 1.
     */
    int mSelected = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_affiliation);
        // Binding must come after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        getBanners();
    }

    private void getBanners(){
        mProgress.setVisibility(View.VISIBLE);
        ApiClient.getServiceClient(this).getBannersAffiliation(new Callback<List<Banner>>() {
            @Override
            public void success(List<Banner> banners, Response response) {
                mProgress.setVisibility(View.GONE);
                loadViewPager(banners);
            }

            @Override
            public void failure(RetrofitError error) {
                // If the activity is already finishing, the failure is ignored, so no alert
                // appears on a closing screen.
                if (!isFinishing()){
                    mProgress.setVisibility(View.GONE);
                    showAlert(getString(R.string.error_network_connection), true, null);
                }
            }
        });
    }

    private void loadViewPager(List<Banner> banners) {
        List<ViewFlowItem> items = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            ViewFlowItem item = new ViewFlowItem();
            item.setData(banners.get(i));
            items.add(item);
        }
        PagerImageAdapter adapter = new PagerImageAdapter(this, items);
        homePager.setAdapter(adapter);
        mTabs.setupWithViewPager(homePager);
        // Keeps every banner page alive instead of recreating pages that go off screen; for
        // example, 5 banners keep all 5 pages.
        homePager.setOffscreenPageLimit(banners.size());

        for (int j = 0; j < items.size(); j++) {
            // setupWithViewPager has already created the tabs, and each one gets a tab_circle view
            // in place of a text label.
            View tab = View.inflate(this, R.layout.tab_circle, null);
            mTabs.getTabAt(j).setCustomView(tab);
        }

        mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the TabLayout, so both swipes and tab taps keep
                // mSelected in step with the pager.
                mSelected = mTabs.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Moves the pager to the tracked index once the adapter is set; on first load that index
        // is 0.
        homePager.setCurrentItem(mSelected);
    }

    @OnClick(R.id.btnAffiliateNow)
    void onAffiliateNow() {
        startActivity(new Intent(this, AffiliationActivity.class));
        // finish removes this screen, so going back from AffiliationActivity does not return here.
        finish();
    }

    @OnClick(R.id.back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.ivPrevious)
    void onPrevious() {
        if (homePager.getAdapter() != null && mSelected > 0) {
            mSelected--;
            homePager.setCurrentItem(mSelected);
        }
    }

    @OnClick(R.id.ivNext)
    void onNext() {
        // With an adapter count of 3, mSelected goes 0, 1, 2, and further taps at 2 do nothing;
        // the null check skips taps made before the banners load.
        if (homePager.getAdapter() != null && mSelected < homePager.getAdapter().getCount() - 1) {
            mSelected++;
            homePager.setCurrentItem(mSelected);
        }
    }

}
