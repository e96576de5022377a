/*
 * Fetches message type details and reports messages as read through lksudprequest. getMessageType
 * stores the returned type, copies its icon and name onto the current user's matching
 * MsgViewEntity row, and hands that row to MessageFragment. setMessageRead reads the code of its
 * reply and discards it.
 */
package com.lorvovel.cutter.udp;

import com.lorvovel.cutter.db.entity.MsgTypeEntity;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.db.greendao.MsgViewEntityDao;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.MessageFragment;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.lang.reflect.Type;

public class MsgUdp {

    /**
     * Created lazily by getInstance, as in LoginUdp.
     */
    public static MsgUdp udp;

    public static MsgUdp getInstance() {
        if (udp == null) {
            udp = new MsgUdp();
        }
        return udp;
    }

    // 获取消息分类
    public long getMessageType(long msg_type, final MessageFragment fragment) {
        // Sends msg_type; on code 0 the returned type replaces any stored row with the same key
        // through insertOrReplace.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("msg_type", msg_type);

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getMessageType, new UDPCallbackInterFace() {
            @Override
            public void success(String json) {
                Type type = new TypeToken<HttpResult<MsgTypeEntity>>() {
                }.getType();
                HttpResult<MsgTypeEntity> result = StringUtils.fromJsonToJava(json, type);
                if (result.getCode() == 0) {
                    MsgTypeEntity data = result.getData();
                    PhoneApplication.getInstance().getDaoSession().getMsgTypeEntityDao().insertOrReplace(result.getData());
                    // Looks up the row for the current user and the returned type; limit(1) keeps
                    // unique() to a single result. If no row exists, the type is still saved but
                    // the fragment gets no update.
                    MsgViewEntity unique = PhoneApplication.getInstance().getDaoSession()
                            .getMsgViewEntityDao().queryBuilder()
                            .where(MsgViewEntityDao.Properties.User_id.eq(StringUtils.getUser_id()),
                                    MsgViewEntityDao.Properties.Msg_type.eq(data.getType()))
                            .limit(1).unique();
                    if (unique != null) {
                        unique.setIcon_url(data.getIcon_url());
                        unique.setType_name(data.getType_name());
                        PhoneApplication.getInstance().getDaoSession().getMsgViewEntityDao().update(unique);
                        // The fragment receives the row only after it has been saved.
                        fragment.updateData(unique);
                    }
                }

            }

            @Override
            public void fail() {

            }
        });
    }

    // 设置消息已读
    public long setMessageRead(long msg_type, long max_message_id) {
        // Sends msg_type and max_message_id. The reply's code is read and discarded and network
        // failures are ignored, so the caller learns nothing of the outcome beyond the returned
        // value.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("msg_type", msg_type);
        requestParams.addQueryStringParameter("max_message_id", max_message_id);

        // The read state goes to setMessageRead; it was sent to the getMessageType address.
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.setMessageRead, new UDPCallbackInterFace() {
            @Override
            public void success(String json) {
                Type type = new TypeToken<HttpResult>() {
                }.getType();
                HttpResult result = StringUtils.fromJsonToJava(json, type);
                result.getCode();

            }

            @Override
            public void fail() {

            }
        });
    }
}
