/*
 * Butter Knife binder for GainCashActivity: the constructor looks up the twenty-one views by id
 * under a root view and assigns them to the activity's package-visible fields, and unbind releases
 * them. The activity's click listeners and updateDate all read these fields, so they work only
 * between binding and unbinding.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GainCashActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private GainCashActivity target;

  @UiThread
  public GainCashActivity_ViewBinding(GainCashActivity target) {
    // Without an explicit root the decor view is searched, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GainCashActivity_ViewBinding(GainCashActivity target, View source) {
    // Kept so unbind can reach the same activity later.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so a renamed or retyped view fails here instead of at first use.
    target.ll_cutter_num = Utils.findRequiredViewAsType(source, R.id.ll_cutter_num, "field 'll_cutter_num'", LinearLayout.class);
    target.ll_rebate_num = Utils.findRequiredViewAsType(source, R.id.ll_rebate_num, "field 'll_rebate_num'", LinearLayout.class);
    target.ll_total_user = Utils.findRequiredViewAsType(source, R.id.ll_total_user, "field 'll_total_user'", LinearLayout.class);
    // The refresh container is looked up as a SmartRefreshLayout, because the activity calls its
    // refresh-specific methods.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_cutter_money = Utils.findRequiredViewAsType(source, R.id.ll_cutter_money, "field 'll_cutter_money'", LinearLayout.class);
    target.ll_cutter_yjs = Utils.findRequiredViewAsType(source, R.id.ll_cutter_yjs, "field 'll_cutter_yjs'", LinearLayout.class);
    target.ll_cutter_wjs = Utils.findRequiredViewAsType(source, R.id.ll_cutter_wjs, "field 'll_cutter_wjs'", LinearLayout.class);
    target.ll_rebate_money = Utils.findRequiredViewAsType(source, R.id.ll_rebate_money, "field 'll_rebate_money'", LinearLayout.class);
    target.ll_rebate_yds = Utils.findRequiredViewAsType(source, R.id.ll_rebate_yds, "field 'll_rebate_yds'", LinearLayout.class);
    target.ll_rebate_wds = Utils.findRequiredViewAsType(source, R.id.ll_rebate_wds, "field 'll_rebate_wds'", LinearLayout.class);
    // The statistic text views follow, then the withdraw button, all as TextView.
    target.tv_overage = Utils.findRequiredViewAsType(source, R.id.tv_overage, "field 'tv_overage'", TextView.class);
    target.tv_sub_cut_num = Utils.findRequiredViewAsType(source, R.id.tv_sub_cut_num, "field 'tv_sub_cut_num'", TextView.class);
    target.tv_sub_shopping_num = Utils.findRequiredViewAsType(source, R.id.tv_sub_shopping_num, "field 'tv_sub_shopping_num'", TextView.class);
    target.tv_sub_cut_rebate = Utils.findRequiredViewAsType(source, R.id.tv_sub_cut_rebate, "field 'tv_sub_cut_rebate'", TextView.class);
    target.tv_shop_accum_rebate = Utils.findRequiredViewAsType(source, R.id.tv_shop_accum_rebate, "field 'tv_shop_accum_rebate'", TextView.class);
    target.tv_cut_already_settlement = Utils.findRequiredViewAsType(source, R.id.tv_cut_already_settlement, "field 'tv_cut_already_settlement'", TextView.class);
    target.tv_cut_wait_settlement = Utils.findRequiredViewAsType(source, R.id.tv_cut_wait_settlement, "field 'tv_cut_wait_settlement'", TextView.class);
    target.tv_shopping_give = Utils.findRequiredViewAsType(source, R.id.tv_shopping_give, "field 'tv_shopping_give'", TextView.class);
    target.tv_shopping_not_give = Utils.findRequiredViewAsType(source, R.id.tv_shopping_not_give, "field 'tv_shopping_not_give'", TextView.class);
    target.tv_pull_indirect_num = Utils.findRequiredViewAsType(source, R.id.tv_pull_indirect_num, "field 'tv_pull_indirect_num'", TextView.class);
    target.tv_usercash = Utils.findRequiredViewAsType(source, R.id.tv_usercash, "field 'tv_usercash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GainCashActivity target = this.target;
    // A second unbind always lands here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so unbind cannot run twice on the same binder.
    this.target = null;

    // After this, the activity no longer holds its views, and any listener or updateDate call that
    // touches them would throw a NullPointerException.
    target.ll_cutter_num = null;
    target.ll_rebate_num = null;
    target.ll_total_user = null;
    target.refreshLayout = null;
    target.ll_cutter_money = null;
    target.ll_cutter_yjs = null;
    target.ll_cutter_wjs = null;
    target.ll_rebate_money = null;
    target.ll_rebate_yds = null;
    target.ll_rebate_wds = null;
    target.tv_overage = null;
    target.tv_sub_cut_num = null;
    target.tv_sub_shopping_num = null;
    target.tv_sub_cut_rebate = null;
    target.tv_shop_accum_rebate = null;
    target.tv_cut_already_settlement = null;
    target.tv_cut_wait_settlement = null;
    target.tv_shopping_give = null;
    target.tv_shopping_not_give = null;
    target.tv_pull_indirect_num = null;
    target.tv_usercash = null;
  }
}
