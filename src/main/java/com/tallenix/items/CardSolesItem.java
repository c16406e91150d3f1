/*
 * Supplies one list row showing a soles account card. Setters choose which parts of the row are
 * visible and which account it shows, and getView inflates or reuses the row, binds the account's
 * fields and returns it. The inner ViewHolder keeps the row's views and handles taps, reading the
 * account, context and reload listener from the item that built it: last moves and transfer start
 * activities with the account as an extra, while charge goes to the OnReloadSoles callback.
 * getView must run before any tap, since it sets the Activity the handlers start from.
 */
package com.tallenix.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.DetailTransactionSolesActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SelectBonusAccountActivity;
import com.tallenix.activities.TransferSolesStep1Activity;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.fragments.MyPointsFragment;
import com.tallenix.fragments.MySolesFragment;
import com.utilities.adapter.Item;

public class CardSolesItem implements Item {

    /**
     * Intent extra key that carries the account to the activities started from this row.
     */
    public static final String ORIGIN_ACCOUNT = "origin_account_user";

    private AccountTransferSoles mAccountTransferSoles;
    private OnReloadSoles mReloadSoles;
    /**
     * Set on each getView call and used by the click handlers to start activities.
     */
    private Activity context;
    private MainActivity contextMain;
    /**
     * By default saldo, new bonus and detail are hidden and the other parts are shown. Most flags
     * are read only when a row is inflated, so changing one later has no effect on a reused row;
     * charge and transfer are also reapplied on every bind while an account is set.
     */
    private boolean mShowSaldo;
    private boolean mShowLastMoves = true;
    private boolean mShowChargeSoles = true;
    private boolean mShowMasterCard = true;
    private boolean mShowNewBonus = false;
    private boolean mShowDetail = false;
    private boolean mShowTransferSoles = true;

    public void setmShowDetail(boolean mShowDetail) {
        this.mShowDetail = mShowDetail;
    }

    public interface OnReloadSoles {
        void reloadSoles(AccountTransferSoles mAccountTransferSoles);
    }

    public void setmReloadSoles(OnReloadSoles mReloadSoles) {
        this.mReloadSoles = mReloadSoles;
    }

    public void setShowNewBonus(boolean mShowNewBonus) {
        this.mShowNewBonus = mShowNewBonus;
    }

    public void setShowMasterCard(boolean mShowMasterCard) {
        this.mShowMasterCard = mShowMasterCard;
    }

    public void setAccountTransferSoles(AccountTransferSoles mAccountTransferSoles) {
        this.mAccountTransferSoles = mAccountTransferSoles;
    }

    public void setShowChargeSoles(boolean mShowChargeSoles) {
        this.mShowChargeSoles = mShowChargeSoles;
    }

    public void setShowSaldo(boolean mShowSaldo) {
        this.mShowSaldo = mShowSaldo;
    }

    public void setShowLastMoves(boolean mShowLastMoves) {
        this.mShowLastMoves = mShowLastMoves;
    }

    public void setShowTransferSoles(boolean mShowTransferSoles) {
        this.mShowTransferSoles = mShowTransferSoles;
    }

    @Override
    public Object getData() {
        return mAccountTransferSoles;
    }

    @Override
    public void setData(Object data) {
        // Data of any other type is ignored and leaves the current account in place.
        if (data instanceof AccountTransferSoles) this.mAccountTransferSoles = (AccountTransferSoles) data;
    }

