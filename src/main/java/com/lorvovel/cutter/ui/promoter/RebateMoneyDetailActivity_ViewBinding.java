/*
 * Finds the four views of the rebate detail screen by id and stores them into the activity's bound
 * fields, then clears those fields on unbind. Each lookup must find a view of the stated type, so
 * the layout must contain all four ids or binding fails at construction.
 */
package com.lorvovel.cutter.ui.promoter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/***********************************************************
 * @Description : 返利详细
 ***********************************************************/
public class RebateMoneyDetailActivity_ViewBinding implements Unbinder {
    private RebateMoneyDetailActivity target;

    @UiThread
    public RebateMoneyDetailActivity_ViewBinding(RebateMoneyDetailActivity target) {
        // With no explicit root, this binds against the activity window's decor view, which holds
        // the content view set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RebateMoneyDetailActivity_ViewBinding(RebateMoneyDetailActivity target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RebateMoneyDetailActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.lv_list = null;
        target.refreshLayout = null;
        target.tv_month = null;
        target.tv_order_info = null;
    }
}
