/*
 * Binds the six share rows of ShareEarnMoneyActivity to its fields using ButterKnife, and clears
 * them again on unbind. The one-argument constructor looks the rows up in the activity's window
 * decor view, while the two-argument one searches any given view tree. findRequiredViewAsType
 * throws if an id is absent or the view has a different type, so the layout must contain all six
 * rows as RelativeLayouts.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ShareEarnMoneyActivity_ViewBinding implements Unbinder {
  private ShareEarnMoneyActivity target;

  @UiThread
  public ShareEarnMoneyActivity_ViewBinding(ShareEarnMoneyActivity target) {
    // Searching the decor view covers the whole activity content, so the layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareEarnMoneyActivity_ViewBinding(ShareEarnMoneyActivity target, View source) {
    this.target = target;

    target.rl_my_share_link = Utils.findRequiredViewAsType(source, R.id.rl_my_share_link, "field 'rl_my_share_link'", RelativeLayout.class);
    target.rl_my_share_code = Utils.findRequiredViewAsType(source, R.id.rl_my_share_code, "field 'rl_my_share_code'", RelativeLayout.class);
    target.rl_my_share_program = Utils.findRequiredViewAsType(source, R.id.rl_my_share_program, "field 'rl_my_share_program'", RelativeLayout.class);
    target.rl_my_share_post = Utils.findRequiredViewAsType(source, R.id.rl_my_share_post, "field 'rl_my_share_post'", RelativeLayout.class);
    target.rl_my_installation_code = Utils.findRequiredViewAsType(source, R.id.rl_my_installation_code, "field 'rl_my_installation_code'", RelativeLayout.class);
    target.rl_share_shop = Utils.findRequiredViewAsType(source, R.id.rl_share_shop, "field 'rl_share_shop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareEarnMoneyActivity target = this.target;
    // Clearing target first makes unbind a one-time call; a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_my_share_link = null;
    target.rl_my_share_code = null;
    target.rl_my_share_program = null;
    target.rl_my_share_post = null;
    target.rl_my_installation_code = null;
    target.rl_share_shop = null;
  }
}
