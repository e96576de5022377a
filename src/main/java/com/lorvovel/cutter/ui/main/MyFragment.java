/*
 * Builds the account tab of the main screen. It inflates the layout, binds views with ButterKnife,
 * and fills them from values already held in the application object and in preferences.
 * onCreateView runs initView, initData, initRequest, initListener and fairVisible in that order.
 * The screen first shows cached user statistics, the red packet count and the fair entry, then
 * asks LoginUdp for fresh user info when someone is logged in. Pull-to-refresh and a successful
 * withdrawal call initRequest again, and requestFail stops the refresh spinner. Most rows only
 * start another activity; the withdrawal row opens an account dialog first.
 */
package com.lorvovel.cutter.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.udp.SettingUdp;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.PromoterEntity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.KingCardActivity;
import com.lorvovel.cutter.ui.fair.FairActivity;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.my.SettingActivity;
import com.lorvovel.cutter.ui.my.ShareEarnContentActivity;
import com.lorvovel.cutter.ui.my.ShareEarnMoneyActivity;
import com.lorvovel.cutter.ui.order.OrderActivity;
import com.lorvovel.cutter.ui.order.OrderRefundListActivity;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.cutter.ui.setting.CashListActivity;
import com.lorvovel.cutter.ui.setting.PrivacyPolicyActivity;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;

/**
 * Implements BaseInterface; its init, initView, initData and initListener hooks are overridden
 * here, and the instance is handed to LoginUdp as the caller in initRequest.
 */
public class MyFragment extends Fragment implements BaseInterface {

