package com.lorvovel.cutter.frame.common;

import android.content.Intent;
import android.util.Log;

import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.db.greendao.MsgViewEntityDao;
import com.lorvovel.cutter.ui.PhoneApplication;

public class MsgViewUpdateUtils {

    public static MsgViewUpdateUtils noticeUpdateUtils;

    public static MsgViewUpdateUtils getInstance() {
        if (noticeUpdateUtils == null) {
            noticeUpdateUtils = new MsgViewUpdateUtils();
        }
        return noticeUpdateUtils;
    }

    /**
     * 增加消息未读数量
     */
    public MsgViewEntity addMsgUnview(long userId, long msgId, int msg_type, String title, long beforetime, int unview, DaoSession daoSession) {
        daoSession.getMsgViewEntityDao().detachAll();
        MsgViewEntity msgViewEntity = daoSession.getMsgViewEntityDao().queryBuilder().
                where(MsgViewEntityDao.Properties.User_id.eq(userId)
                        , MsgViewEntityDao.Properties.Msg_type.eq(msg_type))
                .limit(1).unique();
        if (null == msgViewEntity) {
            msgViewEntity = new MsgViewEntity();
            msgViewEntity.setUser_id(userId);
            msgViewEntity.setTime(beforetime);
            msgViewEntity.setMessage_id(msgId);
            msgViewEntity.setMsg_type(msg_type);
            msgViewEntity.setTitle(title);
            msgViewEntity.setUnview(unview);
            Log.e("insert", msgViewEntity.getUnview() + "");
            daoSession.getMsgViewEntityDao().insert(msgViewEntity);
        } else {
            if (beforetime > msgViewEntity.getTime()) {
                msgViewEntity.setMessage_id(msgId);
                msgViewEntity.setTime(beforetime);
                msgViewEntity.setTitle(title);
            }

            msgViewEntity.setUnview(msgViewEntity.getUnview() + unview);
            daoSession.getMsgViewEntityDao().update(msgViewEntity);
        }
        return msgViewEntity;
    }

    /**
     * 更改消息未读数量
     */
    public MsgViewEntity updateMsgUnview(long userId, long msgId, DaoSession daoSession) {

        MsgViewEntity msgViewEntity = daoSession.getMsgViewEntityDao().queryBuilder().
                where(MsgViewEntityDao.Properties.User_id.eq(userId)
                        , MsgViewEntityDao.Properties.Msg_type.eq(msgId))
                .limit(1).unique();
        if (null != msgViewEntity) {
            msgViewEntity.setUnview(0);
            daoSession.getMsgViewEntityDao().update(msgViewEntity);
        }


        Intent intent = new Intent();
        intent.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
        intent.putExtra("type", 1);
        intent.putExtra("MsgViewEntity", msgViewEntity);
        PhoneApplication.getInstance().sendBroadcast(intent);
        return msgViewEntity;
    }


}
