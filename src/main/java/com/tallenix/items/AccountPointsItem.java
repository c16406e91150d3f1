/*
 * Renders one Account as a list row and turns taps in that row into navigation. getView inflates
 * or reuses the row, fills the labels from the account given to setData, then shows or hides
 * sections according to show flags set beforehand. The hosting Activity is kept from getView. The
 * inner ViewHolder's click handlers use that Activity and the item's account to open the detail or
 * movement screens, go back, or hand the account to the transfer listener.
 */
package com.tallenix.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.DetailTransactionPointsActivity;
import com.tallenix.activities.PointsDetailActivity;
import com.tallenix.entities.account.Account;
import com.utilities.adapter.Item;

public class AccountPointsItem implements Item {

    public static String ACCOUNT_ORIGIN_TRANSFER = "account_origin_transfer";
    public static String ACCOUNT_DESTINY_TRANSFER = "account_destiny_transfer";

    private Activity context;

    private Account account;
    /**
     * By default details, transfer and balance are shown, and the back/continue bar and the bonus
     * card number are hidden. Each setter only stores a flag, which the next getView applies.
     */
    private boolean showDetail = true, showTransfer = true, showBalance = true, showBackContinue = false, showCardBonus = false;
    private boolean showTitleName = false;

    private OnClickTransferListener onClickTransfer;

    public AccountPointsItem() {
    }

    public void setShowBackContinue(boolean showBackContinue) {
        this.showBackContinue = showBackContinue;
    }

    @Override
    public Object getData() {
        return account;
    }

    @Override
    public void setData(Object object) {
        // An object that is not an Account, including null, is ignored, so the previously set
        // account stays.
        if (object instanceof Account) {
            this.account = (Account) object;
        }
    }

    public void showTitleName(boolean showTitleName) {
        this.showTitleName = showTitleName;
    }

    public void showBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    public void showDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setShowCardBonus(boolean showCardBonus) {
        this.showCardBonus = showCardBonus;
    }

    public void showTransfer(boolean showTransfer) {
        this.showTransfer = showTransfer;
    }

    @Override
    public View getView(View convertView, Context context) {
        // The cast requires an Activity, and any other Context throws ClassCastException. The
        // stored Activity is what the click handlers use to start screens and to go back.
        this.context = (Activity) context;

        ViewHolder holder;
        // A convertView is reused only when its tag is a ViewHolder; otherwise a fresh layout is
        // inflated and bound.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_points, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(convertView);
        }

        if (account != null) {
            // Shows the person code, a dash and the account code; for example 1020 and 7 give
            // "1020-7".
            holder.tvAccountNumber.setText(account.getPersCod() + "-" + account.getCode());
            holder.tvHolder.setText(account.getPersNom());
            // Matches type names that begin with "tit" in any case, such as "Titular". For other
            // types tvName is not set here.
            if (account.getTypeNomb().toLowerCase().startsWith("tit")) {
                holder.tvName.setText(R.string.nombre_del_titular);
            }

            holder.tvType.setText(account.getTypeNomb());

            // A null or empty bonus card number leaves the field's text unchanged.
            if (account.getCardBonusNumber() != null && !account.getCardBonusNumber().isEmpty()) {
                holder.tvNumberBonusInput.setText(account.getCardBonusNumber());
            }

            if (account.getSalDsp() == null) {
                holder.tvBalanceInput.setText("");
            } else {
                // Surrounding spaces are trimmed and the value is truncated toward zero, so "
                // 1250.75 " shows "1250" and "-3.9" shows "-3". Text that is not a number makes
                // parseFloat throw NumberFormatException.
                holder.tvBalanceInput.setText((int) Float.parseFloat(account.getSalDsp().trim()) + "");
            }

            holder.tvNameTitle.setText(account.getPersNom() + " (" + account.getTypeNomb() + ")");

        }

        // Visibility is applied even when no account is set, so the flags also shape an empty row.
        holder.tvBalanceInput.setVisibility(showBalance ? View.VISIBLE : View.GONE);
        holder.tvBalanceTitle.setVisibility(showBalance ? View.VISIBLE : View.GONE);
        holder.flTransfer.setVisibility(showTransfer ? View.VISIBLE : View.GONE);
        holder.tvDetails.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        holder.tvNameTitle.setVisibility(showTitleName ? View.VISIBLE : View.GONE);
        holder.llContBackContinue.setVisibility(showBackContinue ? View.VISIBLE : View.GONE);
        holder.tvNumberBonus.setVisibility(showCardBonus ? View.VISIBLE : View.GONE);
        holder.tvNumberBonusInput.setVisibility(showCardBonus ? View.VISIBLE : View.GONE);


        // Last moves appears only when the balance is shown and details are hidden. With the
        // defaults, where both are shown, it stays gone.
        if (showBalance) {
            holder.tvLastMoves.setVisibility(showDetail ? View.GONE : View.VISIBLE);
        }else {
            holder.tvLastMoves.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setOnClickTransfer(OnClickTransferListener onClickTransfer) {
        this.onClickTransfer = onClickTransfer;
    }

    public interface OnClickTransferListener {
        void onClickTransfer(Account account);
    }

    /**
     * Not static, so its handlers read the enclosing item's context and account as they are at the
     * moment of the tap.
     */
    public class ViewHolder {

        @BindView(R.id.tv_number_input) TextView tvAccountNumber;
        @BindView(R.id.tv_name_input) TextView tvHolder;
        @BindView(R.id.tv_role_input) TextView tvType;
        @BindView(R.id.tv_balance_input) TextView tvBalanceInput;
        @BindView(R.id.tv_number_bonus) TextView tvNumberBonus;
        @BindView(R.id.tv_number_bonus_input) TextView tvNumberBonusInput;
        @BindView(R.id.tv_balance) TextView tvBalanceTitle;

        @BindView(R.id.item_account_points_tv_details) TextView tvDetails;
        @BindView(R.id.item_account_points_fl_cont_transfer) FrameLayout flTransfer;
        @BindView(R.id.item_account_points_tv_last_moves) TextView tvLastMoves;
        @BindView(R.id.tv_name_title) TextView tvNameTitle;
        @BindView(R.id.tv_name) TextView tvName;

        @BindView(R.id.item_account_points_ll_cont_back_continue) LinearLayout llContBackContinue;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_account_points_back)
        void onClickBack() {
            // Acts on the Activity stored by getView.
            context.onBackPressed();
        }

        @OnClick(R.id.item_account_points_tv_details)
        void onClickDetail() {
            // The account is passed as the "account" extra, and the transition slides the new
            // screen in from the right.
            Intent i = new Intent(context, PointsDetailActivity.class);
            i.putExtra("account", account);
            context.startActivity(i);
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        @OnClick(R.id.item_account_points_fl_cont_transfer)
        void onClickTransfer() {
            // Calls the listener from setOnClickTransfer with the account this item currently
            // holds.
            onClickTransfer.onClickTransfer(account);
        }

        @OnClick(R.id.item_account_points_tv_last_moves)
        void onClickLastMoves() {
            // Same launch pattern as onClickDetail, but opens the transaction screen for this
            // account.
            Intent i = new Intent(context, DetailTransactionPointsActivity.class);
            i.putExtra("account", account);
            context.startActivity(i);
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

}
