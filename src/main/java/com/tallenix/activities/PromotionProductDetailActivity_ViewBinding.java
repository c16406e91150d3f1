/*
 * Binds the promotion product detail screen's views into the activity's fields and wires six click
 * handlers, then undoes all of it in unbind. The superclass binding runs first and is released
 * last. Each lookup is required, so a layout missing any listed id, or holding a view of the wrong
 * class, fails at bind time with an exception naming the field. For each clickable view, the raw
 * View is kept in a private field so unbind can still detach its listener. unbind may run only
 * once; a second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class PromotionProductDetailActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind. Its becoming null is how a repeated unbind is detected.
   */
  private PromotionProductDetailActivity target;

  /**
   * Each clickable view is held here as well as in the activity's field so unbind can remove its
   * listener. mClickView has no matching activity field at all.
   */
  private View containerTextMapView;

  private View mExchangeView;

  private View phoneContactView;

  private View containerInfoView;

  private View containerTermsView;

  private View mClickView;

  @UiThread
  public PromotionProductDetailActivity_ViewBinding(PromotionProductDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // hierarchy rather than only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionProductDetailActivity_ViewBinding(final PromotionProductDetailActivity target,
      View source) {
    // The base binding fills the fields shared with the base activity before this class adds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts it to the given class. The
    // quoted text appears only in the error message when the view is absent or of another type.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.prod_detail_iv, "field 'ivProduct'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_item, "field 'tvProductTitle'", TextView.class);
    // The field is typed as a WebView, so the layout must hold a WebView under this id or the cast
    // fails at bind time.
    target.tvProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_description_product, "field 'tvProductDetail'", WebView.class);
    target.tvDateDetail = Utils.findRequiredViewAsType(source, R.id.tv_date_product, "field 'tvDateDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCouponExpired = Utils.findRequiredViewAsType(source, R.id.tv_coupon_expired, "field 'tvCouponExpired'", TextView.class);
    target.tvHourExpired = Utils.findRequiredViewAsType(source, R.id.tv_hour_expired, "field 'tvHourExpired'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.textPoints, "field 'textPoints'", TextView.class);
    // separator and containerDateExpiration are bound as plain View, so any view type in the
    // layout is accepted for them.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.containerDateExpiration = Utils.findRequiredView(source, R.id.containerDateExpiration, "field 'containerDateExpiration'");
    target.containerText = Utils.findRequiredViewAsType(source, R.id.containerText, "field 'containerText'", FrameLayout.class);
    // Clickable views are first fetched as a plain View so the same instance can receive both the
    // typed field and the listener. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.containerTextMap, "field 'containerTextMap' and method 'onClick'");
    target.containerTextMap = Utils.castView(view, R.id.containerTextMap, "field 'containerTextMap'", FrameLayout.class);
    containerTextMapView = view;
    // The debouncing listener ignores further clicks on any view using it until the main thread
    // has handled the current one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.containerMap = Utils.findRequiredViewAsType(source, R.id.containerMap, "field 'containerMap'", FrameLayout.class);
    target.tvCardNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_card_number_2, "field 'tvCardNumber2'", TextView.class);
    target.ivBarCode2 = Utils.findRequiredViewAsType(source, R.id.iv_bar_code_2, "field 'ivBarCode2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mExchange, "field 'mExchange' and method 'onExchangeClick'");
    target.mExchange = Utils.castView(view, R.id.mExchange, "field 'mExchange'", TextView.class);
    mExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.sv_product_detail, "field 'mScroll'", ScrollView.class);
    // The phone view is bound as a TextView field and also carries the onPhoneContact click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'phoneContact' and method 'onPhoneContact'");
    target.phoneContact = Utils.castView(view, R.id.tv_phone, "field 'phoneContact'", TextView.class);
    phoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneContact();
      }
    });
    target.tvCountDays = Utils.findRequiredViewAsType(source, R.id.tvCountDays, "field 'tvCountDays'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tvRemaining, "field 'tvRemaining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containerInfo, "field 'containerInfo' and method 'onInfoClick'");
    target.containerInfo = Utils.castView(view, R.id.containerInfo, "field 'containerInfo'", FrameLayout.class);
    containerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    // tvInfo and tvTerms below are WebViews that sit next to the info and terms containers whose
    // clicks call onInfoClick and onTermsClick.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", WebView.class);
    view = Utils.findRequiredView(source, R.id.containerTerms, "field 'containerTerms' and method 'onTermsClick'");
    target.containerTerms = Utils.castView(view, R.id.containerTerms, "field 'containerTerms'", FrameLayout.class);
    containerTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", WebView.class);
    target.containerBtn = Utils.findRequiredViewAsType(source, R.id.containerBtn, "field 'containerBtn'", FrameLayout.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvMoreTerms = Utils.findRequiredViewAsType(source, R.id.tvMoreTerms, "field 'tvMoreTerms'", TextView.class);
    target.tvMoreMap = Utils.findRequiredViewAsType(source, R.id.tvMoreMap, "field 'tvMoreMap'", TextView.class);
    // mClick is bound only for its click listener. The activity gets no field for it, so
    // mClickView is the only reference held.
    view = Utils.findRequiredView(source, R.id.mClick, "method 'onMapClick'");
    mClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field clearing below still reaches
    // the activity while any later unbind call finds null and throws.
    PromotionProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree once the screen
    // is unbound.
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvProductDetail = null;
    target.tvDateDetail = null;
    target.tvPrice = null;
    target.tvCouponExpired = null;
    target.tvHourExpired = null;
    target.tvCounter = null;
    target.tvText = null;
    target.textPoints = null;
    target.separator = null;
    target.containerDateExpiration = null;
    target.containerText = null;
    target.containerTextMap = null;
    target.containerMap = null;
    target.tvCardNumber2 = null;
    target.ivBarCode2 = null;
    target.mExchange = null;
    target.mScroll = null;
    target.phoneContact = null;
    target.tvCountDays = null;
    target.tvDays = null;
    target.tvRemaining = null;
    target.containerInfo = null;
    target.tvInfo = null;
    target.containerTerms = null;
    target.tvTerms = null;
    target.containerBtn = null;
    target.tvMoreInfo = null;
    target.tvMoreTerms = null;
    target.tvMoreMap = null;

    // Listeners are removed through the saved raw views because each anonymous listener captures
    // target. Otherwise the views would keep the activity reachable.
    containerTextMapView.setOnClickListener(null);
    containerTextMapView = null;
    mExchangeView.setOnClickListener(null);
    mExchangeView = null;
    phoneContactView.setOnClickListener(null);
    phoneContactView = null;
    containerInfoView.setOnClickListener(null);
    containerInfoView = null;
    containerTermsView.setOnClickListener(null);
    containerTermsView = null;
    mClickView.setOnClickListener(null);
    mClickView = null;

    // Superclass unbind runs last, after this screen's own fields and listeners are cleared.
    super.unbind();
  }
}
