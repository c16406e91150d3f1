/*
 * Butter Knife binding for ProductDetailActivity. The constructor first runs the base binding,
 * then finds each required view in the source view and assigns it to the activity's fields. It
 * also attaches click listeners that forward to onClickFavorite, onClickPrice and onClickShare.
 * unbind reverses this: it nulls the fields, detaches the listeners, then chains to the base
 * unbind.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ProductDetailActivity_ViewBinding extends ProductDetailBaseActivity_ViewBinding {
  private ProductDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297007;

  private View view2131297443;

  private View view2131297006;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The activity declares its own ivProduct, which hides the base class field. This assignment
    // and the one in the base binding therefore fill two separate fields.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.prod_detail_iv, "field 'ivProduct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.product_detail_iv_favorite, "field 'ivFavorite' and method 'onClickFavorite'");
    target.ivFavorite = Utils.castView(view, R.id.product_detail_iv_favorite, "field 'ivFavorite'", ImageView.class);
    view2131297007 = view;
    // A DebouncingOnClickListener swallows rapid repeated taps, so each click handler runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite();
      }
    });
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_product, "field 'tvProductTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_product, "field 'tvDescription'", TextView.class);
    target.etCantity = Utils.findRequiredViewAsType(source, R.id.et_cant_prod_detail, "field 'etCantity'", EditText.class);
    target.radioGroupPrices = Utils.findRequiredViewAsType(source, R.id.rg_prices, "field 'radioGroupPrices'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_price_selected, "method 'onClickPrice'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_cont_iv_share, "method 'onClickShare'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind call throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.ivFavorite = null;
    target.tvProductTitle = null;
    target.tvDescription = null;
    target.etCantity = null;
    target.radioGroupPrices = null;

    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;

    super.unbind();
  }
}
