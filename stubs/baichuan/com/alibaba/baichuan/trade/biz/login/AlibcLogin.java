// Stand-in for the Alibaba Baichuan trade SDK (not served): Taobao sign-in. showLogin succeeds only when the system property standin.taobao.nick is set (the session gets that nick and the open id "tb:<nick>"); otherwise it reports failure. Results come on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static AlibcLogin instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session = new Session();

    public static AlibcLogin getInstance() {
        if (instance == null) instance = new AlibcLogin();
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        final String nick = System.getProperty("standin.taobao.nick");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(nick)) {
                    callback.onFailure(-1, "淘宝授权失败");
                    return;
                }
                session = new Session();
                session.nick = nick;
                session.openId = "tb:" + nick;
                session.avatarUrl = "";
                callback.onSuccess(0, session.openId, nick);
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        session = new Session();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, null, null);
            }
        });
    }
}
