/*
 * Offers a choice between one-tap login through JVerificationUtils and SMS code login in
 * LoginActivity, and closes itself once login succeeds. initData builds the agreement line with
 * two clickable links, and initListener wires the buttons. LoginActivity is started for a result,
 * so a RESULT_OK return finishes this screen as well.
 */
package com.lorvovel.cutter.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ClickableSpanUtils;
import com.lorvovel.cutter.frame.common.JVerificationUtils;
import com.lorvovel.cutter.ui.BaseActivity;

/**
 * 登录方式
 */
public class LoginMethodActivity extends BaseActivity {
    @BindView(R.id.tv_one_login)
    TextView tv_one_login;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.iv_top_right)
    ImageView iv_top_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_method);
        initData();
        initListener();
    }

    public void initView() {

    }

    public void initData() {
        tv_agree.setText("");
        tv_agree.append("登录即同意");
        tv_agree.append(ClickableSpanUtils.getCourseSpannable(activity, "用户协议", activity.getString(R.string.user_agreement_url)));
        tv_agree.append("与");
        tv_agree.append(ClickableSpanUtils.getCourseSpannable(activity, "隐私政策", activity.getString(R.string.privacy_protocol_url)));
        // LinkMovementMethod lets the clickable spans appended above respond to taps; without it
        // the text is inert.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void initListener() {
        tv_one_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The instance is not kept: constructing it with the activity and the inherited
              // widthPixels is this button's whole action.
              new JVerificationUtils(activity, widthPixels);
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginActivity.class);
                // Request code 1 is not checked in onActivityResult, which finishes on any
                // RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the default canceled result when LoginActivity finishes
        // without setting one, leaves this screen open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
