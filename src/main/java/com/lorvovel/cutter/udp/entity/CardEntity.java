/*
 * Holds a card record: ids, a type and a count, a numeric amount, several price texts kept as
 * strings, a list of PrivilegeEntity from the db package, and a creation time. The accessors are
 * its only behavior. The setters for card_id, card_num and card_type appear before their getters
 * but pair the same way.
 */
package com.lorvovel.cutter.udp.entity;

import com.lorvovel.cutter.db.entity.PrivilegeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so any field change alters the computed id and
 * breaks reading older serialized data. Writing an instance also needs the privilege list and its
 * PrivilegeEntity elements to be serializable, unless the list is null.
 */
public class CardEntity implements Serializable{
    private long id;
    private long card_id;
    private long card_num;
    private long card_type;
    /**
     * A boxed Double, unlike the primitive fields, so it can be null. An unset amount returns
     * null, and unboxing that into a double throws NullPointerException.
     */
    private Double amount;
    private String info;
    private String card_name;
    private List<PrivilegeEntity> privilege;
    /**
     * price, original_amount and special_amount are strings. They get no numeric checks and must
     * be parsed before any arithmetic or any comparison with amount.
     */
    private String price;
    private String original_amount;
    private String special_amount;
    private String special_info;
    /**
     * Reads 0 when never set. Nothing here ties it to special_amount or special_info, which stay
     * null on their own.
     */
    private int special_type;
    private long create_time;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public void setCard_num(long card_num) {
        this.card_num = card_num;
    }

    public void setCard_type(long card_type) {
        this.card_type = card_type;
    }

    public long getCard_num() {
        return card_num;
    }

    public long getCard_type() {
        return card_type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public long getCard_id() {
        return card_id;
    }

    public List<PrivilegeEntity> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeEntity> privilege) {
        this.privilege = privilege;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(String original_amount) {
        this.original_amount = original_amount;
    }

    public String getSpecial_amount() {
        return special_amount;
    }

    public void setSpecial_amount(String special_amount) {
        this.special_amount = special_amount;
    }

    public String getSpecial_info() {
        return special_info;
    }

    public void setSpecial_info(String special_info) {
        this.special_info = special_info;
    }

    public int getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(int special_type) {
        this.special_type = special_type;
    }
}
