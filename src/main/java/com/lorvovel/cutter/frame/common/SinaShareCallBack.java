/*
 * Receives Weibo share outcomes and shows a success, cancel or failure message on the stored
 * activity. ShareUtils.getWebpageObj sets share_url and page_type, but nothing in this class reads
 * them.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;

import com.sina.weibo.sdk.share.WbShareCallback;

//分享结果通知
public class SinaShareCallBack implements WbShareCallback {

    public Activity activity;

    //新浪系统参数
    public String share_url;
    public int page_type;

    public SinaShareCallBack(Activity activity){
        this.activity =activity;
    }

    @Override
    public void onWbShareSuccess() {
        UIUtils.createCommonProgress(activity,"分享成功",true);
    }

    @Override
    public void onWbShareCancel() {
        UIUtils.createCommonProgress(activity,"分享取消",false);
    }

    @Override
    public void onWbShareFail() {
        UIUtils.createCommonProgress(activity,"分享失败",false);
    }


}
