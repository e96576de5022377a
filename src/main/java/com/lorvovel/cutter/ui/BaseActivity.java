package com.lorvovel.cutter.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.TbkUdp;
import com.lorvovel.netsdk.stn.StnLogic;
import com.githang.statusbar.StatusBarCompat;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base screen that wires the shared top bar, the failure view and request cleanup. Every field
 * below is set only inside setContentView, so subclasses must call it before using them.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {


    protected Activity activity;


    protected Resources resources;

    protected UserEntity userEntity;

    public int leftText;
    public int titleText;
    public int widthPixels;
    public int heightPixels;
    public float density;

    protected RelativeLayout rl_top_left;
    protected TextView tv_top_left;
    protected ImageView iv_top_left;
    protected RelativeLayout rl_top_right;
    protected TextView tv_top_right;
    protected TextView tv_top_title;
    protected ImageView iv_top_right;


    protected LinearLayout ll_fail;
    protected TextView tv_fail;
    protected LinearLayout ll_failloading;

    protected List<AsyncTask<String, Void, Object>> mAsyncTasks = new ArrayList<AsyncTask<String, Void, Object>>();

    private List<Long> udpHttp = new ArrayList<Long>();

    public boolean BACK_STATE = false;


    public boolean STATUS_COLOR = false;

    public DaoSession daoSession;

    public boolean isGoods = false;


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activity = this;

        // Subclasses that keep their own status bar color must set STATUS_COLOR to true before
        // calling setContentView.
        if (!STATUS_COLOR){
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.WHITE), true);
        }

        resources = this.getResources();

        // Binding has to follow super.setContentView, because the views must already be inflated.
        ButterKnife.bind(activity);

        // An optional intent extra holding a string resource id for the back label; 0 keeps the
        // layout's text.
        leftText = this.getIntent().getIntExtra("leftText", 0);
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        // Top bar and failure views are optional in a layout, so any of these may be null.
        tv_top_left = (TextView) activity.findViewById(R.id.tv_top_left);
        iv_top_left = (ImageView) activity.findViewById(R.id.iv_top_left);
        rl_top_left = (RelativeLayout) activity.findViewById(R.id.rl_top_left);

        tv_top_right = (TextView) activity.findViewById(R.id.tv_top_right);
        tv_top_title = (TextView) activity.findViewById(R.id.tv_top_title);
        iv_top_right = (ImageView) activity.findViewById(R.id.iv_top_right);
        rl_top_right = (RelativeLayout) activity.findViewById(R.id.rl_top_right);

        ll_fail = (LinearLayout) activity.findViewById(R.id.ll_fail);
        tv_fail = (TextView) activity.findViewById(R.id.tv_fail);
        ll_failloading = (LinearLayout) activity.findViewById(R.id.ll_failloading);

        if (rl_top_left != null) {
            rl_top_left.setOnClickListener(this);
        }
        if (rl_top_right != null) {
            rl_top_right.setOnClickListener(this);
        }

        if (leftText != 0 && tv_top_left != null) {
            tv_top_left.setText(leftText);
        }

        // titleText is only read here, so a subclass must assign it before setContentView; 0
        // leaves the title unchanged.
        if (titleText != 0) {
            tv_top_title.setText(titleText);
        }

        if (tv_fail != null) {
            tv_fail.setOnClickListener(this);
        }
        if (ll_fail != null) {
            ll_fail.setVisibility(View.VISIBLE);
        }

        if (ll_failloading!= null) {
            ll_failloading.setVisibility(View.GONE);
        }

        daoSession = PhoneApplication.getInstance().getDaoSession();

        // A notification opened this screen: cancel the one posted under this tag, with the id
        // cast to int. A missing, zero or negative id skips this.
        long id = this.getIntent().getLongExtra("message_id", 0);
        if (id > 0) {
            NotificationManager manager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
            manager.cancel("lorvovelCutter_notice", (int)id);
        }

        this.userEntity = PhoneApplication.getInstance().getUserEntity();
    }

    @Override
    public void onClick(View v) {
        // Only these three ids are routed; any other view that uses this listener is ignored.
        switch (v.getId()) {
            case R.id.rl_top_left:
                leftClick();
                break;
            case R.id.rl_top_right:
                rightClick();
                break;
            case R.id.tv_fail:
                failClick();
                break;
        }
    }

    protected void fromToActivity(Class<?> cls) {
        Intent in = new Intent();
        in.setClass(activity, cls);
        activity.startActivity(in);
    }

    /**
     * The back area finishes the screen by default.
     */
    public void leftClick(){
        this.finish();
    }

    public void rightClick(){

    }

    public void initRequest() {
    }

    /**
     * The retry text reruns initRequest, which subclasses override to reload.
     */
    public void failClick(){
        initRequest();
    }

    public void showFail(boolean isFail) {
        if (ll_fail!= null) {
            if (isFail) {
                ll_failloading.setVisibility(View.VISIBLE);
                ll_fail.setVisibility(View.VISIBLE);
            } else {
                ll_fail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加任务触发线程
     * @param task
     */
    public void putAsyncTask(AsyncTask<String, Void, Object> task) {
        // Tasks registered here are cancelled, with interruption, in onDestroy.
        this.mAsyncTasks.add(task);
    }

    /**
     * 取消所有和IO有关的线程
     */
    public void clearAsyncTask() {
        Iterator<AsyncTask<String, Void, Object>> iterator = mAsyncTasks.iterator();
        while(iterator.hasNext()) {
            AsyncTask<String, Void, Object> task = iterator.next();
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        // Emptying the list drops the task references, so calling this again does nothing.
        mAsyncTasks.clear();
    }

    /**
     * 添加任务触发线程
     * @param seq
     */
    public void addUdpHttp(long seq) {
        // Sequences registered here are cancelled in onDestroy.
        this.udpHttp.add(seq);
    }

    /**
     * 取消所有和IO有关的线程
     */
    public void clearUdpHttp() {
        for (Long seq : udpHttp) {
            // For each pending sequence, send CMD_REQUEST_CANCEL, then remove the
            // sequence from both AtNetSdkServiceStub maps.
            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_REQUEST_CANCEL, String.valueOf(seq));
            AtNetSdkServiceStub.deleteBackMap(seq);
            AtNetSdkServiceStub.deleteDialogMap(seq);
        }
        udpHttp.clear();
    }

    @Override
    protected void onPause() {
        // MobclickAgent pause and resume calls are paired on every screen.
        MobclickAgent.onPause(activity);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(activity);
        super.onResume();
        // As in BaseWebActivity: the clipboard is read when the app comes back to the front.
        if (isGoods) {
            getGoodsInfo();
        }
        isGoods = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!StringUtils.isAppOnForeground(this)) {
            isGoods = true;
        }
    }


    public void getGoodsInfo(){
        String content = PhoneApplication.getInstance().getClipboardContent();
        if (StringUtils.isNotEmpty(content)) {
            // Keep the sequence so the request is cancelled if the screen is destroyed first.
            long sequence = TbkUdp.getInstance().getGoodsCouponRebateV2(content, activity, null);
            addUdpHttp(sequence);
        }
    }

    @Override
    protected void onDestroy() {
        // Outstanding tasks and requests are released before the activity is torn down.
        clearAsyncTask();
        clearUdpHttp();
        System.runFinalization();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
