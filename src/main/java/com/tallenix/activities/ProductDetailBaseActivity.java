/*
 * Base activity for product detail screens. It binds the product image and, once onCreate has run,
 * lets updateViews move the image up by half the scroll offset.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.tallenix.R;
import com.nineoldandroids.view.ViewHelper;

public abstract class ProductDetailBaseActivity extends BonusBaseActivity {

    @BindView(R.id.prod_detail_iv)
    ImageView ivProduct;

    private boolean mReady;
    protected int mFlexibleSpaceImageHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReady = true;
    }

    protected void updateViews(int scrollY, boolean animated) {
        if (!mReady) {
            return;
        }

        // Translate image.
        ViewHelper.setTranslationY(ivProduct, -scrollY / 2);
    }


}
