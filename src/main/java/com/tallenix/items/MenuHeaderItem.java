/*
 * Produces the header row of a menu that carries no data and offers a logout action. getView
 * reuses or inflates item_menu_header. It then wires the logout text to call the listener supplied
 * through setOnclickLogout.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alexzh.circleimageview.CircleImageView;
import com.tallenix.R;
import com.tallenix.listeners.OnClickLogoutListener;
import com.utilities.adapter.Item;

public class MenuHeaderItem implements Item {
    private OnClickLogoutListener onClickLogoutListener;

    public MenuHeaderItem() {
    }

    /**
     * The header holds no data, so getData returns null and setData ignores its argument.
     */
    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;

        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_header, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }

        // A new listener is attached on every getView, replacing any earlier one on a recycled
        // row. The anonymous class reads the field when tapped, so setOnclickLogout can be called
        // before or after the view is built.
        viewHolder.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, the tap does nothing.
                if (onClickLogoutListener != null) {
                    onClickLogoutListener.onLogout();
                }
            }
        });


        return convertView;
    }

    public void setOnclickLogout(OnClickLogoutListener onClickLogoutListener) {
        this.onClickLogoutListener = onClickLogoutListener;
    }

    class ViewHolder {
        @BindView(R.id.menu_header_tv_name)
        TextView tvName;
        @BindView(R.id.menu_header_tv_logout)
        TextView tvLogout;
        @BindView(R.id.imageView)
        CircleImageView iv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
