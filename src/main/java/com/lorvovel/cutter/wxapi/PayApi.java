package com.lorvovel.cutter.wxapi;

import android.app.Activity;

import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.udp.entity.WxPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat app payment. The result does not come back here: the server's payment push calls
 * payCallbackInterFace (NoticeResp), which the caller sets right after wxPay.
 */
public class PayApi {

    public static PayCallbackInterFace payCallbackInterFace;

    public static void wxPay(Activity activity, WxPayEntity entity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, entity.getAppid());
        api.registerApp(entity.getAppid());
        if (!api.isWXAppInstalled()) {
            UIUtils.createCommonProgress(activity, "微信未安装", false);
            // Posted, so the callback the caller stores after this call is the one that fails.
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (payCallbackInterFace != null) {
                        payCallbackInterFace.fail();
                        payCallbackInterFace = null;
                    }
                }
            });
            return;
        }
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = entity.getSign();
        api.sendReq(req);
    }
}
