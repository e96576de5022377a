/*
 * Lists four legal documents. Tapping a row opens WebActivity with that document's URL, read from
 * a string resource and passed under the "url" extra. onCreate calls only initView and
 * initListener. init and initData are left empty but must exist for BaseInterface.
 */
package com.lorvovel.cutter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.web.WebActivity;

public class PrivacyPolicyActivity extends BaseActivity implements BaseInterface {


    @BindView(R.id.ll_privacy_protocol)
    LinearLayout ll_privacy_protocol;

    @BindView(R.id.ll_user_agreement)
    LinearLayout ll_user_agreement;

    @BindView(R.id.ll_legal_statement)
    LinearLayout ll_legal_statement;

    @BindView(R.id.ll_platform_service_agreement)
    LinearLayout ll_platform_service_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        initView();
        initListener();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // Sets the title on tv_top_title, a view supplied by BaseActivity rather than bound in
        // this class.
        tv_top_title.setText("账号服务与隐私协议");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The four handlers differ only in the string resource they read, and each tap builds a
        // fresh Intent.
        ll_privacy_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                // The URL is resolved at click time with activity.getString, so it follows the
                // resources active at that moment.
                intent.putExtra("url",  activity.getString(R.string.privacy_protocol_url));
                startActivity(intent);
            }
        });

        ll_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url",  activity.getString(R.string.user_agreement_url));
                startActivity(intent);
            }
        });

        ll_legal_statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url",  activity.getString(R.string.legal_statement_url));
                startActivity(intent);
            }
        });

        ll_platform_service_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url",  activity.getString(R.string.platform_service_agreement_url));
                startActivity(intent);
            }
        });
    }
}
