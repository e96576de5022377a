/*
 * Carries one order as a flat set of fields: ids and money totals, brand, store and shop-owner
 * details, refund data, status display objects, and nested lists of sub-orders, refund logs and
 * gifts plus a shipping address. Field names match the keys of the sample payload in the class
 * comment, and sub_list entries take the shape shown for OrderSubEntity. There is no logic or
 * validation: each getter returns exactly what its setter last stored. Unset numbers read as 0,
 * and unset strings, objects and lists read as null.
 */
package com.lorvovel.cutter.udp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单实体类
 */
public class OrderEntity {

    /**
     * cut_order_id : 1
     * total_price : 0.01
     * order_num : 201612280000000001
     * seller_id : 3100052
     * amount : 0
     * at_commission : 0
     * discount : 0
     * total_sub_amount : 0.01
     * brand_id : 30
     * brand_square_logo : 20161101/15095780140460.jpg
     * store_id : 100001
     * store_name : 总店
     * order_time : 1482884879
     * way : 3
     * status : 1
     * shopowner_sign : 0
     * shopowner_pic : 201611/15096953391282.jpg
     * sub_list : [{"order_sub_id":1,"order_title":"子弹库1010","sub_amount":0.01,"pay_type":5,"pay_state":3,"pay_time":0,"cost_amount":0.01,"sub_discount":0,"final_discount":0,"creat_time":1482884879,"buyer_pay_amount":0.01,"is_appraise":0,"gift_num":0}]
     */

    private long cut_order_id;
    /**
     * order_num is a long; the 18-digit sample value fits because a long holds up to
     * 9223372036854775807 (19 digits), but a number above that limit could not be stored here.
     */
    private long order_num;
    private long seller_id;
    /**
     * amount, at_commission, total_price, discount and total_sub_amount are independent doubles;
     * nothing here derives total_sub_amount from the entries in sub_list, so whoever fills the
     * object must keep the totals consistent.
     */
    private double amount;
    private double at_commission;
    private double total_price;
    private double discount;
    private double total_sub_amount;
    private long brand_id;
    /**
     * brand_logo and brand_square_logo are two separate picture strings; setting one does not fill
     * the other, so a caller that reads only one may get null.
     */
    private String brand_logo;//品牌logo



    private String brand_name;
    private String brand_square_logo;
    private String promoter_title;//理由
    private String promoter_note;//理由内容
    private long store_id;
    private String store_name;
    private String store_tel;
    private long order_time;
    /**
     * way and status are raw int codes with no range check; the sample shows 3 and 1, but any int
     * is accepted and stored unchanged.
     */
    private int way;
    private int status;
    /**
     * pic and receipt_pic are ArrayList references handed straight back by their getters, so
     * adding to a returned list changes this order's list; when unset they are null rather than
     * empty.
     */
    private ArrayList<String> pic;//退货图片；
    private String shopowner;
    private String shopowner_tel;
    /**
     * shopowner_sign is held as a String even though the sample shows 0, so a value like that
     * arrives as the text "0" and must be compared as text.
     */
    private String shopowner_sign;
    private String shopowner_pic;
    private long user_id;
    /**
     * sub_list holds the per-item sub-orders; an order may carry null or an empty list here, so
     * check for both before iterating.
     */
    private List<OrderSubEntity> sub_list;
    /**
     * is_refund, refund_rt and refund_status are three separate ints; none is derived from
     * another, so code that reads refund state has to pick the field it relies on.
     */
    private int is_refund;
    private String refuse_reason;

    private int refund_rt;
    private String seller_name;
    /**
     * surplus_pay is stored as text, not a number, so it must be parsed before any arithmetic;
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on an empty
     * string.
     */
    private String surplus_pay;
    /**
     * check_state_arr and pay_state_arr are TextColorEntity objects that are kept apart from the
     * int status codes; updating status does not change them.
     */
    private TextColorEntity check_state_arr;
    private TextColorEntity pay_state_arr;
    private int refund_status;
    private long create_time;
    private long refund_id;



    private ArrayList<String> receipt_pic;
    private String reason;
    private String remark;//退款备注
    private String info;
    private long company_id;
    private long cate_id;
    private int is_clear;
    private String title;

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getCate_id() {
        return cate_id;
    }

