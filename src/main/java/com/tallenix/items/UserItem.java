/*
 * Renders a String as an item_user row by putting it into the name text view; getView reuses the
 * ViewHolder in a recycled row's tag or inflates and binds a new one.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.utilities.adapter.Item;

public class UserItem implements Item {

    /**
     * Holds the last value passed to setData, which getView shows.
     */
    String data;

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        // Null is accepted and shows as empty text; a value that is not a String throws
        // ClassCastException.
        this.data = (String) data;
    }

    @Override
    public View getView(View convertView, Context context) {

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.tvName.setText(data);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_user_tv_name)
        TextView tvName;
        @BindView(R.id.item_user_tv_number)
        TextView tvNumber;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
