/*
 * Runs a three-page full-screen tutorial overlay. onCreate first sets a medium font on part of
 * several texts through setTypeFaceSpan. The Previous and Next buttons then move a step index
 * between 0 and 2, cross-fading the page views with hideView and showView and retinting three
 * number indicators. The step field is the only shared state, and each button's switch assumes the
 * step moved by one from the neighbouring page.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;
import com.tallenix.utils.CustomTypefaceSpan;

public class MainDialog extends Dialog {

    /**
     * Current page index; both buttons clamp it, so it stays within 0 to 2.
     */
    private int step = 0;

    public MainDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replaces the ColorDrawable set on the line above, so this resource is the background
        // that ends up applied.
        getWindow().setBackgroundDrawableResource(R.color.full_transparent);
        setContentView(R.layout.dialog_main);
        // Stretches the window to the whole screen instead of the default dialog size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);

        View tutorial1 = findViewById(R.id.tutorial1);
        View tutorial2 = findViewById(R.id.tutorial2);
        View tutorial3 = findViewById(R.id.tutorial3);
        View viewNumber1 = findViewById(R.id.viewNumber1);
        View viewNumber2 = findViewById(R.id.viewNumber2);
        View viewNumber3 = findViewById(R.id.viewNumber3);
        TextView tvSidebar = findViewById(R.id.tvSidebar);
        TextView tvMap = findViewById(R.id.tvMap);
        TextView tvPoints = findViewById(R.id.tvPoints);

        // On each first-page text the font covers only the first line: the span runs from 0 to the
        // first newline. A string without a newline gives -1, and setSpan rejects that range.
        setTypeFaceSpan(tvSidebar, getContext().getString(R.string.tutorial1_sidebar), 0, getContext().getString(R.string.tutorial1_sidebar).indexOf("\n"));
        setTypeFaceSpan(tvMap, getContext().getString(R.string.tutorial1_map), 0, getContext().getString(R.string.tutorial1_map).indexOf("\n"));
        setTypeFaceSpan(tvPoints, getContext().getString(R.string.tutorial1_accumulate_points), 0, getContext().getString(R.string.tutorial1_accumulate_points).indexOf("\n"));

        TextView tvSolesPoints = findViewById(R.id.tvSolesPoints);
        TextView tvCoupons = findViewById(R.id.tvCoupons);
        String tvSolesPointsText = getContext().getString(R.string.tutorial2_soles_points);
        // The searched substrings must occur in the resource strings. A missing one yields -1 and
        // an invalid span range.
        setTypeFaceSpan(tvSolesPoints, tvSolesPointsText, tvSolesPointsText.indexOf("Tus"), tvSolesPointsText.indexOf("."));

        String tvCouponsText = getContext().getString(R.string.tutorial2_coupons);
        setTypeFaceSpan(tvCoupons, tvCouponsText, tvCouponsText.indexOf("el"), tvCouponsText.indexOf("ti") + 2);

        TextView tvProducts = findViewById(R.id.tvProducts);
        TextView tvCarrito = findViewById(R.id.tvCarrito);
        String tvProductsText = getContext().getString(R.string.tutorial3_discover);
        // Adding the match length moves the end past the matched text so it is included; a match
        // of "os" at index 10 ends the span at 12.
        setTypeFaceSpan(tvProducts, tvProductsText, 0, tvProductsText.indexOf("os") + 2);

        String tvCartText = getContext().getString(R.string.tutorial3_carrito);
        setTypeFaceSpan(tvCarrito, tvCartText, 0, tvCartText.indexOf("rlo") + 3);

        findViewById(R.id.btnGotIt).setOnClickListener(v -> dismiss());

        findViewById(R.id.btnPrevious).setOnClickListener(v -> {
            // The step is decremented first, then the page for the new step is shown, so going
            // back from step 1 runs case 0, which hides page 2 and shows page 1.
            if(step > 0){
                step--;
            }

            switch (step) {
                case 0:
                    hideView(tutorial2);
                    showView(tutorial1);
                    // A null tint lets the current page's indicator show its own background, while
                    // the indicator of the page just left is tinted white.
                    viewNumber1.setBackgroundTintList(null);
                    viewNumber2.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.white)));
                    break;
                case 1:
                    hideView(tutorial3);
                    showView(tutorial2);
                    viewNumber2.setBackgroundTintList(null);
                    viewNumber3.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.white)));
                    break;
            }
        });

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // Mirrors Previous: from step 0 the step becomes 1, and case 1 fades page 1 out and
            // page 2 in.
            if(step < 2){
                step++;
            }

            switch (step){
                case 1:
                    hideView(tutorial1);
                    showView(tutorial2);
                    viewNumber1.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.white)));
                    viewNumber2.setBackgroundTintList(null);
                    break;
                case 2:
                    hideView(tutorial2);
                    showView(tutorial3);
                    viewNumber2.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.white)));
                    viewNumber3.setBackgroundTintList(null);
                    break;
            }

        });

    }

    private void hideView(View view){
        // Fades out over 500 ms and only then sets INVISIBLE, so the view keeps its space in the
        // layout.
        view.animate().alpha(0).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
        }).start();
    }

    private void showView(View view){
        // The view becomes visible at once but waits 500 ms before fading in, so the fade starts
        // as a hideView begun at the same moment finishes.
        view.setVisibility(View.VISIBLE);
        view.animate().setStartDelay(500).alpha(1).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    private void setTypeFaceSpan(TextView textView, String textText, int start, int end){
        SpannableString contentText = new SpannableString(textText);
        // The font is loaded from assets again on every call, once per styled text.
        Typeface fontName = Typeface.createFromAsset(getContext().getAssets(), "fonts/MarkPro-Medium.otf");
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's start falls outside it and
        // text inserted at its end falls inside it.
        contentText.setSpan(new CustomTypefaceSpan("", fontName), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(contentText);
    }

}
