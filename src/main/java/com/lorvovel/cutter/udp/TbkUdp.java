/*
 * Sends the account login request and the second goods coupon and rebate lookup through
 * AtNetSdkServiceStub.lksudprequest from a lazily created singleton. The login reply is read with
 * org.json and, on code 0 with a non-empty accessTokenUrl, that URL and the returned user_id go to
 * TBUtils.taoWebAuth; every other login outcome is silent. The lookup parses into
 * HttpResult<GoodsInfoEntity> and either shows a DialogUtils discount dialog or reports to the
 * caller's callback.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.taobao.TBUtils;
import com.lorvovel.cutter.udp.entity.GoodsInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import org.json.JSONObject;

public class TbkUdp {
    /**
     * Shared instance, null until getInstance first creates it; later calls reuse it.
     */
    public static TbkUdp udp;

    public static TbkUdp getInstance() {
        if (udp == null) {
            udp = new TbkUdp();
        }
        return udp;
    }

    public long tbkLogin(String user_id, String nick, String avatarUrl  ,final Activity activity) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("taobao_user_id",user_id);
        params.addQueryStringParameter("nick",nick);
        params.addQueryStringParameter("avatarUrl",avatarUrl);
        // An empty device id falls back to the string 0, so the IMEI parameter is always sent with
        // some value.
        String imei = StringUtils.getDeviceUuid(activity);
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }
        params.addQueryStringParameter("IMEI", imei);
        // Unlike the lookup below, this call uses the overload that also takes a boolean, the
        // R.string.requesting resource and the activity.
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.tbkLogin, true, R.string.requesting, activity, new UDPCallbackInterFace() {

            @Override
            public void success(String result) {
                try {
                    // The reply is read with JSONObject rather than HttpResult; getInt and
                    // getString throw when a key is missing, and the catch below prints the stack
                    // trace and goes on.
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONObject dataObj = object.getJSONObject("data");
                        String authUrl = dataObj.getString("accessTokenUrl");
                        // This local user_id shadows the parameter, so the value given to
                        // taoWebAuth is the one from the reply, not the one that was sent.
                        String user_id = dataObj.getString("user_id");
                        // An empty URL skips authorisation without any message.
                        if (StringUtils.isNotEmpty(authUrl)) {
                            TBUtils.getInstance().taoWebAuth(activity, authUrl, user_id);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing happens on transport failure; together with the ignored non-zero codes, only
            // a successful reply with a URL has any effect.
            @Override
            public void fail() {
            }
        });
    }

    /**
     * 获取商品优惠券与返利信息（2期版本）
     * @param content 商品分享口令
     * @param activity 当前界面
     * @param udpCallbackInterFace 获取数据成功失败的回调接口
     */
    public long getGoodsCouponRebateV2(String content, Activity activity, UDPCallbackInterFace udpCallbackInterFace) {
        // Follows the same branches as ShoppingUdp.getGoodsCouponRebate but calls the V2 endpoint:
        // a dialog when the callback is null, otherwise success(content, entity) or fail(code,
        // content).
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("content",content);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getGoodsCouponRebateV2, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                //解析数据
                HttpResult<GoodsInfoEntity> dataEntity = (HttpResult<GoodsInfoEntity>) StringUtils.fromJsonToJava(result,
                        new TypeToken<HttpResult<GoodsInfoEntity>>() {
                        }.getType());
                GoodsInfoEntity dataObj = dataEntity.getData();

                    if (dataEntity.getCode() == 0) {
                        if (udpCallbackInterFace == null) {
                            // With a picture URL the dialog opens only after Glide finishes, on
                            // load or on failure, with false as the third argument; without one it
                            // opens at once with true.
                            if (StringUtils.isNotEmpty(dataObj.getPic_url())) {
                                Glide.with((Activity) activity).asBitmap().load(dataObj.getPic_url()).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        DialogUtils.createDialogDiscounts(content, dataObj, false, activity);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        Log.e("infoDialog_fail", "--fail--");
                                        DialogUtils.createDialogDiscounts(content, dataObj, false, activity);
                                    }
                                });
                            } else {
                                DialogUtils.createDialogDiscounts(content, dataObj, true, activity);
                            }
                        }else {
                            if (udpCallbackInterFace != null) {
                                udpCallbackInterFace.success(content, dataObj);
                            }
                        }
                    }else{
                        if (udpCallbackInterFace != null) {
                            // The entity may be null on an error reply, in which case null is
                            // reported as the message.
                            udpCallbackInterFace.fail(dataEntity.getCode(), dataObj != null ? dataObj.getContent() : null);
                        }
                    }
            }
            @Override
            public void fail() {
                // The no-argument fail marks a transport failure, distinct from a server error
                // code.
                if (udpCallbackInterFace != null) {
                    udpCallbackInterFace.fail();
                }
            }
        });
    }
}
