/*
 * Shows a full-screen, titleless dialog that reports a finished transaction. The constructors
 * store an optional information text, a return-button label and a back listener, and setCodOpe
 * stores a number. onCreate copies all of these into the bound views. A tap on the return view
 * calls the back listener, if one was given, with that view and then dismisses the dialog. Values
 * set after onCreate has run are not shown, because the views are filled only there.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;

public class FinishTransactionDialog extends Dialog implements View.OnClickListener {
    /**
     * TextView of return.
     */
    @BindView(R.id.dialog_finish_trans_tv_btn_return)
    TextView mTvReturn;

    /**
     * TextView information of transaction.
     */
    @BindView(R.id.dialog_finish_trans_tv_info_transaction)
    TextView mTvInfoMsg;
    /**
     * A null or empty value leaves the text defined in the layout in place.
     */
    String mInformationMsg, mMsgReturn;
    /**
     * View Click Listener.
     */
    View.OnClickListener mOnClickListenerBack;

    /**
     * Context.
     */
    Context mContext;
    /**
     * Shown as its decimal string, so it reads "0" when setCodOpe is never called.
     */
    long mCodOpe;

    /**
     * the TextView of CodOpe.
     */
    @BindView(R.id.dialog_finish_trans_tv_card_origin_selected)
    TextView mTvCodOpe;

    public void setCodOpe(long codOpe) {
        mCodOpe = codOpe;
    }

    public FinishTransactionDialog(Context context) {
        // The full-screen no-title theme makes the dialog cover the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mContext = context;
    }

    public FinishTransactionDialog(Context context, View.OnClickListener onClickListenerBack) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mContext = context;
        mOnClickListenerBack = onClickListenerBack;
    }

    public FinishTransactionDialog(Context context, String informationMsg, View.OnClickListener onClickListenerBack) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mContext = context;
        mOnClickListenerBack = onClickListenerBack;
        mInformationMsg = informationMsg;
    }

    public FinishTransactionDialog(Context context, String informationMsg, String msgReturn, View.OnClickListener onClickListenerBack) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mContext = context;
        mOnClickListenerBack = onClickListenerBack;
        mInformationMsg = informationMsg;
        mMsgReturn = msgReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_finish_transaction);
        ButterKnife.bind(this);
        mTvReturn.setOnClickListener(this);
        // The isEmpty check applies only after the null check, so a null message is never
        // dereferenced.
        if (mInformationMsg != null && !mInformationMsg.isEmpty()) {
            mTvInfoMsg.setText(mInformationMsg);
        }

        if (mMsgReturn != null && !mMsgReturn.isEmpty()) {
            mTvReturn.setText(mMsgReturn);
        }
        // Writes mCodOpe in decimal; for example, 1234 becomes "1234".
        if (mTvCodOpe != null)
            mTvCodOpe.setText(String.valueOf(mCodOpe));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back listener runs before dismiss, so it sees the dialog still showing.
        if (id == R.id.dialog_finish_trans_tv_btn_return) {
            if (mOnClickListenerBack != null) {
                mOnClickListenerBack.onClick(mTvReturn);
            }
            dismiss();
        }
    }
}
