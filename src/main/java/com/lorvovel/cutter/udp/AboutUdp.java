/*
 * Sends an install code to the server through AtNetSdkServiceStub and decides where the scanning
 * screen goes next. getInstance lazily creates one shared AboutUdp and keeps it in the public
 * static field udp. In setInstallationStatistics, a reply with code 0 opens WebActivity at the
 * returned url and finishes the Scan2Activity. A non-zero code or a transport failure calls
 * startSpot on that same activity instead.
 */
package com.lorvovel.cutter.udp;

import android.content.Intent;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

public class AboutUdp {
    public static AboutUdp udp;

    public static AboutUdp getInstance() {
        if (udp == null) {
            udp = new AboutUdp();
        }
        return udp;
    }

    /**
     * Returns whatever lksudprequest returns. The caller learns the outcome only through the
     * callback, as either a switch to the web page or a call to startSpot.
     */
    public long setInstallationStatistics(String code, final Scan2Activity activity) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("install_code", code);
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.setInstallationStatistics, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<TextEntity> result = (HttpResult<TextEntity>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<TextEntity>>() {
                }.getType());
                if (result.getCode() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", result.getData().getUrl());
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    // finish runs after startActivity, so the scan screen is closed once the web
                    // page has been launched and is not left behind it.
                    activity.finish();
                }else {
                    activity.startSpot();
                }
            }

            @Override
            public void fail() {
                activity.startSpot();
            }
        });
    }
}
