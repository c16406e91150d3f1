/*
 * Shows one row per Account with its number, type, owner and current points, and passes a tapped
 * row's Account to the listener given through setOnItemClickListener. Rows read the list handed to
 * the constructor directly, so it must not change without notifying the adapter. The listener must
 * be set before any row is tapped, since the click handler calls it without a null check.
 */
package com.tallenix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.entities.account.Account;

import java.util.List;

public class BuyPointsAdapter extends RecyclerView.Adapter<BuyPointsAdapter.AccountHolder> {

    List<Account> accounts;
    onItemClickListener onItemClickListener;
    int pos = -1;

    public BuyPointsAdapter(List<Account> accounts) {
        this.accounts = accounts;
    }

    /**
     * Returns only the first account; an empty list makes this throw IndexOutOfBoundsException.
     */
    public Account getAccounts() {
        return accounts.get(0);
    }

    @NonNull
    @Override
    public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_points, parent, false);
        return new AccountHolder(vh);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
        // The number shows AsoCod and Code joined by " - ", so AsoCod 12 and Code 345 give "12 -
        // 345".
        String n1 = String.valueOf(accounts.get(position).getAsoCod());
        int n2 = accounts.get(position).getCode();
        holder.nroAccount.setText(n1+" - "+n2);
        holder.typeAccount.setText(accounts.get(position).getTypeNomb());
        holder.ownAccount.setText(accounts.get(position).getAsoNom());
        // Keeps the text of SalVig before the first dot and removes all whitespace, so "1 250.75"
        // becomes "1250"; with no dot, the whole value is kept.
        String[] c = accounts.get(position).getSalVig().split("\\.");
        holder.currentAccount.setText(c[0].replaceAll("\\s", ""));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the Account at the bound position to the listener.
                onItemClickListener.onItemCLick(accounts.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemCLick(Account account);
    }

    /**
     * Looks up the row's views once, so binding only sets their text.
     */
    public class AccountHolder extends RecyclerView.ViewHolder {

        CheckBox check;
        TextView nroAccount;
        TextView typeAccount;
        TextView ownAccount;
        TextView currentAccount;


        public AccountHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            nroAccount = itemView.findViewById(R.id.tv_nro_account);
            typeAccount = itemView.findViewById(R.id.tv_type_account_value);
            ownAccount = itemView.findViewById(R.id.tv_own_account_value);
            currentAccount = itemView.findViewById(R.id.tv_current_points_value);
        }
    }
}
