/*
 * Assigns FairRoadActivity's eight tab views, four clickable containers and their four labels,
 * from a view hierarchy and clears them on unbind. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set. The two-argument
 * form accepts any root view. unbind drops target first and then nulls the eight fields, so a
 * second call throws IllegalStateException.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class FairRoadActivity_ViewBinding implements Unbinder {
    private FairRoadActivity target;

    @UiThread
    public FairRoadActivity_ViewBinding(FairRoadActivity target) {
        // The decor view contains the whole window, so any id placed there by setContentView is
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FairRoadActivity_ViewBinding(FairRoadActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes findRequiredViewAsType throw here, and the
        // quoted field name in the message identifies which lookup failed.
        target.ll_road = Utils.findRequiredViewAsType(source, R.id.ll_road, "field 'll_road'", LinearLayout.class);
        target.tv_road = Utils.findRequiredViewAsType(source, R.id.tv_road, "field 'tv_road'", TextView.class);
        target.ll_bus = Utils.findRequiredViewAsType(source, R.id.ll_bus, "field 'll_bus'", LinearLayout.class);
        target.tv_bus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tv_bus'", TextView.class);
        target.ll_metro = Utils.findRequiredViewAsType(source, R.id.ll_metro, "field 'll_metro'", LinearLayout.class);
        target.tv_metro = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'tv_metro'", TextView.class);
        target.ll_park = Utils.findRequiredViewAsType(source, R.id.ll_park, "field 'll_park'", LinearLayout.class);
        target.tv_park = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tv_park'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FairRoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_road = null;
        target.tv_road = null;
        target.ll_bus = null;
        target.tv_bus = null;
        target.ll_metro = null;
        target.tv_metro = null;
        target.ll_park = null;
        target.tv_park = null;
    }
}