    @Override
    public View getView(View convertView, Context context) {
        if (context instanceof MainActivity) this.contextMain = (MainActivity) context;
        // The context must be an Activity; any other kind makes this cast throw
        // ClassCastException.
        this.context = (Activity) context;
        ViewHolder viewHolder;
        // A recycled row is reused only if its holder was made by this same item, because the
        // holder's click handlers read this instance's fields; a row from another item is replaced
        // by a fresh inflation.
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && ((ViewHolder) convertView.getTag()).owner() == this) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_soles_for_card, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tvChargeSoles.setVisibility(mShowChargeSoles ? View.VISIBLE : View.GONE);
            viewHolder.tvSoles.setVisibility(mShowSaldo ? View.VISIBLE : View.GONE);
            viewHolder.tvTitleSoles.setVisibility(mShowSaldo ? View.VISIBLE : View.GONE);
            viewHolder.tvNumberMasterCard.setVisibility(mShowMasterCard ? View.VISIBLE : View.GONE);
            viewHolder.tvNumberMasterCardTitle.setVisibility(mShowMasterCard ? View.VISIBLE : View.GONE);
            viewHolder.tvNewBonusNumber.setVisibility(mShowNewBonus ? View.VISIBLE : View.GONE);
            viewHolder.tvNewBonusTitle.setVisibility(mShowNewBonus ? View.VISIBLE : View.GONE);
            viewHolder.tvLastMoves.setVisibility(mShowLastMoves ? View.VISIBLE : View.GONE);
            viewHolder.tvTransferSoles.setVisibility(mShowTransferSoles ? View.VISIBLE : View.GONE);
            viewHolder.tvDetail.setVisibility(mShowDetail ? View.VISIBLE : View.GONE);
            convertView.setTag(viewHolder);
        }
        // With no account set, a new row keeps its empty texts and a reused row keeps whatever it
        // showed before.
        if (mAccountTransferSoles != null) {
            viewHolder.tvCardTitle.setText(mAccountTransferSoles.getTitleCard());
            // The balance is parsed from its string form, formatted to two decimals, and any comma
            // is turned into a dot for locales that use a comma separator; for example 12.5
            // becomes "S/. 12.50".
            viewHolder.tvSoles.setText("S/. " + (String.format("%.2f", Double.valueOf(mAccountTransferSoles.getBalanceAccount().toString()))).replace(",", "."));
            viewHolder.tvNumberCard.setText(mAccountTransferSoles.getCardBonusNumber());
            viewHolder.tvAlias.setText(mAccountTransferSoles.getAlias());
            viewHolder.tvNumberMasterCard.setText(mAccountTransferSoles.getMastercardNumber());
            // A missing new bonus number is shown as empty text.
            viewHolder.tvNewBonusNumber.setText(mAccountTransferSoles.getNewBonusNumber() != null ? mAccountTransferSoles.getNewBonusNumber() : "");
            // Reapplied on every bind so that a reused row follows the current flags for these two
            // actions.
            viewHolder.tvTransferSoles.setVisibility(mShowTransferSoles ? View.VISIBLE : View.GONE);
            viewHolder.tvChargeSoles.setVisibility(mShowChargeSoles ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    /**
     * Being an inner class, it reaches the enclosing item's account, context and listener.
     * ButterKnife.bind finds the matching ViewBinding class, which fills these fields and wires
     * the three clicks.
     */
    class ViewHolder {
        @BindView(R.id.item_soles_for_card_tv_role_account)   TextView tvCardTitle;
        @BindView(R.id.item_soles_for_card_tv_number_mastercard) TextView  tvNumberMasterCard;
        @BindView(R.id.tv_number_mastercard_title)    TextView tvNumberMasterCardTitle;
        @BindView(R.id.item_soles_for_card_tv_new_bonus)    TextView tvNewBonusNumber;
        @BindView(R.id.tv_new_bonus_title)    TextView tvNewBonusTitle;
        @BindView(R.id.item_soles_for_card_tv_card_bonus)     TextView tvNumberCard;
        @BindView(R.id.item_soles_for_card_tv_alias)          TextView tvAlias;
        @BindView(R.id.item_soles_for_card_tv_soles)          TextView tvSoles;
        @BindView(R.id.item_soles_for_card_tv_soles_title)    TextView tvTitleSoles;
        @BindView(R.id.item_soles_for_card_last_moves)        TextView tvLastMoves;
        @BindView(R.id.item_soles_for_card_tv_charge_soles)   TextView tvChargeSoles;
        @BindView(R.id.item_soles_for_card_tv_transfer_soles) TextView tvTransferSoles;
        @BindView(R.id.item_soles_detail)                     TextView tvDetail;

        public ViewHolder(View view) {ButterKnife.bind(this, view);}

        /**
         * Used by getView to tell whether a recycled row was built by this item.
         */
        private CardSolesItem owner() {
            return CardSolesItem.this;
        }

        @OnClick(R.id.item_soles_for_card_last_moves)
        public void onClickLastMoves() {
            Intent intent = new Intent(context, DetailTransactionSolesActivity.class);
            intent.putExtra(ORIGIN_ACCOUNT, mAccountTransferSoles);
            context.startActivity(intent);
        }

        @OnClick(R.id.item_soles_for_card_tv_charge_soles)
        public void onClickInitChargeSoles() {
            // Needs a listener set through setmReloadSoles before this view is tapped; the account
            // passed is null if none was set.
            mReloadSoles.reloadSoles(mAccountTransferSoles);
        }

        @OnClick(R.id.item_soles_for_card_tv_transfer_soles)
        public void onClickTransferSoles( ) {
            // When charging is shown, the user first picks a bonus account; otherwise the flow
            // goes straight to the first transfer step with type_transfer 2. Both paths mark the
            // flow as a soles transfer, not a points transfer.
            if (mShowChargeSoles) {
                Intent intent = new Intent(context, SelectBonusAccountActivity.class);
                intent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, true);
                intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, false);
                intent.putExtra(ORIGIN_ACCOUNT, mAccountTransferSoles);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, TransferSolesStep1Activity.class);
                intent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, true);
                intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, false);
                intent.putExtra(ORIGIN_ACCOUNT, mAccountTransferSoles);
                intent.putExtra("type_transfer", 2);
                context.startActivity(intent);
            }

        }
    }
}
