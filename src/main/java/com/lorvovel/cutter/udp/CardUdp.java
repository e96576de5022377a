/*
 * Wraps the card-related server calls: listing cards, claiming an ordinary card, buying a VIP card
 * and reading the user's own card. Each method builds RequestParams, passes them with a
 * UDPCallbackInterFace to AtNetSdkServiceStub.lksudprequest and returns its long result. Replies
 * are parsed with Gson into HttpResult, and code 0 means success. Claims and lookups write
 * card_id, card_num and card_type into the shared UserEntity held by PhoneApplication and save it
 * through the DaoSession. The calling Activity is checked with instanceof to decide which screen
 * method to call.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.content.Intent;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.PrivilegeEntity;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.db.greendao.PrivilegeEntityDao;
import com.lorvovel.cutter.frame.alipay.AliPay;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.AlipayEntity;
import com.lorvovel.cutter.udp.entity.CardEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.ApplyKingCardActivity;
import com.lorvovel.cutter.ui.card.GetCardSuccessActivity;
import com.lorvovel.cutter.ui.card.KingCardActivity;
import com.lorvovel.cutter.wxapi.PayApi;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.util.List;

public class CardUdp {
    public static CardUdp udp;

    /**
     * Lazily creates one instance in the public static udp field on the first call; later calls
     * return that same object.
     */
    public static CardUdp getInstance() {
        if (udp == null) {
            udp = new CardUdp();
        }
        return udp;
    }


    /**
     * Fetches all cards, with the dialog when showDialog is set. The list goes to ApplyKingCardActivity or
     * KingCardActivity, whichever made the call; other callers get only the database update.
     */
    public long getCardList(final Activity activity, boolean showDialog) {
        RequestParams entity = new RequestParams();
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getCardList, showDialog, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<List<CardEntity>> result = (HttpResult<List<CardEntity>>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<List<CardEntity>>>() {
                }.getType());
                if (result.getCode() == 0) {
                    List<CardEntity> list = result.getData();
                    // Only the card at index 1 has its privileges stored locally. A list of zero
                    // or one card skips the database step but still reaches the screen callbacks.
                    // deleteAll runs before insertInTx, so after a fetch the table holds only the
                    // second card's privileges and no rows from an earlier fetch.
                    if (list.size() > 1) {
                        //更新王卡优惠券数据
                        CardEntity cardEntity = list.get(1);
                        List<PrivilegeEntity> privilegeEntities = cardEntity.getPrivilege();
                        PrivilegeEntityDao privilegeEntityDao = PhoneApplication.getInstance().getDaoSession().getPrivilegeEntityDao();
                        privilegeEntityDao.deleteAll();
                        privilegeEntityDao.insertInTx(privilegeEntities);
                    }
                    if (activity instanceof ApplyKingCardActivity) {
                        ((ApplyKingCardActivity) activity).updateData(list);
                    }
                    if (activity instanceof KingCardActivity) {
                        ((KingCardActivity) activity).updateData(list);
                    }
                }
            }

            @Override
            public void fail() {
                // On failure only ApplyKingCardActivity is told, through showFail(true);
                // KingCardActivity and other callers get no signal.
                if (activity instanceof ApplyKingCardActivity) {
                    ((ApplyKingCardActivity) activity).showFail(true);
                }
            }
        });

    }

    public long receiveOrdinaryCard(final Activity activity) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.receiveOrdinaryCard, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<CardEntity> result = (HttpResult<CardEntity>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<CardEntity>>() {
                }.getType());
                if (result.getCode() == 0) {
                    CardEntity cardEntity = result.getData();
                    DaoSession daoSession = PhoneApplication.getInstance().getDaoSession();
                    UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                    userEntity.setCard_id(cardEntity.getCard_id());
                    userEntity.setCard_num(cardEntity.getCard_num());
                    // card_type is set to 1 here instead of being read from the reply, unlike
                    // getMyCard, which copies the server's card_type.
                    userEntity.setCard_type(1L);
                    // update writes the changed in-memory UserEntity back, so the stored row
                    // matches what PhoneApplication hands out.
                    daoSession.update(userEntity);
                    // The success screen is opened for result with request code 1; the apply screen stays
                    // open to receive it (finishing first lost the upgrade result).
                    Intent intent = new Intent(activity, GetCardSuccessActivity.class);
                    activity.startActivityForResult(intent, 1);
                }
            }

            // A failed claim produces no callback, so the caller gets no signal.
            @Override
            public void fail() {

            }
        });

    }

    /**
     * is_up and payType go out as query parameters, but the reply's own pay_type chooses the
     * payment path. A pay_type of 2 starts AliPay with orderStr, and any other value starts
     * PayApi.wxPay with wx_params. aliPayCallbackInterFace gets fail() for a non-zero code or a
     * transport failure; otherwise it is handed to the chosen payment flow.
     */
    public long receiveVipCard(int is_up, int payType, final Activity activity, final PayCallbackInterFace aliPayCallbackInterFace) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        entity.addQueryStringParameter("is_up", is_up);
        entity.addQueryStringParameter("pay_type", payType);
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.receiveVipCard, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<AlipayEntity> result = (HttpResult<AlipayEntity>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<AlipayEntity>>() {
                }.getType());
                if (result.getCode() == 0) {
                    if (result.getData().getPay_type() == 2) {
                        AliPay aliPay = new AliPay(activity);
                        aliPay.pay(result.getData().getOrderStr(), aliPayCallbackInterFace);
                    } else {
                        PayApi.wxPay(activity, result.getData().getWx_params());//只用填微信返回的订单数据
                        // The callback is not passed to wxPay. It is stored in the static
                        // PayApi.payCallbackInterFace instead, so a later purchase replaces it and
                        // that field holds only the most recent caller's callback.
                        PayApi.payCallbackInterFace=aliPayCallbackInterFace;
                    }
                } else {
                    aliPayCallbackInterFace.fail();
                }
            }

            @Override
            public void fail() {
                aliPayCallbackInterFace.fail();
            }
        });
    }

    /**
     * Refreshes the locally stored card from the server. A code-0 reply with null data leaves
     * UserEntity unchanged, yet KingCardActivity still gets updateData(null), so that screen is
     * notified whether or not a card came back. Failures are ignored.
     */
    public long getMyCard(final Activity activity, boolean showDialog) {
        RequestParams entity = new RequestParams();
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getMyCard, showDialog, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<CardEntity> result = (HttpResult<CardEntity>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<CardEntity>>() {
                }.getType());
                if (result.getCode() == 0) {
                    if (result.getData()!= null) {
                        CardEntity cardEntity = result.getData();
                        DaoSession daoSession = PhoneApplication.getInstance().getDaoSession();
                        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                        userEntity.setCard_id(cardEntity.getCard_id());
                        userEntity.setCard_num(cardEntity.getCard_num());
                        userEntity.setCard_type(cardEntity.getCard_type());
                        daoSession.update(userEntity);
                    }
                    if (activity instanceof KingCardActivity) {//检查是否有卡
                        ((KingCardActivity) activity).updateData(null);
                    }
                }
            }

            @Override
            public void fail() {

            }
        });

    }
}
