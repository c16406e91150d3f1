/*
 * Shows a titleless loading dialog with two card-logo images that cannot be cancelled by the user.
 * onCreate hides one logo when selectLogoCard is 1 or 2 and leaves both visible otherwise.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.tallenix.R;

public class LoadingPaymentDialog extends Dialog implements View.OnClickListener {
    /**
     * 1 hides ivLogoCardMasterCard, 2 hides ivLogoCardVisa, and any other value, including the
     * starting 0, keeps both.
     */
    int selectLogoCard = 0;

    /**
     * ImageView of Visa.
     */
    @BindView(R.id.iv_logo_card1)
    ImageView ivLogoCardVisa;
    /**
     * ImageView of Card MasterCard.
     */
    @BindView(R.id.iv_logo_card2)
    ImageView ivLogoCardMasterCard;

    public LoadingPaymentDialog(Context context) {
        super(context);
    }

    public LoadingPaymentDialog(Context context, Integer logo) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_payment);
        // Back presses and taps outside do not close the dialog, so code must dismiss it.
        setCancelable(false);
        // For example, selectLogoCard 2 hides ivLogoCardVisa, leaving only ivLogoCardMasterCard
        // visible.
        switch (selectLogoCard) {
            case 1:
                ivLogoCardMasterCard.setVisibility(View.GONE);
                break;
            case 2:
                ivLogoCardVisa.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
