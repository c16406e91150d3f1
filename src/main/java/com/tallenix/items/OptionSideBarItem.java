/*
 * Renders one side-menu row from an OptionData. Its colours, icon tint and visibility depend on
 * whether the user is a guest, whether the row is a sub-item and which menu text it shows. An
 * adapter sets the data with setData and then calls getView, which reuses a row view tagged with a
 * ViewHolder or inflates a new one. Rows are told apart by comparing their text to string
 * resources, so a text that matches none gets only the default styling of its branch.
 */
package com.tallenix.items;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.activities.FavoriteActivity;
import com.tallenix.entities.OptionData;
import com.utilities.adapter.Item;

public class OptionSideBarItem implements Item {

    OptionData option;
    /**
     * Holder of the row last rendered; replaced on each getView call.
     */
    ViewHolder viewHolder;


    @Override
    public void setData(Object data) {
        option = (OptionData) data;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public View getView(View convertView, final Context context) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Sub-items get their own layout; the tag set below lets later calls reuse this view
            // without inflating again.
            convertView = LayoutInflater.from(context).inflate(option.isSubItem() ? R.layout.sub_item_option_side_bar : R.layout.item_option_side_bar, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.tvTitle.setText(option.getText());
        viewHolder.ivOption.setImageResource(option.getImage());

        // Guest rows: my coupons gets a blue title and arrow, and Home a gray title and icon.
        // Other root rows are gray, and sub-items are white except all coupons in blue. After
        // that, the exchange points row is hidden.
        if (option.isUserGuest()) {

            //Mis Cupones
            if (option.getText().equals(context.getString(R.string.tabs_my_cupons))){
                viewHolder.ivArrow.setColorFilter(context.getResources().getColor(R.color.blue_app));
                viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.blue_app));
            } else {

                //Home
                if (option.getText().equals(context.getString(R.string.side_bar_home))) {
                    viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray));
                    viewHolder.ivOption.setColorFilter(context.getResources().getColor(R.color.gray));

                } else {

                    viewHolder.ivArrow.setColorFilter(context.getResources().getColor(R.color.gray));

                    //Other roots row
                    if (!option.isSubItem()) {
                        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray));
                    } else {
                        //Cupones Favoritos
                        if (option.getText().equals(context.getString(R.string.side_bar_all_cupons))) {
                            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.blue_app));

                            //Other Side Menu
                        } else {
                            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }
                    viewHolder.ivOption.setColorFilter(context.getResources().getColor(R.color.gray));
                }
            }
            //Hide Points
            if (option.getText().equals(context.getString(R.string.exchange_points))) {
                viewHolder.container.setVisibility(View.GONE);
            } else {
                viewHolder.container.setVisibility(View.VISIBLE);
            }

        } else {
            // Signed-in rows start all blue; only the icon of my coupons keeps its current tint,
            // and only the all-coupons sub-item shows an arrow.
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.blue_app));
            viewHolder.ivArrow.setColorFilter(context.getResources().getColor(R.color.blue_app));

            //Mis cupones keeps its icon color
            if (!option.getText().equals(context.getString(R.string.tabs_my_cupons))){
                viewHolder.ivOption.setColorFilter(context.getResources().getColor(R.color.blue_app));
            }

            //Show Points
            if (option.getText().equals(context.getString(R.string.exchange_points))) {
                viewHolder.container.setVisibility(View.VISIBLE);
            }

            //Cupones favoritos
            if (option.isSubItem()) {
                if (option.getText().equals(context.getString(R.string.side_bar_all_cupons))) {
                    viewHolder.ivArrow.setVisibility(View.VISIBLE);
                    // Tapping the arrow opens FavoriteActivity with the Context passed to getView;
                    // the listener is set again each time this row is rendered.
                    viewHolder.ivArrow.setOnClickListener(v -> {
                        context.startActivity(new Intent(context, FavoriteActivity.class));
                    });
                } else {
                    viewHolder.ivArrow.setVisibility(View.GONE);
                }
            }
        }

        //Home row is always hidden
        if (option.getText().equals(context.getString(R.string.side_bar_home))) {
            viewHolder.container.setVisibility(View.GONE);
        } else if (!option.isUserGuest() || !option.getText().equals(context.getString(R.string.exchange_points))) {
            viewHolder.container.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the four views a row needs, so getView skips the id lookups when a view is reused.
     */
    class ViewHolder {
        @BindView(R.id.tv_item_option_side_bar)
        TextView tvTitle;
        @BindView(R.id.iv_item_option_side_bar)
        ImageView ivOption;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.item_option_sidebar_container)
        RelativeLayout container;

        ViewHolder(View view) {
            // ButterKnife.bind finds OptionSideBarItem$ViewHolder_ViewBinding and its constructor
            // fills the fields; the Unbinder it returns is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
