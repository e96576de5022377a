/*
 * Plain record of the logged-in user. It holds the user id, session id, phone number, card_type,
 * card_id and card_num, the Alipay name and account, and the is_exp flag. It also holds three
 * objects typed from the udp entity package that are kept in memory and not stored.
 */
package com.lorvovel.cutter.db.entity;

import com.lorvovel.cutter.udp.entity.CardEntity;
import com.lorvovel.cutter.udp.entity.TbkAdzonesEntity;
import com.lorvovel.cutter.udp.entity.UserAdzonesEntity;

/**
 * 登录用户表
 */
public class UserEntity {

    /**
     * Boxed so it can be null, unlike user_id and the other numbers, which are primitives and read
     * 0 after the empty constructor.
     */
    private Long id;
    //用户ID
    private long user_id;
    private String session_id;
    private long phone;
    //卡片类型 0无卡 1普通卡 2VIP卡
    private long card_type;
    private long card_id;
    private long card_num;
    private String alipay_name;
    private String alipay_account;
    private int is_exp;
    //以下不存库
    private CardEntity card_info;
    private UserAdzonesEntity user_adzones;
    private TbkAdzonesEntity tbk_adzones;

    /**
     * Takes exactly the ten stored fields, in declaration order; the three in-memory objects are
     * not parameters and start out null.
     */
    public UserEntity(Long id, long user_id, String session_id, long phone, long card_type, long card_id,
                      long card_num, String alipay_name, String alipay_account, int is_exp) {
        this.id = id;
        this.user_id = user_id;
        this.session_id = session_id;
        this.phone = phone;
        this.card_type = card_type;
        this.card_id = card_id;
        this.card_num = card_num;
        this.alipay_name = alipay_name;
        this.alipay_account = alipay_account;
        this.is_exp = is_exp;
    }

    public UserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public long getCard_type() {
        return card_type;
    }

    public void setCard_type(long card_type) {
        this.card_type = card_type;
    }

    public long getCard_id() {
        return card_id;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public long getCard_num() {
        return card_num;
    }

    public void setCard_num(long card_num) {
        this.card_num = card_num;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public int getIs_exp() {
        return is_exp;
    }

    public void setIs_exp(int is_exp) {
        this.is_exp = is_exp;
    }

    /**
     * Not among the constructor's parameters, so this returns null for a freshly constructed user.
     */
    public CardEntity getCard_info() {
        return card_info;
    }

    /**
     * Likewise null for a freshly constructed user; the same holds for getTbk_adzones below.
     */
    public UserAdzonesEntity getUser_adzones() {
        return user_adzones;
    }

    public TbkAdzonesEntity getTbk_adzones() {
        return tbk_adzones;
    }
}
