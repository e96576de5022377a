/*
 * Binds the five views annotated in BrandActivity by resource id and clears them again on unbind.
 * The one-argument constructor looks them up under the window's decor view, while the two-argument
 * form takes any root view.
 */
package com.lorvovel.cutter.ui.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is not found or the
    // view has a different type.
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
    target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.lv_menu = null;
    target.lv_home = null;
    target.tv_title = null;
    target.ll_search = null;
    target.ll_close = null;
  }
}
