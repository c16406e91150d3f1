/*
 * Connects BaseFragment's toolbar click handlers to the views of its inflated layout and removes
 * them again. The constructor looks up each button by id, and only the ones that exist get a
 * debouncing listener that forwards to the matching handler. Each bound view is kept in a field so
 * that unbind can clear its listener. unbind may run once: it drops the target first, then clears
 * every stored view.
 */
package com.tallenix.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenix.R;

public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind; a null here marks the bindings as already released.
   */
  private BaseFragment target;

  /**
   * Each of these view fields stays null when its id is absent from the layout, which is why
   * unbind checks each one before clearing it.
   */
  private View view7f090097;

  private View view7f090098;

  private View view7f090095;

  private View view7f090229;

  private View view7f090093;

  private View view7f090096;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // findViewById returns null for ids the layout lacks, matching the @Optional handlers, so each
    // lookup is guarded instead of required.
    view = source.findViewById(R.id.btn_purchase);
    if (view != null) {
      view7f090097 = view;
      // The debouncing listener ignores further clicks until the main thread has reset it, so a
      // quick double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickShopping();
        }
      });
    }
    view = source.findViewById(R.id.btn_qr_reader);
    if (view != null) {
      view7f090098 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickQrBtn();
        }
      });
    }
    view = source.findViewById(R.id.btn_find);
    if (view != null) {
      view7f090095 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFind();
        }
      });
    }
    view = source.findViewById(R.id.iv_show_side_bar);
    if (view != null) {
      view7f090229 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMenu();
        }
      });
    }
    view = source.findViewById(R.id.btn_card);
    if (view != null) {
      view7f090093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCard();
        }
      });
    }
    view = source.findViewById(R.id.btn_map);
    if (view != null) {
      view7f090096 = view;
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
    BaseFragment target = this.target;
    // A second call fails here; BaseFragment.onDestroyView catches and prints that exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners removes the views' references to the fragment held through the
    // anonymous listeners.
    if (view7f090097 != null) {
      view7f090097.setOnClickListener(null);
      view7f090097 = null;
    }
    if (view7f090098 != null) {
      view7f090098.setOnClickListener(null);
      view7f090098 = null;
    }
    if (view7f090095 != null) {
      view7f090095.setOnClickListener(null);
      view7f090095 = null;
    }
    if (view7f090229 != null) {
      view7f090229.setOnClickListener(null);
      view7f090229 = null;
    }
    if (view7f090093 != null) {
      view7f090093.setOnClickListener(null);
      view7f090093 = null;
    }
    if (view7f090096 != null) {
      view7f090096.setOnClickListener(null);
      view7f090096 = null;
    }
  }
}
