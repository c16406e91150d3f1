/*
 * Asks the user to confirm exchanging a coupon and adapts the layout to whether the coupon is free
 * or paid. onCreate renders the coupon's exchange alert as HTML when there is one. A price of "0"
 * only sets a confirm label; any other price shows the price, the user's points and balance, and a
 * pay label. In both paths a non-zero minimum exchange time becomes day-hour-minute text through
 * getCouponDuration.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.account.AccountTransferSoles;

import java.util.Calendar;
import java.util.Date;

public class ConfirmExchangeCouponDialog extends Dialog {
    View.OnClickListener onClickListener;
    CouponByCategory coupon;
    AccountTransferSoles mainAccount;
    /**
     * Parsed with Double.valueOf in the paid branch, so it must hold a numeric string.
     */
    String points;

    public ConfirmExchangeCouponDialog(@NonNull Context context, CouponByCategory coupon, View.OnClickListener onClic, AccountTransferSoles mainAccount, String points) {
        super(context);
        this.onClickListener = onClic;
        this.coupon = coupon;
        this.mainAccount = mainAccount;
        this.points = points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_confirm_exchange_coupon);
        this.setCancelable(true);

        TextView tvLabel = findViewById(R.id.label);
        TextView tvEndDate = findViewById(R.id.tvEndDate);
        TextView tvInfo = findViewById(R.id.tvInfo);
        TextView tvYes = findViewById(R.id.tv_yes);
        TextView tvDescription = findViewById(R.id.description);
        LinearLayout container = findViewById(R.id.container);
        TextView tvPrice = findViewById(R.id.price);
        TextView tvAmount = findViewById(R.id.amount);
        WebView webView = (WebView) findViewById(R.id.web_view_description);


        // The WebView is hidden when the alert is null or empty, so it takes no space.
        if(coupon.getExchangeAlert() != null && !coupon.getExchangeAlert().isEmpty()) {
            // The asset base URL lets the @font-face url resolve to the bundled font; the alert
            // markup goes into a centered body as is.
            webView.loadDataWithBaseURL("file:///android_asset/", "<style type=\"text/css\">" +
                            "@font-face {" +
                            "font-family: CustomFont;" +
                            "src: url(\"file:///android_asset/fonts/MarkPro-Medium.otf\")" +
                            "}" +
                            "body {" +
                            "font-family: CustomFont;" +
                            "font-size: small;" +
                            "}" +
                            "</style>" +
                            "<html><body style=\"text-align:center\">" + coupon.getExchangeAlert() + "</body></html>"
                    , "text/html", "utf-8", null);

            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }

        // Price is compared as a string, so only exactly "0" counts as free; a value such as
        // "0.00" takes the paid branch.
        if (coupon.getPrice().equals("0")){
            // A zero minimum hides the label, end-date and info views together because there is no
            // duration to show.
            if (coupon.getMinForExchange() == 0) {
                tvLabel.setVisibility(View.GONE);
                tvEndDate.setVisibility(View.GONE);
                tvInfo.setVisibility(View.GONE);
                tvYes.setText("confirmar");
            } else {
                tvEndDate.setText(getCouponDuration(coupon.getMinForExchange()));
                tvYes.setText("confirmar");
            }
        }else {
            container.setVisibility(View.VISIBLE);
            tvYes.setText("pagar ahora");
            // When the coupon costs no points only the soles price is formatted; otherwise points
            // and soles both go into price_full_format.
            if (coupon.getPuntos().equals("0")){
                tvPrice.setText(getContext().getString(R.string.price_soles_format, coupon.getPrice()));
            } else {
                tvPrice.setText(getContext().getString(R.string.price_full_format, coupon.getPuntos(), coupon.getPrice()));
            }

            // Two decimals in the default locale, then a decimal comma becomes a dot: 12.5 formats
            // as "12,50" under a comma locale and ends up "12.50".
            String balanceFormat =  String.format("%.2f",Double.valueOf(mainAccount.getBalanceAccount().toString())).replace(",", ".");

            // Points are checked first: zero points shows only the balance, zero balance shows
            // only the points, otherwise both; when both are zero the first branch wins and shows
            // a balance of 0.00.
            if (Double.valueOf(points) == 0) {
                tvAmount.setText(getContext().getString(R.string.amount_format, balanceFormat));
            }else if (Double.valueOf(mainAccount.getBalanceAccount().toString()) == 0) {
                tvAmount.setText(getContext().getString(R.string.points_format, points));
            }else {
                tvAmount.setText(getContext().getString(R.string.amount_full_format, points, balanceFormat));
            }

            if (coupon.getMinForExchange() == 0) {
                tvLabel.setVisibility(View.GONE);
                tvEndDate.setVisibility(View.GONE);
                tvInfo.setVisibility(View.GONE);
            } else {
                tvEndDate.setText(getCouponDuration(coupon.getMinForExchange()));
            }
        }

        findViewById(R.id.tv_yes).setOnClickListener(view -> {
            dismiss();
            onClickListener.onClick(view);
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    /**
     * Returns minExchange minutes as Spanish day, hour and minute text by reading the clock twice,
     * adding the minutes to the second reading and splitting the absolute gap by division and
     * remainder. For example, 1530 minutes gives "1 días 1 horas 30 minutos" and 60 gives "1 horas
     * ". Zero parts are left out, so 0 yields an empty string, and Math.abs makes a negative input
     * read like its positive value.
     */
    String getCouponDuration(int minExchange) {
        Date today = Calendar.getInstance().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minExchange);
        Date tomorrow = calendar.getTime();

        long different = Math.abs(today.getTime() - tomorrow.getTime());

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return (elapsedDays != 0 ? elapsedDays + " días " : "") +
                (elapsedHours != 0 ? elapsedHours + " horas ": "") +
                (elapsedMinutes != 0 ? elapsedMinutes + " minutos": "");
    }
}
