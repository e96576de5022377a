/*
 * Looks up each view that ShareShopActivity declares with @BindView by its id, casts it to the
 * field's type and assigns it to that field. unbind sets every one of those fields back to null.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ShareShopActivity_ViewBinding implements Unbinder {

    private ShareShopActivity target;

    @UiThread
    public ShareShopActivity_ViewBinding(ShareShopActivity target) {
        // The window's decor view is the root of the search, so this constructor only finds the
        // views once setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareShopActivity_ViewBinding(ShareShopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from the root or
        // the view is of another type, so the layout and these fields must stay in step.
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'",
                ListView.class);
        target.iv_brand_logo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'iv_brand_logo'",
                ImageView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'",
                TextView.class);
        target.iv_star1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'iv_star1'",
                ImageView.class);
        target.iv_star2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'iv_star2'",
                ImageView.class);
        target.iv_star3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'iv_star3'",
                ImageView.class);
        target.iv_star4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'iv_star4'",
                ImageView.class);
        target.iv_star5 = Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'iv_star5'",
                ImageView.class);
        target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'",
                TextView.class);
        target.tv_store_addr = Utils.findRequiredViewAsType(source, R.id.tv_store_addr, "field 'tv_store_addr'",
                TextView.class);
        target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'",
                TextView.class);
        target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareShopActivity target = this.target;
        // A second unbind on the same binding throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.lv_list = null;
        target.iv_brand_logo = null;
        target.tv_store_name = null;
        target.iv_star1 = null;
        target.iv_star2 = null;
        target.iv_star3 = null;
        target.iv_star4 = null;
        target.iv_star5 = null;
        target.tv_order_total = null;
        target.tv_store_addr = null;
        target.tv_shop_title = null;
        target.ll_brand = null;
    }
}
