/*
 * Shows one row per Card with its role and account number, and passes a tapped row's Card to the
 * listener given through setOnItemClickListener. That listener must be set before the first tap,
 * because the click handler calls it without a null check.
 */
package com.tallenix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.network.entities_v2.result.bonus.ws110.Card;

import java.util.List;

public class CardPointsAdapter extends RecyclerView.Adapter<CardPointsAdapter.CardHolder> {

    List<Card> cards;
    boolean[] checkeds;
    onItemClickListener onItemClickListener;
    int pos = -1;

    public CardPointsAdapter(List<Card> cards) {
        this.cards = cards;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_points_item, parent, false);
        return new CardHolder(vh);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // The role line is the my_cards_points_rol format string filled with the card's
        // PcTaTipNom.
        holder.tvRol.setText(holder.tvRol.getContext().getString(R.string.my_cards_points_rol,
                cards.get(position).getPcTaTipNom()));

        // The account number is CtaPrsCod and CtaCod joined by " - ", so "A7" and 42 give "A7 -
        // 42".
        String c = cards.get(position).getCtaPrsCod().concat(" - ")
                .concat(String.valueOf(cards.get(position).getCtaCod()));
        holder.tvNroAccount.setText(c);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemCLick(cards.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list handed to the constructor, which the adapter keeps by
        // reference.
        return cards.size();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemCLick(Card card);
    }

    public class CardHolder extends RecyclerView.ViewHolder {

        TextView tvRol;
        TextView tvNroAccount;

        /**
         * Finds the role and number views once per holder, so binding only sets text.
         */
        public CardHolder(@NonNull View itemView) {
            super(itemView);
            tvRol = itemView.findViewById(R.id.tv_new_bonus_rol);
            tvNroAccount = itemView.findViewById(R.id.tv_nro_account);
        }
    }
}
