/*
 * Lets page JavaScript call back into the app: TBUtils registers an instance under the name "jdd",
 * so a page can report user IDs, which are kept in fields with one also saved to preferences, and
 * can close the authorization screen that hosts it.
 */
package com.lorvovel.cutter.frame.taobao;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.taobao.AppTaoAuthActivity;

public class JDDJSMethod {

    private Context context;


    public JDDJSMethod(Context context) {
        this.context = context;
    }

    /**
     * js复制操作
     *
     * @param content
     */
    @JavascriptInterface
    public void copyText(String content) {
        UIUtils.toastByText("复制成功");
    }


    /**
     * js传递用户ID
     */
    @JavascriptInterface
    public void getUserTBIds(String t_id, String relationId, String spId) {
        // Runs on the WebView's JavaScript thread; each call overwrites all three fields, but only
        // spId is persisted, under the preference key "special_id".
        Log.e("getUserTBIds", "----relation_id=" + relationId + "，special_id=" + spId + "----");
        this.uid = t_id;
        this.relation_id = relationId;
        this.special_id = spId;
        ValueUtils.setPrefsString("special_id", special_id);
    }

    private String relation_id;
    private String special_id;
    private String uid;


    /**
     * This and completeAuth finish the host only when the bridge was built with an
     * AppTaoAuthActivity as its context; with any other context, such as the activity passed to
     * taoWebAuthSilent, they do nothing.
     */
    @JavascriptInterface
    public void pageFinish() {
        if (context instanceof AppTaoAuthActivity)
            ((AppTaoAuthActivity) context).finish();
    }

    @JavascriptInterface
    public void completeAuth() {
        Log.e("completeAuth", "授权成功");
        if (context instanceof AppTaoAuthActivity)
            ((AppTaoAuthActivity) context).finish();
    }

    @JavascriptInterface
    public void processHTML(String html) {
        Log.e("processHTML", html);
    }
}
