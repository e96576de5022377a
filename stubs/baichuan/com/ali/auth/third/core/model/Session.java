// Stand-in for the Alibaba Baichuan trade SDK (not served): the Taobao sign-in session.
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
    public String nick;
    public String avatarUrl;
}
