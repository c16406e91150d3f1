/*
 * Confirms that a favourite was added, by reusing the transfer-finish layout with its transfer
 * detail hidden, a favourites title, an added message and a blue check icon. Its return button
 * goes back to the previous screen.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;

public class FavoriteAddedActivity extends BonusBaseActivity {

    @BindView(R.id.transfer_finish_ll_detail_transfer)
    LinearLayout llDetailTransfer;
    @BindView(R.id.finish_transfer_tv)
    TextView tvMessage;
    @BindView(R.id.finish_transfer_iv)
    ImageView iv;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer_finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transfer detail block belongs to the shared layout and has no use on this screen.
        llDetailTransfer.setVisibility(View.GONE);
        tvBarTittle.setText(R.string.favourites);
        tvMessage.setText(R.string.favorite_added);
        iv.setImageResource(R.drawable.ic_check_blue);
    }

    /**
     * The binding class wires the layout's return button to this override, so the button behaves
     * like the system back key.
     */
    @OnClick(R.id.transfer_soles_finish_tv_btn_return)
    @Override
    public void onClickBack() {
        this.onBackPressed();
    }

}
