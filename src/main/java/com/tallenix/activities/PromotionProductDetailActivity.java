/*
 * Shows a coupon and runs its exchange. onCreate picks the coupon, showCoupon fills every section
 * and decides whether the barcode or the exchange button shows, and markAsRead reports the view to
 * the server. The exchange is a chain of steps. onExchangeClick sends guests to log in.
 * loadBalances gets an access token and a public key. onResponseKey finds the account with role P,
 * and loadPoints sums the points balances. showConfirmDialog and exchange then check the funds and
 * call the server. A RESULT_OK from the login or the recharge restarts the chain at loadBalances,
 * and onDestroy releases the countdown timer and the Rx subscription.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.ConfirmExchangeCouponDialog;
import com.tallenix.dialogs.CouponLoginDialog;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.ReadCouponBody;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.fragments.CardsFragment;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.GetCouponResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.joaocruz04.lib.misc.JSoapCallback;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Detail of one coupon: picture, texts, validity with a countdown, price, its stores and, once
 * exchanged, the barcode to show at the till. The coupon comes in the "coupon" extra, or from the
 * stored coupon when the main screen opens this one without it (a nearby-coupon notification).
 * Exchanging needs a logged-in user; when the coupon costs more soles than the main account holds,
 * the soles recharge opens first. A finished exchange returns UPDATE=true, so the coupon lists
 * refresh.
 */
public class PromotionProductDetailActivity extends BonusBaseActivity {

    /**
     * Request codes for onActivityResult. A RESULT_OK from either one reloads the balances and
     * reopens the exchange dialog.
     */
    private static final int REQUEST_LOGIN = 801;
    private static final int REQUEST_RECHARGE = 802;
    /**
     * Coupons of the partner-coupon service come already assigned, with their barcode.
     */
    private static final String ORIGIN_OTC = "CENCOSUD";
    /**
     * Shown in the contact line and dialed by onPhoneContact.
     */
    private static final String CALL_CENTER = "01 555 0100";

