/*
 * Supplies one list row that shows a certificate's number, status, description and authorization
 * code, tinted by whether the status reads "utilizado". An adapter calls setData with a
 * CertificateData and then getView. getView reuses a recycled row when its tag holds a ViewHolder,
 * and otherwise inflates item_certificate. The item registers itself as the click listener of the
 * download text. A click hands the item back through OnClickItemListener, so the caller reads the
 * certificate through getData.
 */
package com.tallenix.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;
import com.tallenix.entities.CertificateData;
import com.tallenix.listeners.OnClickItemListener;
import com.utilities.adapter.Item;

public class CertificateItem implements Item, View.OnClickListener {

    /**
     * This stays null until setData receives a CertificateData. While it is null, getView skips
     * filling the row.
     */
    private CertificateData certificateData;
    private OnClickItemListener onClickItemListener;

    public CertificateItem(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public Object getData() {
        return this.certificateData;
    }

    @Override
    public void setData(Object data) {
        // Values of any other type, including null, are ignored, and the previous certificate
        // stays.
        if (data instanceof CertificateData) {
            this.certificateData = (CertificateData) data;
        }
    }

    @Override
    public View getView(View convertView, Context context) {
        ViewHolder viewHolder;
        // A recycled row is reused only when its tag is this class's holder. A view from another
        // item type gets a fresh inflation instead of a ClassCastException.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with a null parent, so no layout params from a parent list are
            // applied to the row root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_certificate, null);

            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets the next getView with this view skip both
            // inflation and the view lookups.
            convertView.setTag(viewHolder);
        }

        if (certificateData != null) {
            viewHolder.tvNumber.setText(certificateData.getNumber());
            viewHolder.tvStatus.setText(certificateData.getStatus());
            viewHolder.tvDescription.setText(certificateData.getDescription());
            viewHolder.tvCode.setText(certificateData.getCodAutorization());

            // Status is lowercased in the default locale before the comparison, so "Utilizado" and
            // "UTILIZADO" both take the gray branch.
            if ((certificateData.getStatus()).toLowerCase().equals("utilizado")) {
                viewHolder.tvDownload.setVisibility(View.GONE);

                // setBackgroundTintList exists only from API 21. Older devices get no tint on the
                // container, while the other three recolorings still run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.container.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
                }

                // Both branches repaint the same views, so a recycled row never keeps the colors
                // of the other state.
                viewHolder.description.setBackgroundColor(context.getResources().getColor(R.color.gray));
                viewHolder.tvCodeSecurityLabel.setTextColor(context.getResources().getColor(R.color.gray));
                viewHolder.tvNumberLabel.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tvDownload.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.container.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_app)));
                }

                viewHolder.description.setBackgroundColor(context.getResources().getColor(R.color.blue_app));
                viewHolder.tvCodeSecurityLabel.setTextColor(context.getResources().getColor(R.color.blue_app));
                viewHolder.tvNumberLabel.setTextColor(context.getResources().getColor(R.color.blue_app));
            }
        }

        viewHolder.tvDownload.setVisibility(View.GONE);
        viewHolder.tvDownload.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The listener receives the item rather than the clicked view, so it reaches the
        // certificate through getData.
        onClickItemListener.onClickItem(this);
    }

    /**
     * Holds the row's views once they are looked up. The generated binding class fills these
     * fields.
     */
    class ViewHolder {
        @BindView(R.id.item_certificate_tv_number)
        TextView tvNumber;
        @BindView(R.id.item_certificate_tv_status)
        TextView tvStatus;
        @BindView(R.id.item_certificate_tv_download)
        TextView tvDownload;
        @BindView(R.id.item_certificate_tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_code_of_security)
        TextView tvCode;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.description)
        LinearLayout description;
        @BindView(R.id.tvNumber)
        TextView tvNumberLabel;
        @BindView(R.id.tvCode)
        TextView tvCodeSecurityLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
