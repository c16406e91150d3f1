/*
 * Connects a MainActivity to its layout. The constructor looks up each view by id under the given
 * root, stores some of them in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's handler methods. The clickable views are also kept in this object's
 * own fields, so unbind can later detach their listeners. A required view that is absent makes the
 * Utils lookup throw during construction. The two optional buttons are looked up with plain
 * findViewById and are skipped when absent. unbind works only once, because it sets target to
 * null.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

/**
 * Binds MainActivity's drawer, side bar, containers, headers and footers and its click handlers.
 * btnShowCards and btnShowMap are optional: a layout without them binds the rest.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Fields like this one hold the views that got a listener, so that unbind can remove that
   * listener again.
   */
  private View btnAffiliateView;

  private View profileButtonView;

  private View item10View;

  private View item10TitleView;

  private View item11View;

  private View item11TitleView;

  private View item12View;

  private View item12TitleView;

  private View logoutView;

  private View btnAcumulatePointsView;

  private View item1View;

  private View item0HomeView;

  /**
   * Stays null when the layout has no btnShowCards view; unbind checks for that.
   */
  private View btnShowCardsView;

  private View btnShowMapView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused holder for each looked-up view before it is stored and given a listener.
    View view;
    // The string argument names the field or method in the error raised when a required view is
    // missing.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.lvLeftSideBar = Utils.findRequiredViewAsType(source, R.id.lv_left_drawer, "field 'lvLeftSideBar'", ExpandableListView.class);
    target.menuFragmentContainer = Utils.findRequiredView(source, R.id.main_fragment_container, "field 'menuFragmentContainer'");
    target.homeContainer = Utils.findRequiredView(source, R.id.content_home, "field 'homeContainer'");
    target.headerLogged = Utils.findRequiredView(source, R.id.header_logged, "field 'headerLogged'");
    target.headerGuest = Utils.findRequiredView(source, R.id.header_guest, "field 'headerGuest'");
    target.footerLogged = Utils.findRequiredView(source, R.id.footer_logged, "field 'footerLogged'");
    target.footerGuest = Utils.findRequiredView(source, R.id.footer_guest, "field 'footerGuest'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // btnAffiliate is both a field and a click target. The view is found once, cast to TextView
    // for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btnAffiliate, "field 'btnAffiliate' and method 'onAffiliate'");
    target.btnAffiliate = Utils.castView(view, R.id.btnAffiliate, "field 'btnAffiliate'", TextView.class);
    btnAffiliateView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap runs onAffiliate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAffiliate();
      }
    });
    // profileButton only triggers onLogin; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.profileButton, "method 'onLogin'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // Each option has an icon and a title; both views call the same handler.
    view = Utils.findRequiredView(source, R.id.item10, "method 'onContactOption'");
    item10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.item10_title, "method 'onContactOption'");
    item10TitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.item11, "method 'onLegalsOption'");
    item11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegalsOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.item11_title, "method 'onLegalsOption'");
    item11TitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegalsOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.item12, "method 'onHelpOption'");
    item12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.item12_title, "method 'onHelpOption'");
    item12TitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAcumulatePoints, "method 'onAcumulatePoints'");
    btnAcumulatePointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcumulatePoints();
      }
    });
    // Two different views, item1 and item0_home, both lead to onHome.
    view = Utils.findRequiredView(source, R.id.item1, "method 'onHome'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.item0_home, "method 'onHome'");
    item0HomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHome();
      }
    });
    // Optional handlers: a missing view is skipped instead of failing the bind.
    view = source.findViewById(R.id.btnShowCards);
    if (view != null) {
      btnShowCardsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCard();
        }
      });
    }
    view = source.findViewById(R.id.btnShowMap);
    if (view != null) {
      btnShowMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMap();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor set on the activity, in the same order.
    target.mDrawerLayout = null;
    target.lvLeftSideBar = null;
    target.menuFragmentContainer = null;
    target.homeContainer = null;
    target.headerLogged = null;
    target.headerGuest = null;
    target.footerLogged = null;
    target.footerGuest = null;
    target.tvName = null;
    target.btnAffiliate = null;

    // Each required click target has its listener removed and its reference dropped. These are
    // non-null because the constructor would have thrown otherwise.
    btnAffiliateView.setOnClickListener(null);
    btnAffiliateView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    item10View.setOnClickListener(null);
    item10View = null;
    item10TitleView.setOnClickListener(null);
    item10TitleView = null;
    item11View.setOnClickListener(null);
    item11View = null;
    item11TitleView.setOnClickListener(null);
    item11TitleView = null;
    item12View.setOnClickListener(null);
    item12View = null;
    item12TitleView.setOnClickListener(null);
    item12TitleView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    btnAcumulatePointsView.setOnClickListener(null);
    btnAcumulatePointsView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item0HomeView.setOnClickListener(null);
    item0HomeView = null;
    // The optional buttons are touched only if the constructor found them.
    if (btnShowCardsView != null) {
      btnShowCardsView.setOnClickListener(null);
      btnShowCardsView = null;
    }
    if (btnShowMapView != null) {
      btnShowMapView.setOnClickListener(null);
      btnShowMapView = null;
    }
  }
}