    @BindView(R.id.prod_detail_iv)
    ImageView ivProduct;
    @BindView(R.id.tv_category_item)
    TextView tvProductTitle;
    @BindView(R.id.tv_description_product)
    WebView tvProductDetail;
    @BindView(R.id.tv_date_product)
    TextView tvDateDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_expired)
    TextView tvCouponExpired;
    @BindView(R.id.tv_hour_expired)
    TextView tvHourExpired;
    @BindView(R.id.tv_counter)
    TextView tvCounter;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.textPoints)
    TextView textPoints;
    @BindView(R.id.separator)
    View separator;
    @BindView(R.id.containerDateExpiration)
    View containerDateExpiration;
    @BindView(R.id.containerText)
    FrameLayout containerText;
    @BindView(R.id.containerTextMap)
    FrameLayout containerTextMap;
    @BindView(R.id.containerMap)
    FrameLayout containerMap;
    @BindView(R.id.tv_card_number_2)
    TextView tvCardNumber2;
    @BindView(R.id.iv_bar_code_2)
    ImageView ivBarCode2;
    @BindView(R.id.mExchange)
    TextView mExchange;
    @BindView(R.id.sv_product_detail)
    ScrollView mScroll;
    @BindView(R.id.tv_phone)
    TextView phoneContact;
    @BindView(R.id.tvCountDays)
    TextView tvCountDays;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvRemaining)
    TextView tvRemaining;
    @BindView(R.id.containerInfo)
    FrameLayout containerInfo;
    @BindView(R.id.tvInfo)
    WebView tvInfo;
    @BindView(R.id.containerTerms)
    FrameLayout containerTerms;
    @BindView(R.id.tvTerms)
    WebView tvTerms;
    @BindView(R.id.containerBtn)
    FrameLayout containerBtn;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvMoreTerms)
    TextView tvMoreTerms;
    @BindView(R.id.tvMoreMap)
    TextView tvMoreMap;

    /**
     * The coupon on screen. exchange updates its exchanged flag and code in place, then showCoupon
     * redraws it.
     */
    private CouponByCategory coupon;
    /**
     * At most one timer runs, because showExpiration cancels the previous one before making a new
     * one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Subscription of the latest loadBalances call, disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * The account whose role is P, or null when the soles service returned none. It is chosen
     * again on each balance load.
     */
    private AccountTransferSoles mainAccount;
    /**
     * Total points as a whole-number string, set by loadPoints before the dialog opens.
     */
    private String points;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_promotion_product_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);

        coupon = (CouponByCategory) getIntent().getSerializableExtra("coupon");
        // Opened by the main screen for a stored coupon: it is shown once and then forgotten.
        if (coupon == null) {
            // Clearing right after reading means a later start without the extra finds nothing and
            // finishes.
            coupon = SharedPreferencesManager.getCoupon(this);
            SharedPreferencesManager.clearCoupon(this);
        }
        // Neither source had a coupon, so there is nothing to show.
        if (coupon == null) {
            finish();
            return;
        }
        showCoupon();
        markAsRead();
    }

    private boolean isGuest() {
        // Only the value 1 counts as guest; a successful log-in stores 0.
        return SharedPreferencesManager.getInt(this, "user_guest") == 1;
    }

    private boolean isOtc() {
        // Comparing from the constant's side means a null origin just gives false.
        return ORIGIN_OTC.equals(coupon.getOrigin());
    }

    private void showCoupon() {
        // The landscape picture is preferred; without it, the plain picture is used.
        String picture = coupon.getPictureLandscape() != null ? coupon.getPictureLandscape() : coupon.getPicture();
        ImageLoader.getInstance().displayImage(picture, ivProduct);
        tvProductTitle.setText(coupon.getName());
        loadHtml(tvProductDetail, coupon.getDetail());
        tvDateDetail.setText(getString(R.string.coupon_valid_dates, valueOf(coupon.getStartDate()), valueOf(coupon.getEndDate())));

        // The price reads like the exchange dialog's: soles alone, points and soles, or free.
        String price = valueOf(coupon.getPrice());
        String puntos = valueOf(coupon.getPuntos());
        // Empty or "0" counts as free. For example, price "0" with puntos "50" uses the
        // points-and-soles format, and price "12" with empty puntos uses the soles-only format.
        boolean freePrice = price.isEmpty() || price.equals("0");
        boolean freePoints = puntos.isEmpty() || puntos.equals("0");
        if (freePrice && freePoints) {
            tvPrice.setText(R.string.coupon_free);
        } else if (freePoints) {
            tvPrice.setText(getString(R.string.price_soles_format, price));
        } else {
            tvPrice.setText(getString(R.string.price_full_format, puntos, price));
        }
        // textPoints and the separator hide together whenever the coupon has no points cost.
        textPoints.setText(getString(R.string.coupon_points_format, freePoints ? "0" : puntos));
        textPoints.setVisibility(freePoints ? View.GONE : View.VISIBLE);
        separator.setVisibility(freePoints ? View.GONE : View.VISIBLE);

        String descuento = valueOf(coupon.getDescuento());
        // tvText is filled even when hidden. For example, descuento "30" gives "30" followed by
        // the percentage_off text.
        containerText.setVisibility(descuento.isEmpty() ? View.GONE : View.VISIBLE);
        tvText.setText(descuento + getString(R.string.percentage_off));

        // More information and terms start folded; each header opens its own text.
        String mensaje = valueOf(coupon.getMensaje());
        // A section with empty text is hidden entirely, though its WebView still gets an empty
        // body.
        containerInfo.setVisibility(mensaje.isEmpty() ? View.GONE : View.VISIBLE);
        loadHtml(tvInfo, mensaje);
        tvInfo.setVisibility(View.GONE);
        String legal = valueOf(coupon.getLegal());
        containerTerms.setVisibility(legal.isEmpty() ? View.GONE : View.VISIBLE);
        loadHtml(tvTerms, legal);
        tvTerms.setVisibility(View.GONE);

        // The stores section shows only when the coupon lists stores.
        boolean hasStores = coupon.getTiendas() != null && !coupon.getTiendas().isEmpty();
        containerTextMap.setVisibility(hasStores ? View.VISIBLE : View.GONE);
        // The map starts closed; tapping containerTextMap opens it.
        containerMap.setVisibility(View.GONE);

        phoneContact.setText(CALL_CENTER);

        // Must run before the button visibility below, which depends on whether the coupon has
        // expired.
        boolean expired = showExpiration();
        // isOtc coupons count as assigned even without an exchange, so they show their code and
        // never the button.
        boolean assigned = coupon.isExchanged() || isOtc();
        showBarcode(assigned ? coupon.getCodeAssigned() : null);
        // The button shows only for a coupon that is neither assigned nor expired.
        containerBtn.setVisibility(assigned || expired ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the end date and a countdown to it. Returns true when the coupon has expired.
     */
    private boolean showExpiration() {
        // showCoupon can run again, after an exchange or when the timer ends, so any running timer
        // is stopped first.
        if (countDownTimer != null) countDownTimer.cancel();
        Date end = parseDate(coupon.getEndDate());
        // An end date that no pattern accepts hides both the countdown and the expired label, and
        // counts as not expired.
        if (end == null) {
            containerDateExpiration.setVisibility(View.GONE);
            tvCouponExpired.setVisibility(View.GONE);
            return false;
        }
        tvHourExpired.setText(getString(R.string.coupon_expires_at, new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(end)));
        // Milliseconds left by the device clock; zero or less means expired.
        long remaining = end.getTime() - System.currentTimeMillis();
        if (remaining <= 0) {
            containerDateExpiration.setVisibility(View.GONE);
            tvCouponExpired.setVisibility(View.VISIBLE);
            return true;
        }
        tvCouponExpired.setVisibility(View.GONE);
        containerDateExpiration.setVisibility(View.VISIBLE);
        tvRemaining.setText(R.string.coupon_remaining);
        // Draws the first value now so the counter is not blank until the first tick.
        showRemaining(remaining);
        // Ticks each second. When time runs out, onFinish redraws the coupon, and showExpiration
        // then finds it expired and hides the exchange button.
        countDownTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showCoupon();
            }
        };
        countDownTimer.start();
        return false;
    }

    /**
     * Whole days go in the day counter and the rest as hh:mm:ss; e.g. 26 hours give 1 day and
     * "02:00:00".
     */
    private void showRemaining(long millis) {
        // Integer division drops the milliseconds, and 86400 is the seconds in a day. For example,
        // 93,784,000 ms gives 93784 s, which is 1 day plus 7384 s, shown as "02:03:04".
        long seconds = millis / 1000;
        long days = seconds / 86400;
        seconds %= 86400;
        tvCountDays.setText(String.valueOf(days));
        // Only exactly 1 takes the singular; 0 days uses the plural.
        tvDays.setText(days == 1 ? R.string.coupon_day : R.string.coupon_days);
        tvCounter.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
    }

    /**
     * Accepts the date forms the two coupon services send, with or without a time; null when none
     * fits.
     */
    static Date parseDate(String text) {
        if (text == null) return null;
        // Each pattern with a time comes before the same date without one. parse(String) accepts
        // trailing text, so a date-only pattern would match a full timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            try {
                // Trimmed so that surrounding spaces don't make every pattern fail.
                return format.parse(text.trim());
            } catch (ParseException e) {
                // tries the next form
            }
        }
        return null;
    }

    private void showBarcode(String code) {
        // A null or empty code hides both the number and the image.
        int visibility = code == null || code.isEmpty() ? View.GONE : View.VISIBLE;
        tvCardNumber2.setVisibility(visibility);
        ivBarCode2.setVisibility(visibility);
        if (visibility == View.GONE) return;
        tvCardNumber2.setText(code);
        Bitmap bitmap = CardsFragment.barcode(code);
        ivBarCode2.setImageBitmap(bitmap);
        // A code the symbology cannot hold is shown as text only.
        if (bitmap == null) ivBarCode2.setVisibility(View.GONE);
    }

    private void loadHtml(WebView webView, String html) {
        // The text is wrapped in a minimal page with the asset folder as base URL, so relative
        // references resolve there; null becomes an empty body.
        webView.loadDataWithBaseURL("file:///android_asset/", "<html><body>" + valueOf(html) + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * Maps null to an empty string, so the emptiness checks and string joins above need no null
     * tests.
     */
    private static String valueOf(String text) {
        return text == null ? "" : text;
    }

    /**
     * A logged-in user who opens a coupon has seen it; guests and partner coupons are not tracked.
     */
    private void markAsRead() {
        // A coupon without an id is skipped as well, since the request needs it.
        if (isGuest() || isOtc() || coupon.getId() == null) return;
        // Both callbacks are empty, so a failed mark leaves the screen unchanged.
        ApiClient.getServiceClient(this).readCoupon(new ReadCouponBody(coupon.getId(), SharedPreferencesManager.getString(this, "pers_code")),
                new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    @OnClick(R.id.containerTextMap)
    public void onClick() {
        // Toggles on the current visibility. The header shows "-" while open and "+" while closed,
        // the same as the info and terms sections below.
        boolean open = containerMap.getVisibility() != View.VISIBLE;
        containerMap.setVisibility(open ? View.VISIBLE : View.GONE);
        tvMoreMap.setText(open ? "-" : "+");
    }

    @OnClick(R.id.mClick)
    public void onMapClick() {
        // Sends the coupon under the same "coupon" extra this screen reads.
        Intent intent = new Intent(this, StoreActivity.class);
        intent.putExtra("coupon", coupon);
        startActivities(intent);
    }

    @OnClick(R.id.containerInfo)
    public void onInfoClick() {
        boolean open = tvInfo.getVisibility() != View.VISIBLE;
        tvInfo.setVisibility(open ? View.VISIBLE : View.GONE);
        tvMoreInfo.setText(open ? "-" : "+");
    }

    @OnClick(R.id.containerTerms)
    public void onTermsClick() {
        boolean open = tvTerms.getVisibility() != View.VISIBLE;
        tvTerms.setVisibility(open ? View.VISIBLE : View.GONE);
        tvMoreTerms.setText(open ? "-" : "+");
    }

    @OnClick(R.id.tv_phone)
    public void onPhoneContact() {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CALL_CENTER)));
    }

    @OnClick(R.id.mExchange)
    public void onExchangeClick() {
        // A guest logs in first; LoginActivity with "return" comes back here instead of going on
        // to the key pad.
        if (isGuest()) {
            new CouponLoginDialog(this, v -> {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("coupon", coupon);
                intent.putExtra("return", true);
                startActivityForResult(intent, REQUEST_LOGIN);
            }).show();
            return;
        }
        // A logged-in user goes straight to the balance chain that ends in the confirm dialog.
        loadBalances();
    }

    /**
     * The exchange dialog shows the main soles account balance and the total points, so both are
     * read first (the key, then the soles accounts, then the points accounts).
     */
    private void loadBalances() {
        // The dialog stays up across the whole chain. A failing step, or the final points step,
        // dismisses it.
        showProgressDialog(getString(R.string.loading));
        // Gets an OAuth token and then, with it, the public key, off the main thread; the key is
        // delivered to onResponseKey on the main thread.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(token -> BonusApiClient.getServiceClient(this).getBonusService().getPublicKey("OAuth ".concat(token.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseKey, error -> {
                    dismissProgressDialog();
                    showAlert(getString(R.string.error_network_connection), false, null);
                });
    }

    private void onResponseKey(PublicKeyResponse key) {
        String persCode = SharedPreferencesManager.getString(this, "pers_code");
        // The key from getCacLLave goes to this soles request and then to loadPoints.
        ApiManager.getAccountsNewBonus(persCode, "APPBONUS", key.getCacLLave(), new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                AccountNewBonusResponse response = (AccountNewBonusResponse) object;
                // Reset first, so a reload never keeps an account from an earlier response.
                mainAccount = null;
                if (response.getAccountNewBonusList() != null && response.getAccountNewBonusList().getAccounts() != null) {
                    for (AccountTransferSoles account : response.getAccountNewBonusList().getAccounts()) {
                        // The first account whose role is P, in either letter case, becomes the
                        // main one.
                        if ("P".equalsIgnoreCase(account.getRolAccount())) {
                            mainAccount = account;
                            break;
                        }
                    }
                }
                // Points are loaded even when no main account was found; showConfirmDialog checks
                // for that.
                loadPoints(persCode, key.getCacLLave());
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    private void loadPoints(String persCode, String key) {
        ApiManager.getAccountsPoints(new AccountBody(persCode, key), new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                AccountPointsResponse response = (AccountPointsResponse) object;
                // The available balances of all points accounts are summed only when codError is
                // 0; otherwise the total stays 0.
                float total = 0;
                if (response.getCodError() == 0 && response.getAccountPointsList() != null) {
                    for (Account account : response.getAccountPointsList().getAccounts()) {
                        // All whitespace is removed before parsing, so "1 250" reads as 1250.
                        total += Float.parseFloat(account.getSalDsp().trim().replaceAll("\\s", ""));
                    }
                }
                // The cast drops the fraction, so 1250.75 becomes "1250".
                points = String.valueOf((int) total);
                showConfirmDialog();
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    private void showConfirmDialog() {
        // The dialog reads the soles balance of a paid coupon, so one needs a main account.
        if (mainAccount == null && !"0".equals(coupon.getPrice())) {
            showAlert(getString(R.string.coupon_no_account), true, null);
            return;
        }
        // The dialog gets the account and the points total; its confirm action runs exchange.
        new ConfirmExchangeCouponDialog(this, coupon, v -> exchange(), mainAccount, points).show();
    }

    private void exchange() {
        // parse turns null or non-numeric text into 0, so a missing price or points value counts
        // as free.
        double price = parse(coupon.getPrice());
        double puntos = parse(coupon.getPuntos());
        // For example, a cost of 300 points against a total of 250 stops here.
        if (puntos > parse(points)) {
            showAlert(getString(R.string.coupon_not_enough_points), true, null);
            return;
        }
        // Not enough soles: the recharge opens and, when it ends, comes back here.
        if (price > 0 && price > mainAccount.getBalanceAccount()) {
            Intent intent = new Intent(this, SolesChargeSelectWayPayActivity.class);
            intent.putExtra("origin_account_user", mainAccount);
            // The result comes back to onActivityResult under REQUEST_RECHARGE.
            intent.putExtra(SolesChargeSelectWayPayActivity.EXTRA_RETURN_TO_COUPONS, true);
            startActivityForResult(intent, REQUEST_RECHARGE);
            return;
        }
        showProgressDialog(getString(R.string.processing));
        ApiClient.getServiceClient(this).exchangeCoupon(new ReadCouponBody(coupon.getId(), SharedPreferencesManager.getString(this, "pers_code")),
                new Callback<GetCouponResponse>() {
                    @Override
                    public void success(GetCouponResponse getCouponResponse, Response response) {
                        dismissProgressDialog();
                        // Marking the coupon exchanged with its new code before showCoupon makes
                        // it show the barcode and hide the button.
                        coupon.setExchanged(1);
                        coupon.setCodeAssigned(getCouponResponse.getCode());
                        showCoupon();
                        // Scrolls back to the top of the redrawn detail.
                        mScroll.smoothScrollTo(0, 0);
                        // Set now, so the calling screen gets UPDATE whenever this one closes
                        // later.
                        setResult(RESULT_OK, new Intent().putExtra("UPDATE", true));
                        showAlert(getString(R.string.coupon_exchanged), true, null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.coupon_exchange_refused), false, null);
                    }
                });
    }

    private static double parse(String number) {
        try {
            // Trims before parsing; null or bad text falls into the catch and gives 0.
            return Double.parseDouble(number.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled log-in or recharge, leaves the screen as it is.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_LOGIN || requestCode == REQUEST_RECHARGE)) {
            loadBalances();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and the Rx chain so neither calls back into a destroyed activity.
        if (countDownTimer != null) countDownTimer.cancel();
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
