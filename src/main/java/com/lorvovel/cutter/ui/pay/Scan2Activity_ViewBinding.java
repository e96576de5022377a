/*
 * Looks up each of Scan2Activity's eight annotated views by id under a root view and writes them
 * into its fields. unbind nulls them all again. The one-argument constructor uses the window's
 * decor view as that root, so the content layout must already be set when it runs. A binding can
 * be unbound only once.
 */
package com.lorvovel.cutter.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorvovel.cutter.R;

public class Scan2Activity_ViewBinding implements Unbinder {
  private Scan2Activity target;

  @UiThread
  public Scan2Activity_ViewBinding(Scan2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scan2Activity_ViewBinding(Scan2Activity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is missing
    // or the view has another type. A layout edit that drops or retypes any of these ids therefore
    // breaks binding.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.ll_floatlayer_return = Utils.findRequiredViewAsType(source, R.id.ll_floatlayer_return, "field 'll_floatlayer_return'", LinearLayout.class);
    target.ll_floatlayer_flashlight = Utils.findRequiredViewAsType(source, R.id.ll_floatlayer_flashlight, "field 'll_floatlayer_flashlight'", LinearLayout.class);
    target.iv_floatlayer_flashlight = Utils.findRequiredViewAsType(source, R.id.iv_floatlayer_flashlight, "field 'iv_floatlayer_flashlight'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_qcode_title = Utils.findRequiredViewAsType(source, R.id.ll_qcode_title, "field 'll_qcode_title'", LinearLayout.class);
    target.tv_floatlayer_return = Utils.findRequiredViewAsType(source, R.id.tv_floatlayer_return, "field 'tv_floatlayer_return'", TextView.class);
    target.b_floatlayer_return = Utils.findRequiredViewAsType(source, R.id.b_floatlayer_return, "field 'b_floatlayer_return'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Scan2Activity target = this.target;
    // target is cleared before the fields are written, so a second unbind throws here instead of
    // quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in Scan2Activity
    // throws a NullPointerException.
    target.zxingview = null;
    target.ll_floatlayer_return = null;
    target.ll_floatlayer_flashlight = null;
    target.iv_floatlayer_flashlight = null;
    target.iv_close = null;
    target.ll_qcode_title = null;
    target.tv_floatlayer_return = null;
    target.b_floatlayer_return = null;
  }
}
