/*
 * Binds the QR scanner's reader view and flash icon into the activity after the base binding, and
 * routes debounced taps on the icon to onClickFlash. unbind clears both fields, detaches the
 * listener, and then releases the base binding.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class QRCameraActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private QRCameraActivity target;

  /**
   * The raw flash view is kept so unbind can detach its listener, which captures the activity.
   */
  private View ivFlashView;

  @UiThread
  public QRCameraActivity_ViewBinding(QRCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCameraActivity_ViewBinding(final QRCameraActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qr_decoder_view, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    view = Utils.findRequiredView(source, R.id.qr_camera_iv_flash, "field 'ivFlash' and method 'onClickFlash'");
    target.ivFlash = Utils.castView(view, R.id.qr_camera_iv_flash, "field 'ivFlash'", ImageView.class);
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlash();
      }
    });
  }

  @Override
  public void unbind() {
    QRCameraActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeReaderView = null;
    target.ivFlash = null;

    ivFlashView.setOnClickListener(null);
    ivFlashView = null;

    super.unbind();
  }
}
