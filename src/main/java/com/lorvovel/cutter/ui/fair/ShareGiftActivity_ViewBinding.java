/*
 * Fills ShareGiftActivity's seven ButterKnife fields by looking up their ids in a root view, and
 * nulls them all again in unbind. The short constructor uses the window's decor view, so it must
 * run after setContentView has placed the layout.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ShareGiftActivity_ViewBinding implements Unbinder {
  private ShareGiftActivity target;

  @UiThread
  public ShareGiftActivity_ViewBinding(ShareGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGiftActivity_ViewBinding(ShareGiftActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks that each view is present and has the expected type, so a
    // layout change that drops an id or swaps a widget type shows up at bind time.
    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", ImageView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_preloading = Utils.findRequiredViewAsType(source, R.id.rl_preloading, "field 'rl_preloading'", RelativeLayout.class);
    target.rl_fail_content = Utils.findRequiredViewAsType(source, R.id.rl_fail_content, "field 'rl_fail_content'", RelativeLayout.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    // statusBarView is a plain View, so no type is checked; it is only handed to ImmersionBar.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGiftActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_poster = null;
    target.tv_share = null;
    target.rl_content = null;
    target.rl_preloading = null;
    target.rl_fail_content = null;
    target.tv_fail = null;
    target.statusBarView = null;
  }
}
