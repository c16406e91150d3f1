/*
 * Connects the fields of CertificateItem.ViewHolder to the views in an inflated certificate row,
 * and later releases them. ButterKnife.bind in the holder's constructor finds this class from the
 * holder's binary name plus "_ViewBinding" and runs the constructor, which looks up nine views by
 * resource ID. unbind may run only once, and it drops every view reference the holder keeps.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CertificateItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private CertificateItem.ViewHolder target;

  @UiThread
  public CertificateItem$ViewHolder_ViewBinding(CertificateItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field when the ID is
    // absent from source or the view has another type. So a layout missing any of these nine views
    // fails as soon as it is bound, not on first use.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_certificate_tv_number, "field 'tvNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_certificate_tv_status, "field 'tvStatus'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.item_certificate_tv_download, "field 'tvDownload'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.item_certificate_tv_description, "field 'tvDescription'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_of_security, "field 'tvCode'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", LinearLayout.class);
    target.tvNumberLabel = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumberLabel'", TextView.class);
    target.tvCodeSecurityLabel = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCodeSecurityLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateItem.ViewHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvStatus = null;
    target.tvDownload = null;
    target.tvDescription = null;
    target.tvCode = null;
    target.container = null;
    target.description = null;
    target.tvNumberLabel = null;
    target.tvCodeSecurityLabel = null;
  }
}
