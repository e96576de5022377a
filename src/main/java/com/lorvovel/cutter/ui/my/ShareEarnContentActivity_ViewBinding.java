/*
 * Binds the thirteen ShareEarnContentActivity view fields to their layout ids and clears them
 * again. Each lookup goes through findRequiredViewAsType, which throws if a view is missing or not
 * of the stated type, so the activity's layout must contain every id listed. The one-argument
 * constructor searches the window's decor view. unbind nulls target before clearing the fields, so
 * calling it a second time throws IllegalStateException.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ShareEarnContentActivity_ViewBinding implements Unbinder {
  private ShareEarnContentActivity target;

  @UiThread
  public ShareEarnContentActivity_ViewBinding(ShareEarnContentActivity target) {
    // The decor view is the root of the whole window, so it contains every id from the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareEarnContentActivity_ViewBinding(ShareEarnContentActivity target, View source) {
    this.target = target;

    target.rl_txt = Utils.findRequiredViewAsType(source, R.id.rl_txt, "field 'rl_txt'", RelativeLayout.class);
    target.tv_share_description = Utils.findRequiredViewAsType(source, R.id.tv_share_description, "field 'tv_share_description'", TextView.class);
    target.tv_share_link = Utils.findRequiredViewAsType(source, R.id.tv_share_link, "field 'tv_share_link'", TextView.class);
    target.iv_share_img = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'iv_share_img'", ImageView.class);
    target.rl_wx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    target.rl_pyq = Utils.findRequiredViewAsType(source, R.id.rl_pyq, "field 'rl_pyq'", RelativeLayout.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    target.rl_qqzone = Utils.findRequiredViewAsType(source, R.id.rl_qqzone, "field 'rl_qqzone'", RelativeLayout.class);
    target.rl_sina = Utils.findRequiredViewAsType(source, R.id.rl_sina, "field 'rl_sina'", RelativeLayout.class);
    target.rl_copy_link = Utils.findRequiredViewAsType(source, R.id.rl_copy_link, "field 'rl_copy_link'", RelativeLayout.class);
    target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
    target.tv_share_tip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tv_share_tip'", TextView.class);
    // ll_share_2 is bound last here although it is declared earlier in the activity. The order has
    // no effect because each lookup is independent.
    target.ll_share_2 = Utils.findRequiredViewAsType(source, R.id.ll_share_2, "field 'll_share_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareEarnContentActivity target = this.target;
    // Guards against a second unbind. The stored target is nulled on the next line, so only the
    // first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_txt = null;
    target.tv_share_description = null;
    target.tv_share_link = null;
    target.iv_share_img = null;
    target.rl_wx = null;
    target.rl_pyq = null;
    target.rl_qq = null;
    target.rl_qqzone = null;
    target.rl_sina = null;
    target.rl_copy_link = null;
    target.rl_download = null;
    target.tv_share_tip = null;
    target.ll_share_2 = null;
  }
}
