/*
 * Wraps three promoter and user requests sent through AtNetSdkServiceStub.lksudprequest. Each one
 * builds a RequestParams, picks a URI.Address endpoint and supplies an anonymous
 * UDPCallbackInterFace that parses the reply with Gson into an HttpResult. A code of 0 counts as
 * success, while any other code or the transport fail callback is routed to the caller's fragment,
 * progress dialog or callback. Each method returns the long that lksudprequest returns, without
 * inspecting it.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.RebateEntity;
import com.lorvovel.cutter.ui.promoter.CutterMoneyFragment;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

public class PromoterUdp {
    public static PromoterUdp udp;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static PromoterUdp getInstance() {
        if (udp == null) {
            udp = new PromoterUdp();
        }
        return udp;
    }

    /**
     * Requests one page of rebate records filtered by state, passing current and rowCount through
     * unchanged as the paging arguments. The fragment gets exactly one outcome per reply:
     * updateData with the parsed PageEntity when code is 0, or requestFail for a non-zero code or
     * a transport failure.
     */
    public long promoterRebateList(int state, long current, long rowCount, final CutterMoneyFragment fragment) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("state", state);
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("rowCount", rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.promoterRebateList, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<PageEntity<RebateEntity>> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<PageEntity<RebateEntity>>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    fragment.updateData(rst.getData());
                }else {
                    fragment.requestFail();
                }
            }

            @Override
            public void fail() {
                fragment.requestFail();
            }
        });
    }

    /**
     * Sends user_id with optional start_date and progress; a null value leaves that key out of the
     * request rather than sending an empty one. The progress dialog is created before the request
     * goes out, so it is up while waiting, and it is closed through onSuccess, onFail with the
     * server message, or onFailCausedByNet.
     */
    public long setUserBasicInfo(long user_id, String start_date, String progress, final Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        if (start_date!=null) {
            params.addQueryStringParameter("start_date", start_date);
        }
        if (progress!=null) {
            params.addQueryStringParameter("progress", progress);
        }
        final CommonProgressDialog dialog = UIUtils.createCommonProgress(activity,R.string.requesting);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.setUserBasicInfo, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<String> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<String>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    // The caller's callback runs before the dialog shows its success text. On a
                    // non-zero code or a network failure the caller's callback is not invoked;
                    // only the dialog reports the outcome.
                    udpCallbackInterFace.success();
                    dialog.onSuccess("更新成功");
                }else {
                    dialog.onFail(rst.getMsg());
                }
            }

            @Override
            public void fail() {
                dialog.onFailCausedByNet();
            }
        });
    }

    public long getUserProgress(final Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        // Uses the lksudprequest overload that takes a show flag, a message resource and the
        // activity, so progress display is left to that call instead of a dialog built here. The
        // raw reply string is forwarded without parsing or a code check, and transport failures
        // are not passed on to the caller.
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getUserProgress, true, R.string.requesting,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                udpCallbackInterFace.success(str);
            }

            @Override
            public void fail() {
            }
        });
    }
}
