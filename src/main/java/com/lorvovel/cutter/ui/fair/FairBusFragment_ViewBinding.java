/*
 * Assigns FairBusFragment's thirteen annotated view fields from the fragment's inflated layout,
 * and clears them on unbind. There is only the constructor that takes a source view, which matches
 * the fragment passing its inflated root to ButterKnife.bind in onCreateView. That bind has to
 * finish before init and mapView run, because mapView uses mMapView straight away.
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

public class FairBusFragment_ViewBinding implements Unbinder {
  private FairBusFragment target;

  @UiThread
  public FairBusFragment_ViewBinding(FairBusFragment target, View source) {
    this.target = target;

    // Each required lookup needs the id to be present with the given type; the quoted field name
    // is used in the error when it is not.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_request = Utils.findRequiredViewAsType(source, R.id.ll_request, "field 'll_request'", LinearLayout.class);
    target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
    target.ll_load_fail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'll_load_fail'", LinearLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_bus_address = Utils.findRequiredViewAsType(source, R.id.ll_bus_address, "field 'll_bus_address'", LinearLayout.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_control_person = Utils.findRequiredViewAsType(source, R.id.tv_control_person, "field 'tv_control_person'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FairBusFragment target = this.target;
    // Calling unbind a second time throws instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are set back to null, so the fragment holds no view references once
    // unbinding is done.
    target.mMapView = null;
    target.iv_location = null;
    target.tv_time = null;
    target.ll_bottom = null;
    target.ll_request = null;
    target.ll_load = null;
    target.ll_load_fail = null;
    target.ll_null = null;
    target.ll_bus_address = null;
    target.tv_request = null;
    target.ll_phone = null;
    target.tv_addr = null;
    target.tv_control_person = null;
  }
}
