/*
 * Renders a String as an item_spinner_bar row: setData keeps the text and getView puts it into the
 * row's text view, reusing the ViewHolder kept in a recycled row's tag or inflating and binding a
 * new one.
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

public class SpinnerBarItem implements Item {

    private String text;

    @Override
    public Object getData() {
        return text;
    }

    @Override
    public void setData(Object data) {
        // Non-String data, null included, is ignored and the old text stays.
        if (data instanceof String)
            text = (String) data;
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_bar, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // A null text leaves the view empty, since TextView shows null as empty text.
        viewHolder.tv.setText(text);
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_text_tv)
        TextView tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
