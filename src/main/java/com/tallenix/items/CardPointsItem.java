/*
 * Renders one CardBonus as a list row showing its alias, its code with its description, and which
 * operations it is authorized for. getView reuses a row whose tag holds a ViewHolder, or else
 * inflates and binds a new one. It then fills the three labels from the card passed to setData.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.cards.CardBonus;
import com.utilities.adapter.Item;

public class CardPointsItem implements Item {

    private CardBonus cardBonus;

    @Override
    public Object getData() {
        return cardBonus;
    }

    @Override
    public void setData(Object object) {
        // Casts without checking, so any object other than a CardBonus or null throws
        // ClassCastException. Null leaves the labels untouched on the next getView.
        this.cardBonus = (CardBonus) object;
    }


    @Override
    public View getView(View convertView, Context context) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_points_for_card, null);
            holder = new ViewHolder(convertView);
            // Stores the holder as the tag, so a later getView with this row skips inflation and
            // binding.
            convertView.setTag(holder);
        }

        if (cardBonus != null) {
            holder.tvAlias.setText(cardBonus.getAlias());
            holder.tvNumber.setText(cardBonus.getCode() + " (" + cardBonus.getDesc() + ")");
            // "S" marks a flag as enabled. Both set gives "Acumulación, Redención", only
            // accumulation gives "Acumulación", and neither gives an empty label.
            holder.tvAuth.setText((cardBonus.getAcum().equals("S") ? "Acumulación" : "") + (cardBonus.getExchange().equals("S") ? ", " + "Redención" : ""));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_points_for_card_tv_number) TextView tvNumber;
        @BindView(R.id.item_points_for_card_tv_alias) TextView tvAlias;
        @BindView(R.id.item_points_for_card_tv_auth) TextView tvAuth;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
