/*
 * Shows the ticket purchase screen for a fair. onCreate reads the bm_id and act_id extras and
 * restores the cached fair user info from preferences; only when that info exists does it request
 * the ticket data for its fair id. updateDate then fills the price views from the returned
 * BuyTicketEntity and wires two actions: the tip area either shares for a discount or opens a web
 * page, and the pay button creates an order. The selected payment type, the share flag and the
 * displayed final amount are shared state that the pay click reads at the moment of tapping.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ShareUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.MyElideTextView;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.BuyTicketEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;

import java.lang.reflect.Type;

public class BuyTicketActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.tv_money_type)
    TextView tv_money_type;
    @BindView(R.id.tv_money_type_tip)
    TextView tv_money_type_tip;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.tv_price_tip)
    TextView tv_price_tip;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.ll_tip_action)
    LinearLayout ll_tip_action;
    @BindView(R.id.tv_final_money)
    TextView tv_final_money;
    @BindView(R.id.tv_coupon_tip)
    TextView tv_coupon_tip;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout ll_ali_pay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout ll_wx_pay;
    @BindView(R.id.iv_ali_state)
    ImageView iv_ali_state;
    @BindView(R.id.iv_wx_state)
    ImageView iv_wx_state;
    @BindView(R.id.tv_original_price)
    MyElideTextView tv_original_price;
    /**
     * Passed as a flag to getBuyTicketData; onCreate sets it to true just before initRequest, so
     * the first request always carries true.
     */
    private boolean isShow;
    private BuyTicketEntity buyTicketEntity;
    /**
     * Stays null unless a user id is set and cached info exists, in which case initRequest sends
     * nothing.
     */
    private FairUserInfoEntity fairUserInfoEntity = null;
    private ShareUtils shareUtils;
    /**
     * Becomes 1 only after a successful share, and is sent with the order so the server sees the
     * same discount that the displayed amount reflects.
     */
    private int isShare = 0;
    // 2 = Alipay, 1 = WeChat Pay
    private int pay_type = 2;
    private String bm_id;
    private String act_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket);
        init();
        initView();
        // initData must run before initRequest, because the request needs the fair id taken from
        // the cached user info.
        initData();
        isShow = true;
        initRequest();
        initListener();
    }

    @Override
    public void init() {
        bm_id = getIntent().getStringExtra("bm_id");
        act_id = getIntent().getStringExtra("act_id");
    }

    @Override
    public void initView() {
        tv_top_title.setText("购买门票");
        StringUtils.setTextFont(tv_ticket_price, tv_price_tip, tv_final_money, tv_coupon_tip);
    }

    @Override
    public void initData() {
        String fair_user_info = ValueUtils.getPrefsString("fair_user_info");
        // Parsing needs both a positive user id and a non-empty cached string; otherwise it is
        // skipped and the entity stays null.
        if (StringUtils.getUser_id() > 0 && StringUtils.isNotEmpty(fair_user_info)) {
            // The cached JSON is a full HttpResult wrapper, so it is parsed with that generic type
            // and the payload is taken from getData.
            Type jsonType = new TypeToken<HttpResult<FairUserInfoEntity>>() {
            }.getType();
            fairUserInfoEntity = (FairUserInfoEntity) StringUtils.fromJsonToJava(fair_user_info, jsonType).getData();
        }
    }

    @Override
    public void initRequest() {
        if (fairUserInfoEntity != null) {
            addUdpHttp(UserUdp.getInstance().getBuyTicketData(fairUserInfoEntity.getFair_info().getFair_id(), isShow, this));
        }
    }

    @Override
    public void initListener() {
        // The default pay_type of 2 matches the Alipay row. Each row sets the type and swaps the
        // two circle icons, so only one of them appears selected.
        ll_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                iv_ali_state.setImageResource(R.drawable.icon_recharge_circle_selected);
                iv_wx_state.setImageResource(R.drawable.icon_recharge_circle_normal);
            }
        });
        ll_wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
                iv_ali_state.setImageResource(R.drawable.icon_recharge_circle_normal);
                iv_wx_state.setImageResource(R.drawable.icon_recharge_circle_selected);
            }
        });
    }

    /**
     * All three price views start at the full ticket price; only the share success callback
     * applies the discount.
     */
    public void updateDate(final BuyTicketEntity buyTicketEntity) {
        showFail(false);
        this.buyTicketEntity = buyTicketEntity;
        tv_money_type.setText(buyTicketEntity.getTitle());
        tv_money_type_tip.setText("(" + buyTicketEntity.getS_title() + ")");
        tv_ticket_price.setText(StringUtils.getPrice(buyTicketEntity.getTicket_price()));
        tv_original_price.setText("原价:¥" + StringUtils.getPrice(buyTicketEntity.getTicket_price()));
        tv_final_money.setText(StringUtils.getPrice(buyTicketEntity.getTicket_price()));
        tv_price_tip.setText(buyTicketEntity.getInfo());
        // An active_type of 1 makes the tip area trigger a share; any other value gives it the
        // alternative label and makes it open the target URL in WebActivity instead.
        if (buyTicketEntity.getActive_type() == 1) {
            tv_share.setText("立即分享");
        } else {
            tv_share.setText("为何要收押金");
        }
        ll_tip_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyTicketEntity.getActive_type() == 1) {
                    // Sharing is attempted only when the checked package is installed; otherwise a
                    // message is shown and no price changes.
                    if (StringUtils.checkApkExist(activity, "com.tencent.mm")) {
                        shareUtils = new ShareUtils(activity);
                        shareUtils.setUdpCallbackInterFace(new UDPCallbackInterFace() {
                            // Apply the share discount once sharing has succeeded
                            @Override
                            public void success() {
                                // For example, a ticket_price of 30 and a share_offer of 5 make
                                // both the final and ticket price views show getPrice(25). Hiding
                                // ll_tip_action afterwards stops the discount from being applied a
                                // second time.
                                isShare = 1;
                                tv_final_money.setText(StringUtils.getPrice(buyTicketEntity.getTicket_price() - buyTicketEntity.getShare_offer()));
                                tv_coupon_tip.setText("分享优惠" + StringUtils.getPrice(buyTicketEntity.getShare_offer()) + "元");
                                tv_price_tip.setText("分享已优惠" + StringUtils.getPrice(buyTicketEntity.getShare_offer()) + "元");
                                tv_ticket_price.setText(StringUtils.getPrice(buyTicketEntity.getTicket_price() - buyTicketEntity.getShare_offer()));
                                tv_coupon_tip.setVisibility(View.VISIBLE);
                                tv_original_price.setVisibility(View.VISIBLE);
                                ll_tip_action.setVisibility(View.GONE);
                            }
                        });
                        shareUtils.shareToWeChat(1, buyTicketEntity.getParams().getShare_title(), buyTicketEntity.getParams().getShare_info(), buyTicketEntity.getParams().getTarget_url());
                    } else {
                        UIUtils.createCommonProgress(activity, "微信未安装", false);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", buyTicketEntity.getParams().getTarget_url());
                    intent.putExtra("title", R.string.buy_ticket);
                    activity.startActivity(intent);
                }
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount sent is the current text of tv_final_money, so it is the discounted
                // value only if the share callback has already run. pay_type and isShare are also
                // read at click time, not when the listener is set.
                addUdpHttp(UserUdp.getInstance().createTicketOrder(tv_final_money.getText().toString(), fairUserInfoEntity.getFair_info().getFair_id(), pay_type, isShare, bm_id, act_id, BuyTicketActivity.this));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
