/*
 * Binds the three annotated views of MsgDetailActivity by id from a source view and clears them
 * again on unbind.
 */
package com.lorvovel.cutter.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgDetailActivity_ViewBinding implements Unbinder {
    private MsgDetailActivity target;

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
        // Without an explicit source, views are looked up in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.tv_new_notice = Utils.findRequiredViewAsType(source, R.id.tv_new_notice, "field 'tv_new_notice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgDetailActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.lv_list = null;
        target.tv_new_notice = null;
    }
}
