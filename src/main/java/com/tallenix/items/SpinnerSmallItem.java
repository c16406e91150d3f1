/*
 * Renders a String as an item_spinner_small row and paints the row root and the text with the two
 * colors given at construction on every getView. A recycled row is reused when its tag holds this
 * class's ViewHolder; otherwise the layout is inflated and bound.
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

public class SpinnerSmallItem implements Item {

    private String type;
    private int textColor;
    /**
     * Both colors are color resource ids, resolved through the context's resources in getView
     * rather than used as ARGB values.
     */
    private int backgroundColor;

    public SpinnerSmallItem(int backgroundColor, int textColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_small, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // A null type shows as empty text, so a row reused from an earlier item is cleared.
        viewHolder.tv.setText(type == null ? "" : type);

        viewHolder.viewRoot.setBackgroundColor(context.getResources().getColor(backgroundColor));
        viewHolder.tv.setTextColor(context.getResources().getColor(textColor));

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
