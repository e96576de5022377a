/*
 * Shows one ticket, passed in as the "ticket" Serializable extra, with its banner, the user's
 * phone, a tip text, a refund stamp and a barcode of the ticket code. loadData requests the code
 * through UserUdp.getTicketsCode. It runs on create, on a tap of the failure text, on
 * pull-to-refresh and on pause. updateBarCode and loadFail switch between the content and the
 * failure placeholder. A broadcast receiver, registered in initView and unregistered in onDestroy,
 * reacts to check results for this ticket: status 1 marks it refunded with a stamp animation and a
 * deposit dialog, and any other status reloads the code.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.my.model.Ticket;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class TicketDetailActivity extends BaseActivity {

    @BindView(R.id.rl_placeHolder)
    RelativeLayout rl_placeHolder;
    @BindView(R.id.rl_placeHolder_fail)
    RelativeLayout rl_placeHolder_fail;
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.rl_banner_cover)
    RelativeLayout rl_banner_cover;
    @BindView(R.id.rl_ticket_info)
    RelativeLayout rl_ticket_info;


    @BindView(R.id.tv_ticket_type)
    TextView tv_ticket_type;
    @BindView(R.id.tv_deposit_state)
    TextView tv_deposit_state;

    @BindView(R.id.tv_phone)
    TextView tv_phone;




    @BindView(R.id.ll_bar_code)
    LinearLayout ll_bar_code;

    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_bar_code)
    TextView tv_bar_code;


    @BindView(R.id.tv_ticket_tip)
    TextView tv_ticket_tip;

    @BindView(R.id.iv_stamp)
    ImageView iv_stamp;

    /**
     * Read from the intent in initView; the receiver and loadData both dereference it, so initView
     * must run before either.
     */
    private Ticket ticket;
    private CheckTicketBroadcastReceiver receiver;
    /**
     * Barcode bitmap size in pixels: screen width less 30dp by 92dp. Set once in initView and
     * reused by every updateBarCode call.
     */
    private int barCodeW, barCodeH;

    public class CheckTicketBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other tickets are ignored: the ticket id goes through String.valueOf
            // and is compared with the "tickets_id" extra. A missing extra is null, equals fails,
            // and the broadcast is dropped too.
            String tickets_id = intent.getStringExtra("tickets_id");
            if (!String.valueOf(ticket.tickets_id).equals(tickets_id)) {
                return;
            }
            double amount = intent.getDoubleExtra("amount",0);
            int status = intent.getIntExtra("status",0);
            // Status 1 updates the local ticket (is_recede = 1, startAnimation set), plays the
            // stamp and shows the amount, which is 0 if absent. Any other status, including a
            // missing one that defaults to 0, fetches the code again with the loading dialog.
            if (status == 1) {
                ticket.startAnimation = true;
                ticket.is_recede = 1;
                UIUtils.stampAnimator(iv_stamp);
                DialogUtils.createDepositDialog(activity,amount);
            } else {
                loadData(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        // initView reads the ticket that loadData's request needs, so the call order here matters.
        initView();
        addListener();
        loadData(true);
    }

    private  void initView() {
        tv_top_title.setText(R.string.my_ticket);

        receiver = new CheckTicketBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.fair.TicketDetailActivity.CheckTicketBroadcastReceiver");
        // Only senders holding the given permission reach this receiver, and the action string
        // must match the one they broadcast.
        registerReceiver(receiver, filter, "com.lorvovel.cutter.permission.BROADCAST", null);

        // Only pull-to-refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);

        // Banner keeps a 2.2:1 ratio at screen width minus 30dp. For example, 1080px with 30dp =
        // 90px at 3x density gives 990 x 450.
        int viewWidth = widthPixels -DensityUtil.convertDpToPixel(30, activity);
        int viewHeight = (int) (viewWidth/2.2f);

        barCodeW = widthPixels -DensityUtil.convertDpToPixel(30, activity);
        barCodeH = DensityUtil.convertDpToPixel(92, activity);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_banner.getLayoutParams();
        lp.width = viewWidth;
        lp.height = viewHeight;
        iv_banner.setLayoutParams(lp);

        ticket = (Ticket) getIntent().getSerializableExtra("ticket");
        Ticket.UserData userData = ticket.user_data;
        int is_recede = ticket.is_recede;
        lp.height = viewHeight;
        tv_ticket_type.setTextColor(activity.getResources().getColor(R.color.gray_1));
        tv_deposit_state.setBackgroundResource(R.drawable.bg_round_gray3);
        Glide.with(activity).load(userData.vip_banner_expire).into(iv_banner);
        tv_ticket_type.setText(R.string.vip_ticket);
        tv_deposit_state.setText("请至活动现场退押金");

        // is_recede of 1 shows the refund stamp. INVISIBLE keeps the stamp's layout space, so the
        // later stamp animation moves nothing else.
        if (is_recede ==1 ) {
            iv_stamp.setVisibility(View.VISIBLE);
        }else {
            iv_stamp.setVisibility(View.INVISIBLE);
        }
        // The phone comes from the logged-in user held by the application, not from the ticket.
        tv_phone.setText(String.valueOf(PhoneApplication.getInstance().getUserEntity().getPhone()));

        rl_banner_cover.setVisibility(View.VISIBLE);
        rl_ticket_info.setVisibility(View.VISIBLE);
        tv_ticket_tip.setText(ticket.str);
    }
    private void addListener() {
        tv_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false, leaving progress to the refresh header; the retry
                // tap above passes true.
                loadData(false);
            }
        });
    }

    public void loadData(boolean showLoadingDialog) {
        // The request is built from the ticket's fair id and ticket id; the flag is passed through
        // unchanged.
        addUdpHttp(UserUdp.getInstance().getTicketsCode(ticket.fair_id, ticket.tickets_id, this, showLoadingDialog));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView; without it the receiver stays registered after
        // the activity is gone.
        unregisterReceiver(receiver);
    }

    public void updateBarCode(String tickets_code) {
        // Ends any pull-to-refresh in progress, hides both placeholders and shows the content
        // before drawing the code.
        refreshLayout.finishRefresh();

        rl_placeHolder.setVisibility(View.GONE);
        rl_placeHolder_fail.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        // The code is also stored on the ticket, so the local object matches what is displayed.
        ticket.tickets_code = tickets_code;
        iv_code.setImageBitmap(ZxingUtil.createBarcode(activity, tickets_code, barCodeW, barCodeH, false));
    }

    public void loadFail() {
        rl_placeHolder.setVisibility(View.GONE);
        // Only the failure view stays visible; tapping tv_fail in it retries through
        // loadData(true).
        rl_placeHolder_fail.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }
}
