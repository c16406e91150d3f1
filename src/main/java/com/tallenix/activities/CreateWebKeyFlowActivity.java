/*
 * Hosts a ViewPager of web-key pages from WebKeyAdapter; onNextStep moves to the next page and the
 * back icon leaves the screen.
 */
package com.tallenix.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.WebKeyAdapter;

public class CreateWebKeyFlowActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_key_web_flow);
        // Binding must come after setContentView, or the required viewPager lookup fails.
        ButterKnife.bind(this);
        viewPager.setAdapter(new WebKeyAdapter(getSupportFragmentManager()));
    }

    public void onNextStep() {
        // Moves one page forward; ViewPager clamps a request past the last page to the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        onBackPressed();
    }
}
