/*
 * Serializable ticket record with public fields for status, codes, add time, recede flags, overdue
 * state and nested banner data in UserData.
 */
package com.lorvovel.cutter.ui.my.model;

import java.io.Serializable;

public class Ticket implements Serializable {
    public boolean startAnimation;
    public int ticket_type;
    public UserData user_data;//用户数据
    public int status;
    public String fair_id;
    public String tickets_id;
    public String add_time;
    public int recede;
    public int is_recede;
    public String tickets_code;
    public String ticket_num;
    public int overdue_state;
    public String str;


    /**
     * A non-static inner class, so each UserData keeps a reference to its enclosing Ticket, which
     * is serialized along with it.
     */
    public class UserData implements Serializable{
        public String common_banner;
        public String banner_expire;
        public String vip_banner;
        public String vip_banner_expire;
    }
}
