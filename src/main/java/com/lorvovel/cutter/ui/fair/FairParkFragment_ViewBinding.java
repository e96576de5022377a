/*
 * Binds the park fragment's map view, location icon, text labels and loading-state panels from an
 * inflated view onto its package-visible fields, and clears them again. The constructor looks up
 * each id under source and assigns the view after a type check. unbind drops the target reference
 * and nulls the same fields. Create the binding once for each view and call unbind at most once.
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

public class FairParkFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null means the bindings were already
     * released.
     */
    private FairParkFragment target;

    /**
     * Every lookup goes through findRequiredViewAsType, which throws if the id is not under source
     * or its view is not of the given class. A layout lacking any of these eleven ids therefore
     * fails here, and the field name in the message string says which one.
     */
    @UiThread
    public FairParkFragment_ViewBinding(FairParkFragment target, View source) {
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
        target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FairParkFragment target = this.target;
        // Reading and clearing this.target before touching the fields makes unbind one-shot, so a
        // second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree, including the map view, be collected while the
        // fragment object lives on, so the fragment must not use these fields after unbind.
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
        target.tv_navigation = null;
    }
}
