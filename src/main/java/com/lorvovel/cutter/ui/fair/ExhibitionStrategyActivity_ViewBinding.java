/*
 * Binds the nine view fields of ExhibitionStrategyActivity by resource id and clears them again.
 * The constructor looks up each id under the given root, which is the window's decor view by
 * default, and stores it after a type check. unbind nulls the same fields and works once; a second
 * call throws IllegalStateException.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.back.RightFinishRelativeLayout;
import com.lorvovel.cutter.frame.view.image.PinView;

public class ExhibitionStrategyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private ExhibitionStrategyActivity target;

  @UiThread
  public ExhibitionStrategyActivity_ViewBinding(ExhibitionStrategyActivity target) {
    // Searching from the decor view covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionStrategyActivity_ViewBinding(ExhibitionStrategyActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field in the message, if the id is missing or the view has a
    // different type.
    target.iv_exhibition = Utils.findRequiredViewAsType(source, R.id.iv_exhibition, "field 'iv_exhibition'", PinView.class);
    target.recyclerView_tag = Utils.findRequiredViewAsType(source, R.id.recyclerView_tag, "field 'recyclerView_tag'", RecyclerView.class);
    target.gridView_place = Utils.findRequiredViewAsType(source, R.id.gridView_place, "field 'gridView_place'", GridView.class);
    target.tv_place_holder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tv_place_holder'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_noContent = Utils.findRequiredViewAsType(source, R.id.rl_noContent, "field 'rl_noContent'", RightFinishRelativeLayout.class);
    target.iv_fail_img = Utils.findRequiredViewAsType(source, R.id.iv_fail_img, "field 'iv_fail_img'", ImageView.class);
    target.tv_null_tip = Utils.findRequiredViewAsType(source, R.id.tv_null_tip, "field 'tv_null_tip'", TextView.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionStrategyActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.iv_exhibition = null;
    target.recyclerView_tag = null;
    target.gridView_place = null;
    target.tv_place_holder = null;
    target.rl_content = null;
    target.rl_noContent = null;
    target.iv_fail_img = null;
    target.tv_null_tip = null;
    target.tv_fail = null;
  }
}
