package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.listener.HttpCallBack;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.ui.login.LoginActivity;

public class JVerificationUtils {

    public  int widthPixels;
    private String TAG = "JVerificationUtils";
    private boolean isDialogMode = false;
    public boolean isFinish = true;
    public JVerificationUtils(final Activity activity, int widthPixels) {
        this.widthPixels=widthPixels;
        if (JVerificationInterface.checkVerifyEnable(activity)) {
            // 设置授权页面
            setUIConfig(isDialogMode, activity);
            JVerificationInterface.loginAuth(activity, true, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                    if (code == 6000) {
                        LoginUdp.getInstance().oneLogin(activity, content, new HttpCallBack<Integer>() {
                            @Override
                            public void onSuccess(Integer json) {
                            }
                            @Override
                            public void onFailure(String e) {
                                new JVerificationUtils(activity,widthPixels);
                            }
                        });
                    }


                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                    if (cmd == 1&&isFinish) {
                        activity.finish();
                    }else if(cmd==8){
                        isFinish=false;
                    }

                }
            });
        } else {
           fromToActivity(activity,LoginActivity.class);
            activity.finish();
        }
    }




    private void setUIConfig(boolean isDialogMode, Activity activity) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isDialogMode, activity));
    }

    /**
     * 设置授权界面样式--竖版
     */
    private JVerifyUIConfig getPortraitConfig(boolean isDialogLoad, final Activity activity) {


        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        //自定义loadingView
        ImageView loadingView = new ImageView(activity);
        loadingView.setImageResource(R.drawable.umcsdk_load_dot_white);
        final RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParams);


        // 创建关闭按钮
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        final RelativeLayout.LayoutParams lpCloseBtn = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 50), DensityUtil.dip2px(activity, 45));
        lpCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpCloseBtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        relativeLayout.setLayoutParams(lpCloseBtn);





        //创建其他登录
        TextView loginOther = new TextView(activity);
        loginOther.setText("登录其他手机号");
        loginOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        loginOther.setTextColor(activity.getResources().getColor(R.color.text_green_color));
        RelativeLayout.LayoutParams lpLoginOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLoginOther.setMargins(0, DensityUtil.dip2px(activity, 332), 0, 0);
        lpLoginOther.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        loginOther.setLayoutParams(lpLoginOther);
        loginOther.setPadding(0, DensityUtil.dip2px(activity, 5), 0, DensityUtil.dip2px(activity, 5));

        //关闭
        final ImageView closeButton = new ImageView(activity);
        closeButton.setImageResource(R.drawable.icon_top_close);
        RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpClose.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        closeButton.setLayoutParams(lpClose);



        relativeLayout.addView(closeButton);





        //*************************************************** 设置授权界面样式 *****************************************************/
        //-- 背景
        //授权背景图
        builder.setAuthBGImgPath("main_bg");
        //状态栏深色模式 是否是深色，深色黑色字体
        builder.setStatusBarDarkMode(true);
        //-- 导航栏
        //导航栏颜色
        builder.setNavColor(Color.WHITE);
        //导航栏标题
        builder.setNavText("一键登录");
        //导航栏标题颜色
        builder.setNavTextColor(0xFF1A1A1A);
        //导航条标题是否加粗显示
        builder.setNavTextBold(true);
        //导航栏左侧返回按钮图片路径
        builder.setNavReturnImgPath("umcsdk_return_bg");
        //导航栏返回按钮显示
        builder.setNavReturnBtnHidden(false);
        //导航返回按钮的高度(单位dp)
        builder.setNavReturnBtnHeight(44);
        //状态栏颜色与导航栏一致
        builder.setStatusBarColorWithNav(true);
        //导航栏标题字体大小
        builder.setNavTextSize(16);
        //-- Logo
        //logo宽度(单位dp)
        builder.setLogoWidth(93);
        //logo高度(单位dp)
        builder.setLogoHeight(93);
        //logo不隐藏
        builder.setLogoHidden(false);
        //logo控件与顶部偏移量(单位dp)
        builder.setLogoOffsetY(80);
        //logo图片
        builder.setLogoImgPath("ic_launcher");

        //-- 号码栏
        //号码文字颜色
        builder.setNumberColor(0xFF1A1A1A);
        //号码栏字体大小
        builder.setNumberSize(18);
        //号码栏相对屏幕顶部的偏移(单位dp)
        builder.setNumFieldOffsetY(205);

        //-- 滑动标语组件
        //标语文字颜色
        builder.setSloganTextColor(0xFF999999);
        //标语文字相对屏幕顶部偏移(单位dp)
        builder.setSloganOffsetY(234);

        //-- 登录按钮
        //登录按钮文字
        builder.setLogBtnText("登录并进入APP");
        //登录按钮文字颜色
        builder.setLogBtnTextColor(0xFFffffff);
        //登录按钮背景
        builder.setLogBtnImgPath("btn_click_round_green");
        //登录按钮相对屏幕顶部偏移(单位dp)
        builder.setLogBtnOffsetY(268);
        //登录按钮宽度和高度(单位dp)
        builder.setLogBtnWidth(268);
        builder.setLogBtnHeight(42);
        //导航栏不透明
        builder.setNavTransparent(false);

        //-- 服务条款组件
        //协议文字颜色
        builder.setAppPrivacyColor(0xFF999999, 0xFF3E78F5);

        builder.setPrivacyNavColor(0xFFFFFFFF);
        builder.setPrivacyNavTitleTextSize(17);
        builder.setPrivacyNavTitleTextColor(0xff000000);

        //协议文字字体大小
        builder.setPrivacyTextSize(12);
        //checkbox默认勾选
        builder.setPrivacyState(true);
        //服务条款checkbox按钮隐藏后文字居中
        builder.setPrivacyTextCenterGravity(true);
        //服务条款checkbox按钮是否隐藏
        builder.setPrivacyCheckboxHidden(true);
        //服务条款相对屏幕底部的偏移(单位dp)
        builder.setPrivacyOffsetY(14);
        //服务条款文本宽度
        builder.setPrivacyTextWidth(DensityUtil.px2dip(activity,widthPixels));

        //----------------------添加自定义View--------------------
        builder.addCustomView(loginOther, true, new JVerifyUIClickCallback() {

            @Override
            public void onClicked(Context context, View view) {
                fromToActivity(activity,LoginActivity.class);
                activity.finish();
            }
        });

        builder.addNavControlView(relativeLayout, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

        return builder.build();
    }
    protected void fromToActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }


}
