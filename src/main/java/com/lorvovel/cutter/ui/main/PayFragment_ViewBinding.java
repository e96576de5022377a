/*
 * Looks up twenty views of PayFragment's layout inside the given root and writes each into the
 * matching fragment field, then sets all twenty back to null in unbind, so after unbinding the
 * fragment holds none of these views. The constructor stops at the first id it cannot find, so the
 * layout must contain every listed id. unbind can run only once: it clears target first and throws
 * when called again.
 */
package com.lorvovel.cutter.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.MyScrollView;
import com.nys.xmarqueeview.XMarqueeView;

public class PayFragment_ViewBinding implements Unbinder {
    private PayFragment target;

    @UiThread
    public PayFragment_ViewBinding(PayFragment target, View source) {
        this.target = target;

        // Each typed lookup fails with an error naming the field when its id is missing or the
        // view is not of the expected class, so all ids below must exist in the layout before this
        // runs.
        target.icon_pay_return = Utils.findRequiredViewAsType(source, R.id.icon_pay_return, "field 'icon_pay_return'", ImageView.class);
        target.icon_pay_security = Utils.findRequiredViewAsType(source, R.id.icon_pay_security, "field 'icon_pay_security'", ImageView.class);
        target.icon_pay_scan = Utils.findRequiredViewAsType(source, R.id.icon_pay_scan, "field 'icon_pay_scan'", ImageView.class);
        // Both a RecyclerView and a ListView are bound from the same layout, each under its own
        // id.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // sl_pay must be the app's MyScrollView in the layout; a plain ScrollView would fail the
        // typed lookup.
        target.sl_pay = Utils.findRequiredViewAsType(source, R.id.sl_pay, "field 'sl_pay'", MyScrollView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.rl_brand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rl_brand'", RelativeLayout.class);
        target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
        target.fl_jbh = Utils.findRequiredViewAsType(source, R.id.fl_jbh, "field 'fl_jbh'", FrameLayout.class);
        target.fl_home = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'fl_home'", FrameLayout.class);
        // The field name and the id differ here: marqueeviewone is bound from xv_marquee, so
        // renaming either side must keep this pair in step.
        target.marqueeviewone = Utils.findRequiredViewAsType(source, R.id.xv_marquee, "field 'marqueeviewone'", XMarqueeView.class);
        target.tv_red_total = Utils.findRequiredViewAsType(source, R.id.tv_red_total, "field 'tv_red_total'", TextView.class);
        target.rl_red_packet = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rl_red_packet'", RelativeLayout.class);
        target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.ll_fair = Utils.findRequiredViewAsType(source, R.id.ll_fair, "field 'll_fair'", LinearLayout.class);
        target.rl_open = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rl_open'", RelativeLayout.class);
        // v_head is looked up without a type check, so any view class is accepted for it.
        target.v_head = Utils.findRequiredView(source, R.id.v_head, "field 'v_head'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw instead of nulling again.
        this.target = null;

        // Every field bound above is cleared here; a field added to the constructor needs a
        // matching line in this list.
        target.icon_pay_return = null;
        target.icon_pay_security = null;
        target.icon_pay_scan = null;
        target.rv_list = null;
        target.lv_list = null;
        target.rl_bottom = null;
        target.sl_pay = null;
        target.ll_search = null;
        target.rl_brand = null;
        target.iv_brand = null;
        target.fl_jbh = null;
        target.fl_home = null;
        target.marqueeviewone = null;
        target.tv_red_total = null;
        target.rl_red_packet = null;
        target.ll_scan = null;
        target.tv_city = null;
        target.ll_fair = null;
        target.rl_open = null;
        target.v_head = null;
    }
}
