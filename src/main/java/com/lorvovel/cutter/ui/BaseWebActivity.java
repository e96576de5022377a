package com.lorvovel.cutter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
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
 * Lighter base for web screens. It has no top bar, failure view or DaoSession, but checks the
 * clipboard when the app returns from the background.
 */
public class BaseWebActivity extends FragmentActivity implements View.OnClickListener {

    protected Activity activity;

    protected Resources resources;

    protected UserEntity userEntity;

    protected List<AsyncTask<String, Void, Object>> mAsyncTasks = new ArrayList<AsyncTask<String, Void, Object>>();

    private List<Long> udpHttp = new ArrayList<Long>();

    public boolean STATUS_COLOR = false;

    public boolean isGoods = false;


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activity = this;

        if (!STATUS_COLOR){
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.WHITE), true);
        }

        // Binding has to follow super.setContentView, because the views must already be inflated.
        ButterKnife.bind(activity);

        this.userEntity = PhoneApplication.getInstance().getUserEntity();
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled here, so subclasses route their own clicks.
        switch (v.getId()) {
        }
    }

    protected void fromToActivity(Class<?> cls) {
        Intent in = new Intent();
        in.setClass(activity, cls);
        activity.startActivity(in);
    }



    /**
     * 添加任务触发线程
     * @param task
     */
    public void putAsyncTask(AsyncTask<String, Void, Object> task) {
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
        mAsyncTasks.clear();
    }

    /**
     * 添加任务触发线程
     * @param seq
     */
    public void addUdpHttp(long seq) {
        this.udpHttp.add(seq);
    }

    /**
     * 取消所有和IO有关的线程
     */
    public void clearUdpHttp() {
        for (Long seq : udpHttp) {
            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_REQUEST_CANCEL, String.valueOf(seq));
            AtNetSdkServiceStub.deleteBackMap(seq);
            AtNetSdkServiceStub.deleteDialogMap(seq);
        }
        udpHttp.clear();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(activity);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(activity);
        super.onResume();
        // The clipboard is read only on the first resume after the whole app went to the
        // background.
        if (isGoods) {
            getGoodsInfo();
        }
        // Reset so that later resumes inside the app do not read the clipboard again.
        isGoods = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving to another screen of this app leaves it in the foreground, so isGoods stays false
        // in that case.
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
