/*
 * Binds CashListActivity's list view and refresh layout fields and sets both back to null on
 * unbind. Binding from the activity alone searches its decor view; binding with a source view
 * searches only within that view.
 */
package com.lorvovel.cutter.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashListActivity_ViewBinding implements Unbinder {
    private CashListActivity target;

    @UiThread
    public CashListActivity_ViewBinding(CashListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashListActivity_ViewBinding(CashListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when its id is missing or the view has
        // another class.
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw, marking the binding as spent.
        this.target = null;

        target.lv_list = null;
        target.refreshLayout = null;
    }
}
