/*
 * Finds the success screen's barcode image, barcode text, three picture views and refresh layout
 * under a root view and assigns them to ExhibitorPassSuccessActivity; unbind nulls each one again.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExhibitorPassSuccessActivity_ViewBinding implements Unbinder {
  private ExhibitorPassSuccessActivity target;

  @UiThread
  public ExhibitorPassSuccessActivity_ViewBinding(ExhibitorPassSuccessActivity target) {
    // Defaults the root to the decor view, so setContentView must have run first or the ids cannot
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorPassSuccessActivity_ViewBinding(ExhibitorPassSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, so a
    // mismatched layout fails at binding time rather than later.
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_bar_code = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tv_bar_code'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_seller_log = Utils.findRequiredViewAsType(source, R.id.iv_seller_log, "field 'iv_seller_log'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorPassSuccessActivity target = this.target;
    // The null check makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.tv_bar_code = null;
    target.iv_background = null;
    target.iv_photo = null;
    target.iv_seller_log = null;
    target.refreshLayout = null;
  }
}
