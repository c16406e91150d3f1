/*
 * Renders a String as a spinner row in one of two modes picked by the constructor: the color
 * constructor uses item_spinner and tints its root and text with color resources, while the layout
 * constructor inflates the caller's layout and leaves its colors alone. getView reuses the
 * ViewHolder in a recycled row's tag or inflates and binds a new one.
 */
package com.tallenix.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.utilities.adapter.Item;

public class SpinnerItem implements Item {

    private String type;
    private int textColor;
    private int backgroundColor;
    /**
     * -1 marks the color mode; any other value is a layout resource id, which must contain
     * item_spinner_tv and item_spinner_root for binding to succeed.
     */
    private int layout;

    public SpinnerItem(int backgroundColor, int textColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;

        layout = -1;
    }

    public SpinnerItem(@LayoutRes int layoutRes) {
        layout = layoutRes;
    }

    @Override
    public Object getData() {
        return type;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof String)
            type = (String) data;
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(layout == -1 ? R.layout.item_spinner : layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.tv.setText(type == null ? "" : type);

        if (layout == -1) {
            // backgroundColor and textColor are color resource ids, resolved here on every call
            // rather than used as ARGB values.
            viewHolder.viewRoot.setBackgroundColor(context.getResources().getColor(backgroundColor));
            viewHolder.tv.setTextColor(context.getResources().getColor(textColor));
        }

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_spinner_tv)
        TextView tv;
        @BindView(R.id.item_spinner_root)
        View viewRoot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