    public void setCate_id(long cate_id) {
        this.cate_id = cate_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * getReason_title and setReason_title use the reason_title field declared just below them;
     * Java lets a field be declared after the methods that use it, so its position has no effect.
     */
    public ArrayList<String> getReason_title() {
        return reason_title;
    }

    public void setReason_title(ArrayList<String> reason_title) {
        this.reason_title = reason_title;
    }

    private ArrayList<String> reason_title;

    /**
     * log_list, gift_list and ship_address are nested objects stored by reference with no copying,
     * so edits through the returned objects change this order.
     */
    private List<ReFoundLogEntity> log_list;
    private List<GiftEntity> gift_list;
    private AddressEntity ship_address;
    private double min_discount;//最低待付款金额
    public double getMin_discount() {
        return min_discount;
    }

    public void setMin_discount(double min_discount) {
        this.min_discount = min_discount;
    }
    private double again_discount;

    private int order_type;
    /**
     * fair_discount and fair_discount_red are text, unlike the double discount fields, so they
     * keep whatever formatting the source supplied, such as trailing zeros.
     */
    private String fair_discount;
    private String fair_discount_red;
    /**
     * Only 0 and 1 are described, but the setter accepts any int.
     */
    private int tail_order;//是否是尾款订单 0=不是,1=是
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public ArrayList<String> getReceipt_pic() {
        return receipt_pic;
    }

    public void setReceipt_pic(ArrayList<String> receipt_pic) {
        this.receipt_pic = receipt_pic;
    }




    public long getCut_order_id() {
        return cut_order_id;
    }

    public void setCut_order_id(long cut_order_id) {
        this.cut_order_id = cut_order_id;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public long getOrder_num() {
        return order_num;
    }

    public void setOrder_num(long order_num) {
        this.order_num = order_num;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAt_commission() {
        return at_commission;
    }

    public void setAt_commission(double at_commission) {
        this.at_commission = at_commission;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getTotal_sub_amount() {
        return total_sub_amount;
    }

    public void setTotal_sub_amount(double total_sub_amount) {
        this.total_sub_amount = total_sub_amount;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_square_logo() {
        return brand_square_logo;
    }

    public void setBrand_square_logo(String brand_square_logo) {
        this.brand_square_logo = brand_square_logo;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public String getShopowner() {
        return shopowner;
    }

    public void setShopowner(String shopowner) {
        this.shopowner = shopowner;
    }

    public String getShopowner_tel() {
        return shopowner_tel;
    }

    public void setShopowner_tel(String shopowner_tel) {
        this.shopowner_tel = shopowner_tel;
    }

    public String getShopowner_sign() {
        return shopowner_sign;
    }

    public void setShopowner_sign(String shopowner_sign) {
        this.shopowner_sign = shopowner_sign;
    }

    public String getShopowner_pic() {
        return shopowner_pic;
    }

    public void setShopowner_pic(String shopowner_pic) {
        this.shopowner_pic = shopowner_pic;
    }

    public List<OrderSubEntity> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<OrderSubEntity> sub_list) {
        this.sub_list = sub_list;
    }



    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSurplus_pay() {
        return surplus_pay;
    }

    public void setSurplus_pay(String surplus_pay) {
        this.surplus_pay = surplus_pay;
    }

    public TextColorEntity getCheck_state_arr() {
        return check_state_arr;
    }

    public void setCheck_state_arr(TextColorEntity check_state_arr) {
        this.check_state_arr = check_state_arr;
    }

    public TextColorEntity getPay_state_arr() {
        return pay_state_arr;
    }

    public void setPay_state_arr(TextColorEntity pay_state_arr) {
        this.pay_state_arr = pay_state_arr;
    }




    public String getStore_tel() {
        return store_tel;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getPromoter_title() {
        return promoter_title;
    }

    public void setPromoter_title(String promoter_title) {
        this.promoter_title = promoter_title;
    }

    public String getPromoter_note() {
        return promoter_note;
    }

    public void setPromoter_note(String promoter_note) {
        this.promoter_note = promoter_note;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }
    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }



    public long getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(long refund_id) {
        this.refund_id = refund_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefund_rt() {
        return refund_rt;
    }

    public void setRefund_rt(int refund_rt) {
        this.refund_rt = refund_rt;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }



    public List<ReFoundLogEntity> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<ReFoundLogEntity> log_list) {
        this.log_list = log_list;
    }

    public List<GiftEntity> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftEntity> gift_list) {
        this.gift_list = gift_list;
    }

    public AddressEntity getShip_address() {
        return ship_address;
    }

    public void setShip_address(AddressEntity ship_address) {
        this.ship_address = ship_address;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getFair_discount() {
        return fair_discount;
    }

    public void setFair_discount(String fair_discount) {
        this.fair_discount = fair_discount;
    }


    public String getFair_discount_red() {
        return fair_discount_red;
    }

    public void setFair_discount_red(String fair_discount_red) {
        this.fair_discount_red = fair_discount_red;
    }

    public int getIs_clear() {
        return is_clear;
    }

    public void setIs_clear(int is_clear) {
        this.is_clear = is_clear;
    }

    public double getAgain_discount() {
        return again_discount;
    }

    public void setAgain_discount(double again_discount) {
        this.again_discount = again_discount;
    }

    public int getTail_order() {
        return tail_order;
    }

    public void setTail_order(int tail_order) {
        this.tail_order = tail_order;
    }
}
