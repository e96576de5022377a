/*
 * Binds OrderRefundListActivity's refresh layout and list view fields and clears both on unbind.
 * The one-argument constructor uses the activity's decor view as the search root, while the
 * two-argument one accepts any root that contains both ids.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderRefundListActivity_ViewBinding implements Unbinder {
    private OrderRefundListActivity target;

    @UiThread
    public OrderRefundListActivity_ViewBinding(OrderRefundListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRefundListActivity_ViewBinding(OrderRefundListActivity target, View source) {
        this.target = target;

        // The lookup fails with an error naming the field when the id is missing or the view is
        // not a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRefundListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so unbind works once and a second call throws.
        this.target = null;

        target.refreshLayout = null;
        target.lv_list = null;
    }
}
