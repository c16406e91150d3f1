/*
 * Runs the web key creation screen: a greeting and document line from saved preferences above a
 * ViewPager whose pages come from ChangeKeyAdapter. Touches on the pager are swallowed, so pages
 * change only through this activity's methods. Three step labels track pages 0 to 2; onNextStep
 * highlights them and onBackStep grays them, while onSendNewCode, onSentCode and backing from page
 * 3 move one page without touching them. number6Digits is reset to 0 when the user backs onto the
 * first page.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.ChangeKeyAdapter;
import com.tallenix.fragments.ValidateCodeFragment;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;

import java.util.List;

public class CreateWebKeyActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTypeDoc)
    TextView tvTypeDoc;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindViews({R.id.tvStep1, R.id.tvStep2, R.id.tvStep3})
    List<TextView> steps;

    /**
     * Reset to 0 whenever onBackStep lands on page 0.
     */
    private int number6Digits = 0;

    /**
     * Public field set by onSentCode to the last chosen destination.
     */
    public int selectedDestination = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_web_key);
        ButterKnife.bind(this);

        ExistsClientBonusResponse userInfo = SharedPreferencesManager.getUser(this);
        tvName.setText(getString(R.string.hello_user, userInfo.getPrsPriNom()));

        String codName = SharedPreferencesManager.getString(this, "pers_cod_name");
        String nroDoc = SharedPreferencesManager.getString(this, "pers_nro_doc");
        tvTypeDoc.setText(getString(R.string.doc_tipo_nro, codName, nroDoc));

        viewPager.setAdapter(new ChangeKeyAdapter(getSupportFragmentManager()));
        // Bloquea el deslizamiento manual entre pasos
        viewPager.setOnTouchListener((v, event) -> true);
    }

    /**
     * Page 0 leaves the screen. Page 3 only steps back, because steps holds labels for indexes 0
     * to 2 and onBackStep would index past them. Other pages go through onBackStep.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else if (viewPager.getCurrentItem() == 3) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            onBackStep();
        }
    }

    /**
     * The label is styled after the page change, so it marks the new page: from page 0 the label
     * at index 1 turns yellow with blue text.
     */
    public void onNextStep() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        nextStepBackground();
    }

    private void nextStepBackground() {
        int index = viewPager.getCurrentItem();
        steps.get(index).setBackgroundResource(R.drawable.bg_item_product_yellow);
        steps.get(index).setTextColor(getResources().getColor(R.color.blue_app, getTheme()));
    }

    /**
     * Grays the label of the page being left before moving back: on page 2, label 2 turns gray and
     * page 1 shows; backing from page 1 to 0 also sets number6Digits to 0.
     */
    public void onBackStep() {
        int index = viewPager.getCurrentItem();
        steps.get(index).setBackgroundResource(R.drawable.bg_step_gray);
        steps.get(index).setTextColor(getResources().getColor(R.color.gray_light, getTheme()));

        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        if (viewPager.getCurrentItem() == 0) {
            number6Digits = 0;
        }
    }

    /**
     * Moves forward without styling any step label.
     */
    public void onSendNewCode() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void onSentCode(int selectedDestination) {
        this.selectedDestination = selectedDestination;
        // The page it returns to receives the chosen destination. The fragment list is not in page
        // order once the last page was swapped, so the code page is found by its type.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ValidateCodeFragment) ((ValidateCodeFragment) fragment).update(selectedDestination);
        }
    }

    public int getNumber6Digits() {
        return number6Digits;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public CreateWebKeyActivity setNumber6Digits(int number6Digits) {
        this.number6Digits = number6Digits;
        return this;
    }

    @OnClick(R.id.btnBack)
    void onBack(){
        onBackPressed();
    }

}
