/*
 * Binds OptionActivity's name and document text views and routes taps on the back icon to onBack
 * through a debouncing listener. unbind clears both fields and the listener, and throws if called
 * a second time.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class OptionActivity_ViewBinding implements Unbinder {
  private OptionActivity target;

  private View ivBackView;

  @UiThread
  public OptionActivity_ViewBinding(OptionActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionActivity_ViewBinding(final OptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTypeDoc = Utils.findRequiredViewAsType(source, R.id.tvTypeDoc, "field 'tvTypeDoc'", TextView.class);
    // ivBack is wired for clicks only; ivBackView keeps it so unbind can remove the listener that
    // refers to the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionActivity target = this.target;
    // Clearing target before the fields makes any repeated call stop at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTypeDoc = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