    @BindView(R.id.v_head)
    View v_head;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_usercash)
    TextView tv_usercash; //我的奖励
    @BindView(R.id.tv_promoter)
    TextView tv_promoter; //我是带货达人
    @BindView(R.id.tv_my_save_total)
    TextView tv_my_save_total; //帮我省多少钱
    @BindView(R.id.tv_my_rebate_total)
    TextView tv_my_rebate_total; //我的返利收入
    @BindView(R.id.tv_sharing_users_total)
    TextView tv_sharing_users_total; //邀请人数
    @BindView(R.id.tv_purchase_total)
    TextView tv_purchase_total; //购买次数
    @BindView(R.id.tv_overage)
    TextView tv_overage; //可提现余额
    @BindView(R.id.ll_gain_cash)
    LinearLayout ll_gain_cash;
    @BindView(R.id.ll_gain_cash2)
    LinearLayout ll_gain_cash2;
    @BindView(R.id.tv_usercash_list)
    TextView tv_usercash_list;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund; //退款管理
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.ll_my_king_card)
    LinearLayout ll_my_king_card; //我的黄金卡
    @BindView(R.id.iv_card)
    ImageView iv_card; //会员卡类型
    @BindView(R.id.ll_fair)
    LinearLayout ll_fair;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_fair_name)
    TextView tv_fair_name;
    @BindView(R.id.ll_version_update)
    LinearLayout ll_version_update;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.progress_red_packet)
    ProgressBar progress_red_packet;
    @BindView(R.id.tv_red_total)
    TextView tv_red_total;
    @BindView(R.id.v_fair)
    View v_fair;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout ll_privacy_policy;
    @BindView(R.id.ll_my_order)
    LinearLayout ll_my_order;


    /**
     * Promoter share link taken from the cached user info in initData. It stays empty until
     * promoter data is found, and is passed to the settings screen as the url extra.
     */
    private String url = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my,container,false);
        // Binding must happen before any init step, since every later method touches the injected
        // views.
        ButterKnife.bind(this,view);

        // Pushes the header below the status bar using the height kept on the host; the cast
        // assumes the fragment sits in MainActivity. The margin is written into the existing
        // params object before the view is first laid out.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_head.getLayoutParams();
        params.topMargin = ((MainActivity)getActivity()).statusBarHeight;

        // initData fills views from the cache before initRequest asks for fresh data, and
        // initListener wires the click handlers once the views are filled.
        initView();
        initData();
        initRequest();
        initListener();
        fairVisible();
        return view;
    }

    /**
     * Left empty; all setup runs from onCreateView.
     */
    @Override
    public void init() {

    }

    @Override
    public void initView() {

        // Applies the shared number font to the statistic, balance and phone fields.
        StringUtils.setTextFont(tv_my_save_total,tv_my_rebate_total,tv_sharing_users_total,tv_purchase_total,tv_overage,tv_phone);

        // Only pull-down refresh is used; there is no paging to load more of.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        // The version is prefixed with v, e.g. 2.1 is shown as v2.1.
        tv_version.setText("v"+PhoneApplication.getInstance().aboutid_version);

        // Ends any running pull-to-refresh animation, the same step requestFail takes on the
        // failure path.
        refreshLayout.finishRefresh();

        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
        // Card badge: type 0 hides it, 1 shows the silver icon and 2 the golden one; any other
        // value leaves the badge as it was.
        if(userEntity != null) {
            if(userEntity.getCard_type() == 0){
                iv_card.setVisibility(View.GONE);
            }else if(userEntity.getCard_type() == 1){
                iv_card.setVisibility(View.VISIBLE);
                iv_card.setImageResource(R.drawable.icon_silver_card);
            }else if(userEntity.getCard_type() == 2){
                iv_card.setVisibility(View.VISIBLE);
                iv_card.setImageResource(R.drawable.icon_golden_card);
            }

            // Concatenating with an empty string turns the phone value into text before
            // StringUtils.hidePhoneNum masks it.
            tv_phone.setText(StringUtils.hidePhoneNum(""+userEntity.getPhone()));
        }

        // Cached user info response, stored per user: for user id 42 the key is getUserinfo_uid42.
        // If no cache exists yet nothing below runs, so the layout defaults stay on screen.
        String string =   ValueUtils.getPrefsString("getUserinfo_uid"+StringUtils.getUser_id());
        if(StringUtils.isNotEmpty(string)) {
            // The TypeToken keeps the full generic type, so the parser can build
            // HttpResult<UserInfoEntity> instead of an untyped object.
            Type type = new TypeToken<HttpResult<UserInfoEntity>>() {
            }.getType();
            HttpResult<UserInfoEntity> userInfoEntityHttpResult = StringUtils.fromJsonToJava(string,type);
            UserInfoEntity userInfoEntity = userInfoEntityHttpResult.getData();
            if(userInfoEntity != null) {

                if (userInfoEntity.getChannelInfoEntity() != null) {
                    tv_promoter.setText(userInfoEntity.getChannelInfoEntity().getChannel_name());
                }
                // The balance is shown as the raw string from the response, while the four
                // statistics below go through StringUtils.getPrice.
                tv_overage.setText(userInfoEntity.getOverage());
                if (userInfoEntity.getUser_statistics() != null) {

                    tv_my_save_total.setText(StringUtils.getPrice(userInfoEntity.getUser_statistics().getMy_save_total()));
                    tv_my_rebate_total.setText(StringUtils.getPrice(userInfoEntity.getUser_statistics().getMy_rebate_total()));
                    tv_sharing_users_total.setText(StringUtils.getPrice(userInfoEntity.getUser_statistics().getSharing_users_total()));
                    tv_purchase_total.setText(StringUtils.getPrice(userInfoEntity.getUser_statistics().getPurchase_total()));
                }

                if (userInfoEntity.getPromoterEntity() != null) {
                    // Saved for the settings row, which reads this field when it is clicked.
                    url = userInfoEntity.getPromoterEntity().getMy_url();
                }

                if (userInfoEntity.getPromoterEntity() != null) {

                    // Captured as final so the click handler can read it. The QR code opens the
                    // share screen with share type 1 and the promoter's link, title and note.
                    // Without promoter data no listener is set on the QR code.
                    final PromoterEntity promoterEntity = userInfoEntity.getPromoterEntity();
                    iv_qr_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),ShareEarnContentActivity.class);
                            intent.putExtra("shareType",1);
                            intent.putExtra("url",promoterEntity.getMy_url());
                            intent.putExtra("shareTitle",promoterEntity.getPromoter_title());
                            intent.putExtra("shareDescription",promoterEntity.getPromoter_note());
                            startActivity(intent);
                        }
                    });
                }
                // The listener captures userInfoEntity from this pass, so a click checks the
                // balance that was loaded at that time.
                tv_usercash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Withdrawal goes ahead only when the balance text is non-empty and not
                        // exactly 0; otherwise the else branch shows a short notice.
                        if (StringUtils.isNotEmpty(userInfoEntity.getOverage()) && !userInfoEntity.getOverage().equals("0")) {
                            // On success the user is taken to the withdrawal record list, and
                            // initRequest reloads the balance shown here.
                            PayCallbackInterFace interFace = new PayCallbackInterFace() {
                                @Override
                                public void success() {
                                    //提现成功 跳转到提现记录页面
                                    Log.e("tv_usercash", "提现成功");
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), CashListActivity.class);
                                    startActivity(intent);
                                    initRequest();
                                }
                            };

                            // Read again at click time so that an account bound after the page
                            // loaded is used; with no user entity the click does nothing.
                            UserEntity userEntity = PhoneApplication.getInstance().getUserEntity(); //重新获取
                            if (userEntity != null) {
                                // A bound account opens the confirm dialog filled with its name
                                // and number. Without one, the bind dialog opens with empty
                                // fields. Both pass mode 0 and the same callback.
                                if (StringUtils.isNotEmpty(userEntity.getAlipay_account())) {
                                    DialogUtils.createBindAlipayConfirm(0, userEntity.getAlipay_name(), userEntity.getAlipay_account(), getActivity(), interFace);
                                } else {
                                    DialogUtils.createBindAlipay(0, "", "", getActivity(), interFace);
                                }
                            }
                        } else {
                            UIUtils.createCommonProgress(getActivity(), "您还没有收入，加油哦", false);
                        }
                    }
                });
                tv_usercash_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CashListActivity.class);
                        startActivity(intent);
                    }
                });

                progress_red_packet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), RedPacketActivity.class);
                        startActivity(intent);
                    }
                });

                // Badge rule: 0 or less hides it, 1 to 99 shows the number (7 shows 7), and
                // anything above, e.g. 150, shows 99+.
                if (userInfoEntity.getRed_total() > 0) {
                    tv_red_total.setVisibility(View.VISIBLE);
                    if(userInfoEntity.getRed_total() > 99) {
                        tv_red_total.setText("99+");
                    }else {
                        tv_red_total.setText(userInfoEntity.getRed_total()+"");
                    }
                }else {
                    tv_red_total.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Shows the fair row and its divider only when a user is logged in, a cached fair_user_info
     * response exists, and its data has fair_open equal to 1. Every other case hides both views.
     */
    public void fairVisible() {
        String string = ValueUtils.getPrefsString("fair_user_info");
        if(StringUtils.getUser_id() > 0 && StringUtils.isNotEmpty(string)) {
            Type type = new TypeToken<HttpResult<FairUserInfoEntity>>(){
            }.getType();
            HttpResult<FairUserInfoEntity> httpResult = StringUtils.fromJsonToJava(string,type);
            if(httpResult.getData() != null && httpResult.getData().getFair_open() == 1) {
                ll_fair.setVisibility(View.VISIBLE);
                v_fair.setVisibility(View.VISIBLE);

                // With a date, the title becomes the fair name followed by the date in
                // parentheses; an empty date shows the name alone.
                if(StringUtils.isNotEmpty(httpResult.getData().getFair_info().getFair_date())) {
                    tv_fair_name.setText("安团家博会("+httpResult.getData().getFair_info().getFair_date()+")");
                }else {
                    tv_fair_name.setText("安团家博会");
                }
            }else {
                ll_fair.setVisibility(View.GONE);
                v_fair.setVisibility(View.GONE);
            }
        }else {
            ll_fair.setVisibility(View.GONE);
            v_fair.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches fresh user info only for a logged-in user, meaning an id above 0. With no user, the
     * views keep what initData put there.
     */
    public void initRequest() {
        if(StringUtils.getUser_id() > 0) {
            LoginUdp.getInstance().getUserInfo(this,null);
        }
    }

    /**
     * Failure path of the user info request: only the spinner is stopped, so the earlier cached
     * values stay on screen.
     */
    public void requestFail() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void initListener() {

        // Three entries lead to GainCashActivity: this row, the promoter label and ll_gain_cash2.
        ll_gain_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),GainCashActivity.class);
                startActivity(intent);

            }
        });

        ll_my_king_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的黄金卡
                Intent intent = new Intent(getActivity(), KingCardActivity.class);
                // Started through the host activity with request code 4, so the result is
                // delivered to the activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 4);
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareEarnMoneyActivity.class);
                startActivity(intent);
            }
        });

        ll_version_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //检查更新
                SettingUdp.getInstance().get_latest_version(getActivity(),true);
            }
        });

        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //设置
                Intent intent = new Intent(getActivity(),SettingActivity.class);
                // Hands over the promoter link saved in initData; it is empty if no promoter data
                // was cached.
                intent.putExtra("url",url);
                startActivity(intent);

            }
        });

        ll_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderRefundListActivity.class);
                startActivity(intent);
            }
        });

        tv_promoter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //我是带货达人
                Intent intent = new Intent(getActivity(),GainCashActivity.class);
                startActivity(intent);
            }
        });

        ll_gain_cash2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),GainCashActivity.class);
                startActivity(intent);
            }
        });

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AddressActivity.class);
                startActivity(intent);

            }
        });

        // A pull re-runs initRequest. The spinner is stopped wherever finishRefresh is called,
        // which in this class is initData and requestFail.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequest();
            }
        });

        // The row can only be tapped after fairVisible has made it visible.
        ll_fair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FairActivity.class);
                startActivity(intent);
            }
        });

        ll_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderActivity.class);
                startActivity(intent);
            }
        });

        ll_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策
                Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

}
