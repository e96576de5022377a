/*
 * Looks up the four tab views of CutterMoneyActivity by id and assigns them to its fields, then
 * clears them again on unbind.
 */
package com.lorvovel.cutter.ui.promoter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class CutterMoneyActivity_ViewBinding implements Unbinder {
  private CutterMoneyActivity target;

  @UiThread
  public CutterMoneyActivity_ViewBinding(CutterMoneyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutterMoneyActivity_ViewBinding(CutterMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.ll_wds = Utils.findRequiredViewAsType(source, R.id.ll_wds, "field 'll_wds'", LinearLayout.class);
    target.tv_wds = Utils.findRequiredViewAsType(source, R.id.tv_wds, "field 'tv_wds'", TextView.class);
    target.ll_yds = Utils.findRequiredViewAsType(source, R.id.ll_yds, "field 'll_yds'", LinearLayout.class);
    target.tv_yds = Utils.findRequiredViewAsType(source, R.id.tv_yds, "field 'tv_yds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutterMoneyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wds = null;
    target.tv_wds = null;
    target.ll_yds = null;
    target.tv_yds = null;
  }
}
