/*
 * Connects FairMetroFragment's bound fields to views inside an inflated layout, and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching field of
 * target; findRequiredViewAsType throws when a view is missing or has another type, naming the
 * field in its message. unbind drops target first, so a second call throws IllegalStateException,
 * and then sets every bound field to null.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.baidu.mapapi.map.TextureMapView;

public class FairMetroFragment_ViewBinding implements Unbinder {
  private FairMetroFragment target;

  @UiThread
  public FairMetroFragment_ViewBinding(FairMetroFragment target, View source) {
    // The target is kept only so unbind can clear the same fields later.
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_request = Utils.findRequiredViewAsType(source, R.id.ll_request, "field 'll_request'", LinearLayout.class);
    target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
    target.ll_load_fail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'll_load_fail'", LinearLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FairMetroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.iv_location = null;
    target.tv_title = null;
    target.tv_content = null;
    target.ll_bottom = null;
    target.ll_request = null;
    target.ll_load = null;
    target.ll_load_fail = null;
    target.ll_null = null;
    target.tv_request = null;
  }
}
