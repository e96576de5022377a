/*
 * Assigns FairRoadFragment's map view, location button, navigation label, distance label and
 * address label from the fragment's inflated view, and nulls them on unbind. There is only a
 * two-argument constructor, so the caller always supplies the root view to search. unbind drops
 * target first, so a repeated call throws IllegalStateException.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.baidu.mapapi.map.TextureMapView;

public class FairRoadFragment_ViewBinding implements Unbinder {
    private FairRoadFragment target;

    @UiThread
    public FairRoadFragment_ViewBinding(FairRoadFragment target, View source) {
        this.target = target;

        // A missing id or a view of another class makes findRequiredViewAsType throw, naming the
        // field in its message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
        target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
        target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FairRoadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's lifecycle methods must not use these fields, since they are
        // null.
        target.mMapView = null;
        target.iv_location = null;
        target.tv_navigation = null;
        target.tv_distance = null;
        target.tv_addr = null;
    }
}
