/*
 * Shows the signed-in user's earnings statistics and lets the user withdraw the balance. onCreate
 * runs init, initView, initData, initRequest and initListener in that order; initRequest hands a
 * UserUdp statistics request to addUdpHttp, and updateDate fills the number views from the
 * resulting UserStatisticsEntity, keeps it for the withdraw button and ends pull-to-refresh. Rows
 * open ShareUserActivity, CutterMoneyActivity or RebateMoneyActivity with an int "type" extra.
 * Withdrawal goes through an Alipay confirm or bind dialog; on success the page reloads, opens
 * CashListActivity and broadcasts type 3 to the main activity's action.
 */
package com.lorvovel.cutter.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.UserStatisticsEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.promoter.CutterMoneyActivity;
import com.lorvovel.cutter.ui.promoter.RebateMoneyActivity;
import com.lorvovel.cutter.ui.promoter.ShareUserActivity;
import com.lorvovel.cutter.ui.setting.CashListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GainCashActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.ll_cutter_num)
    LinearLayout ll_cutter_num;
    @BindView(R.id.ll_rebate_num)
    LinearLayout ll_rebate_num;
    @BindView(R.id.ll_total_user)
    LinearLayout ll_total_user;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_cutter_money)
    LinearLayout ll_cutter_money;
    @BindView(R.id.ll_cutter_yjs)
    LinearLayout ll_cutter_yjs;
    @BindView(R.id.ll_cutter_wjs)
    LinearLayout ll_cutter_wjs;
    @BindView(R.id.ll_rebate_money)
    LinearLayout ll_rebate_money;
    @BindView(R.id.ll_rebate_yds)
    LinearLayout ll_rebate_yds;
    @BindView(R.id.ll_rebate_wds)
    LinearLayout ll_rebate_wds;

    // 余额
    @BindView(R.id.tv_overage)
    TextView tv_overage;
    // 子砍手数量
    @BindView(R.id.tv_sub_cut_num)
    TextView tv_sub_cut_num;
    // 子购物返利订单数量
    @BindView(R.id.tv_sub_shopping_num)
    TextView tv_sub_shopping_num;
    //子砍手返利
    @BindView(R.id.tv_sub_cut_rebate)
    TextView tv_sub_cut_rebate;
    // 商城累计返利
    @BindView(R.id.tv_shop_accum_rebate)
    TextView tv_shop_accum_rebate;
    //砍价率已结算
    @BindView(R.id.tv_cut_already_settlement)
    TextView tv_cut_already_settlement;
    //砍价率未结算
    @BindView(R.id.tv_cut_wait_settlement)
    TextView tv_cut_wait_settlement;
    //购物返利已发
    @BindView(R.id.tv_shopping_give)
    TextView tv_shopping_give;
    //购物返利未发
    @BindView(R.id.tv_shopping_not_give)
    TextView tv_shopping_not_give;
    // 间接上缴人数
    @BindView(R.id.tv_pull_indirect_num)
    TextView tv_pull_indirect_num;

    @BindView(R.id.tv_usercash)
    TextView tv_usercash;

    /**
     * Null until the first updateDate call; the withdraw click reads it, so a click before data
     * arrives takes the no-income branch.
     */
    private UserStatisticsEntity userStatisticsEntity;

    /**
     * Passed to userStatistics; true only for the request made from onCreate, and once
     * pull-to-refresh sets it to false it stays false, including for the reload after a
     * withdrawal.
     */
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gain_cash);

        init();
        initView();
        initData();
        // Set just before initRequest, which reads it.
        isShow = true;
        initRequest();
        initListener();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        tv_top_title.setText("赚到的现金");
        // Only pull-to-refresh is used here; loading more pages is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Applies the shared number font to the ten statistic text views, not to the withdraw
        // button.
        StringUtils.setTextFont(tv_overage, tv_sub_cut_num, tv_pull_indirect_num, tv_sub_shopping_num, tv_sub_cut_rebate, tv_shop_accum_rebate, tv_cut_already_settlement, tv_shopping_give, tv_cut_wait_settlement, tv_shopping_not_give);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {
        // The request is registered through the inherited addUdpHttp rather than run directly;
        // isShow is read at call time.
        addUdpHttp(UserUdp.getInstance().userStatistics(isShow, this));
    }

    @Override
    public void initListener() {
        // Marks later requests as refreshes, then reloads; updateDate calls finishRefresh to stop
        // the indicator when data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isShow = false;
                initRequest();
            }
        });

        // The three count rows all open ShareUserActivity and differ only in type: total users 0,
        // cutter count 1, rebate count 2.
        ll_total_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ShareUserActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        ll_cutter_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ShareUserActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        ll_rebate_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ShareUserActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        // Cutter money rows open CutterMoneyActivity with type 0 for ll_cutter_money and
        // ll_cutter_wjs and type 1 for ll_cutter_yjs.
        ll_cutter_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CutterMoneyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        ll_cutter_yjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CutterMoneyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        ll_cutter_wjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CutterMoneyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        // Rebate money rows follow the same pattern in RebateMoneyActivity: type 0 for
        // ll_rebate_money and ll_rebate_wds, type 1 for ll_rebate_yds.
        ll_rebate_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, RebateMoneyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        ll_rebate_yds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, RebateMoneyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        ll_rebate_wds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, RebateMoneyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);

            }
        });

        tv_usercash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance must be a non-empty string other than exactly "0"; the test compares
                // text, so a value like "0.00" is not equal to "0" and passes.
                if (userStatisticsEntity != null
                        && StringUtils.isNotEmpty(userStatisticsEntity.getOverage())
                        && !userStatisticsEntity.getOverage().equals("0")) {
                    PayCallbackInterFace callbackInterFace = new PayCallbackInterFace() {
                        @Override
                        public void success() {
                            Log.e("tv_usercash", "提现成功");
                            GainCashActivity.this.initRequest();

                            Intent intent = new Intent();
                            intent.setClass(activity, CashListActivity.class);
                            startActivity(intent);

                            Intent sendIntent = new Intent();
                            sendIntent.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                            sendIntent.putExtra("type", 3);
                            PhoneApplication.getInstance().sendBroadcast(sendIntent);
                        }
                    };

                    UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                    // A stored Alipay account leads to a confirm dialog prefilled with the stored
                    // name and account; without one, the bind dialog opens with empty fields so
                    // the user can enter them.
                    if (userEntity != null && StringUtils.isNotEmpty(userEntity.getAlipay_account())) {
                        if (userEntity != null)
                            DialogUtils.createBindAlipayConfirm(0, userEntity.getAlipay_name(), userEntity.getAlipay_account(), activity, callbackInterFace);
                    } else {
                        DialogUtils.createBindAlipay(0, "", "", activity, callbackInterFace);
                    }
                } else {
                    // Shown when no statistics have arrived yet or the balance is empty or "0".
                    UIUtils.createCommonProgress(activity, "您还没有收入，加油哦", false);
                }
            }
        });
    }

    /**
     * Expects a non-null entity, since every getter is called on it. Storing it here is what
     * enables the withdraw button.
     */
    public void updateDate(UserStatisticsEntity entity) {
        showFail(false);
        userStatisticsEntity = entity;
        refreshLayout.finishRefresh();
        tv_overage.setText(entity.getOverage());
        // Concatenating with "" turns the numeric count into text; a bare int passed to setText
        // would be read as a string resource id.
        tv_sub_cut_num.setText("" + entity.getSub_cut_num());
        tv_sub_shopping_num.setText("" + entity.getSub_shopping_num());
        tv_sub_cut_rebate.setText(entity.getSub_cut_rebate());
        tv_shop_accum_rebate.setText(entity.getShop_accum_rebate());
        tv_cut_already_settlement.setText(entity.getCut_already_settlement());
        tv_cut_wait_settlement.setText(entity.getCut_wait_settlement());
        tv_shopping_give.setText(entity.getShopping_give());
        tv_shopping_not_give.setText(entity.getShopping_not_give());
        tv_pull_indirect_num.setText("" + entity.getPull_indirect_num());
    }
}
