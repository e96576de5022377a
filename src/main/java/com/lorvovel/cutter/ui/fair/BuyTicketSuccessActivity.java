/*
 * Shows the confirmation after a ticket purchase. onCreate reads the final_money and view_url
 * extras and displays the amount. The my-ticket button then leaves this screen for either a web
 * page or the ticket list.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.web.WebActivity;

public class BuyTicketSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_final_money)
    TextView tv_final_money;
    @BindView(R.id.tv_my_ticket)
    TextView tv_my_ticket;
    private String final_money;
    private String view_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket_success);
        init();
        initView();
        initData();
    }

    /**
     * Either extra may be missing; a null final_money leaves the amount view empty.
     */
    private void init() {
        final_money = getIntent().getStringExtra("final_money");
        view_url = getIntent().getStringExtra("view_url");
    }

    private void initView() {
        tv_top_title.setText("购买门票");
        StringUtils.setTextFont(tv_final_money);
    }

    private void initData() {
        tv_final_money.setText(final_money);
        tv_my_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty view_url takes priority; only when it is null or empty does the
                // button open MyTicketActivity.
                if (StringUtils.isNotEmpty(view_url)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", view_url);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, MyTicketActivity.class);
                    activity.startActivity(intent);
                }
                // finish runs on both paths, so going back from the next screen skips this
                // confirmation.
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
