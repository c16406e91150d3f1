/*
 * Connects the cancel and accept buttons of an OptionRecurrentCardActivity layout to
 * onClickBtnCancel and onClickAccept, on top of the base binding for BonusBaseActivity. No view
 * fields are injected here. Only the two button references are kept, so that unbind can remove
 * their listeners before it hands over to the base unbind.
 */
package com.tallenix.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class OptionRecurrentCardActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private OptionRecurrentCardActivity target;

  private View btnCancel;

  private View btnAccept;

  @UiThread
  public OptionRecurrentCardActivity_ViewBinding(OptionRecurrentCardActivity target) {
    // Searches for ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionRecurrentCardActivity_ViewBinding(final OptionRecurrentCardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming onClickBtnCancel if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.option_recurrent_card_btn_cancel, "method 'onClickBtnCancel'");
    btnCancel = view;
    // The debouncing listener runs only the first of several rapid taps, so back navigation is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_recurrent_card_btn_accept, "method 'onClickAccept'");
    btnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    OptionRecurrentCardActivity target = this.target;
    // A null target means the bindings are already released, so a second call throws instead of
    // touching buttons that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnAccept.setOnClickListener(null);
    btnAccept = null;

    super.unbind();
  }
}
