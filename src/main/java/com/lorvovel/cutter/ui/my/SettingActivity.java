/*
 * Settings screen: it reads a "url" extra, sets the page title and attaches click handlers to four
 * rows. The logout and account-switch rows each open a confirm dialog whose OK button closes it
 * and calls LoginUdp.getInstance().udpLogout(false, activity). The about and feedback rows start
 * other activities. onCreate calls the BaseInterface hooks in a fixed order after setContentView,
 * and initListener dereferences the bound view fields, so they must already be bound when it runs.
 */
package com.lorvovel.cutter.ui.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.setting.FeedBackActivity;

public class SettingActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    /**
     * Set in init from the launching intent. getStringExtra returns null when the extra is absent.
     * It is only used to forward the value to AboutActivity.
     */
    private String url;
@BindView(R.id.tv_logout)
TextView tv_logout;
    /**
     * setContentView must come first, because the hooks touch views from that layout through the
     * bound fields and the inherited title view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        url=getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        // tv_top_title is not declared here, so it comes from BaseActivity.
        tv_top_title.setText("设置");
    }

    /**
     * Left empty because this screen loads no data up front.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    tv_logout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is final so the nested button handlers can close it. The title, message
            // and button lookups go through the dialog, so createAlertDialog must return a dialog
            // whose content is already set.
            final AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_confirm);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tv_message = (TextView) dialog.findViewById(R.id.message);
            TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            tv_title.setText("提示");
            tv_message.setText("确定要退出登录吗？");
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // This is the same call with the same false flag that the account-switch row
                    // makes.
                    LoginUdp.getInstance().udpLogout(false, activity);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    });
        ll_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_confirm);
                TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                TextView tv_message = (TextView) dialog.findViewById(R.id.message);
                TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                tv_title.setText("提示");
                tv_message.setText("确定要切换账号吗？");
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Unlike the logout row, this path shows a progress message before making
                        // the same udpLogout(false, activity) call.
                        UIUtils.createCommonProgress(activity,"正在退出");
                        LoginUdp.getInstance().udpLogout(false, activity);
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aboutIntent=new Intent(activity,AboutActivity.class);
                // Passes on whatever init read, so a missing extra reaches AboutActivity as null.
                aboutIntent.putExtra("url",url);
                startActivity(aboutIntent);
            }
        });
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, FeedBackActivity.class);
                startActivity(intent);
            }
        });
    }
}
