/*
 * Binds the views that MainActivity marks with BindView to its fields and later clears them. The
 * one-argument constructor uses the window's decor view as the root, so the content view must be
 * set first; the two-argument one looks up each id under the given root. unbind nulls every bound
 * field and may be called only once.
 */
package com.lorvovel.cutter.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or holds a view of another type.
    target.rl_tab_pay = Utils.findRequiredViewAsType(source, R.id.rl_tab_pay, "field 'rl_tab_pay'", RelativeLayout.class);
    target.iv_tab_pay = Utils.findRequiredViewAsType(source, R.id.iv_tab_pay, "field 'iv_tab_pay'", ImageView.class);
    target.tv_tab_pay = Utils.findRequiredViewAsType(source, R.id.tv_tab_pay, "field 'tv_tab_pay'", TextView.class);
    target.rl_tab_look = Utils.findRequiredViewAsType(source, R.id.rl_tab_look, "field 'rl_tab_look'", RelativeLayout.class);
    target.iv_tab_look = Utils.findRequiredViewAsType(source, R.id.iv_tab_look, "field 'iv_tab_look'", ImageView.class);
    target.tv_tab_look = Utils.findRequiredViewAsType(source, R.id.tv_tab_look, "field 'tv_tab_look'", TextView.class);
    target.rl_tab_message = Utils.findRequiredViewAsType(source, R.id.rl_tab_message, "field 'rl_tab_message'", RelativeLayout.class);
    target.iv_tab_message = Utils.findRequiredViewAsType(source, R.id.iv_tab_message, "field 'iv_tab_message'", ImageView.class);
    target.tv_tab_message = Utils.findRequiredViewAsType(source, R.id.tv_tab_message, "field 'tv_tab_message'", TextView.class);
    target.rl_tab_my = Utils.findRequiredViewAsType(source, R.id.rl_tab_my, "field 'rl_tab_my'", RelativeLayout.class);
    target.iv_tab_my = Utils.findRequiredViewAsType(source, R.id.iv_tab_my, "field 'iv_tab_my'", ImageView.class);
    target.tv_tab_my = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tv_tab_my'", TextView.class);
    target.tv_msg_tip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tv_msg_tip'", TextView.class);
    target.rl_tab_boss = Utils.findRequiredViewAsType(source, R.id.rl_tab_boss, "field 'rl_tab_boss'", RelativeLayout.class);
    target.ll_tab_main = Utils.findRequiredViewAsType(source, R.id.ll_tab_main, "field 'll_tab_main'", LinearLayout.class);
    target.rl_tab_main = Utils.findRequiredViewAsType(source, R.id.rl_tab_main, "field 'rl_tab_main'", RelativeLayout.class);
    // v_tab_main is a plain View, so no type check is needed.
    target.v_tab_main = Utils.findRequiredView(source, R.id.v_tab_main, "field 'v_tab_main'");
    target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.rl_tab_pay = null;
    target.iv_tab_pay = null;
    target.tv_tab_pay = null;
    target.rl_tab_look = null;
    target.iv_tab_look = null;
    target.tv_tab_look = null;
    target.rl_tab_message = null;
    target.iv_tab_message = null;
    target.tv_tab_message = null;
    target.rl_tab_my = null;
    target.iv_tab_my = null;
    target.tv_tab_my = null;
    target.tv_msg_tip = null;
    target.rl_tab_boss = null;
    target.ll_tab_main = null;
    target.rl_tab_main = null;
    target.v_tab_main = null;
    target.lv_home = null;
  }
}
