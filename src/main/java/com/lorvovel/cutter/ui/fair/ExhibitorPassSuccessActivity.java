/*
 * Displays an approved exhibitor pass as a barcode plus background, photo and seller logo images,
 * and keeps the screen at full brightness while it is open. init reads the pass data from the
 * intent and registers a receiver. Pull-to-refresh and every onPause request the pass code again
 * through SellerUdp, and the public updateData and requestFail methods stop the refresh. The
 * receiver shows at most one status dialog until updateData re-arms isShowDialog.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ExhibitorPassSuccessActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_bar_code)
    TextView tv_bar_code;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_seller_log)
    ImageView iv_seller_log;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ExhibitorPassBroadcast exhibitorPassBroadcast;
    private String pass_code;
    private String photo,background,seller_log;
    /**
     * Gate for the status dialog: the receiver clears it before showing a dialog and only
     * updateData sets it back, so repeated broadcasts between refreshes produce a single dialog.
     */
    public boolean isShowDialog = true;
    /**
     * Defaults to 0 when the intent carries no fair_id, and that 0 is then sent with every
     * pass-code request.
     */
    private int fair_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_pass_success);
        StringUtils.setWindowBrightness(activity,1.0f);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        pass_code = getIntent().getStringExtra("pass_code");
        photo = getIntent().getStringExtra("photo");
        background = getIntent().getStringExtra("background");
        seller_log = getIntent().getStringExtra("seller_log");
        fair_id = getIntent().getIntExtra("fair_id",0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.fair.ExhibitorPassSuccessActivity.ExhibitorPassBroadcast");
        exhibitorPassBroadcast = new ExhibitorPassBroadcast();
        // Registered with a permission string, so only senders that hold that permission can
        // deliver to this receiver; onDestroy unregisters it.
        registerReceiver(exhibitorPassBroadcast, filter, "com.lorvovel.cutter.permission.BROADCAST", null);
    }

    @Override
    public void initView() {
        tv_top_title.setText("审核通过");
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Barcode size is 272 by 85 times density, which gives pixels for the current screen; at
        // density 2.0 that is 544 by 170.
        iv_code.setImageBitmap(ZxingUtil.createBarcode(activity,pass_code,(int)(272*density),(int)(85*density),false));
        tv_bar_code.setText(StringUtils.getBarCodeStr(pass_code));
        tv_bar_code.setTextColor(getResources().getColor(R.color.black_2));
        Glide.with(activity).load(background).into(iv_background);
        Glide.with(activity).load(photo).into(iv_photo);
        Glide.with(activity).load(seller_log).into(iv_seller_log);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               initRequest();
            }
        });
    }

    @Override
    public void initRequest() {
        addUdpHttp(SellerUdp.getInstance().getExhibitorPassCode(fair_id,this,activity,true));
    }

    public void updateRequest(){
        // autoRefresh fires the refresh listener set in initListener, which then calls
        // initRequest.
        refreshLayout.autoRefresh();
    }

    /**
     * Re-arms the dialog gate, stops the refresh animation, and redraws the barcode and its text
     * from the new code at the same size initData uses.
     */
    public  void  updateData(String pass_code){
        isShowDialog = true;
        refreshLayout.finishRefresh();
        this.pass_code = pass_code;
        iv_code.setImageBitmap(ZxingUtil.createBarcode(activity,pass_code,(int)(272*density),(int)(85*density),false));
        tv_bar_code.setText(StringUtils.getBarCodeStr(pass_code));
    }

    public void requestFail(){
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests the pass code each time the screen leaves the foreground, apart from
        // pull-to-refresh.
        initRequest();
    }

    @Override
    protected void onDestroy() {
        if (exhibitorPassBroadcast != null) {
            unregisterReceiver(exhibitorPassBroadcast);
        }
        super.onDestroy();
        // Passing -1 reverses the 1.0f brightness that onCreate set.
        StringUtils.setWindowBrightness(activity,-1f);
    }

    public class ExhibitorPassBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            // Only type 1 broadcasts are handled: their status and msg go to the dialog, and any
            // other type is ignored.
            if (type == 1) {
                int status = intent.getIntExtra("status",0);
                String msg = intent.getStringExtra("msg");
                if(isShowDialog){
                    isShowDialog = false;
                   DialogUtils.createExhibitPass(ExhibitorPassSuccessActivity.this,status,msg);
                }
            }
        }
    }
}
