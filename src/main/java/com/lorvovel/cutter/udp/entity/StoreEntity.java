/*
 * Describes one store as a Serializable bean. It holds identity and names, address and map
 * coordinates, contact and owner details, images, brand and category data, order and star counts,
 * a distance, account state, fair booth, and promotion and share text. Each field pairs with a
 * getter and setter that pass values through unchanged. With no explicit serialVersionUID, the JVM
 * derives one from the class shape, so changing fields changes that id. Serializing an instance
 * also writes its brand_info, cate_info and cate_list values.
 */
package com.lorvovel.cutter.udp.entity;

import com.lorvovel.cutter.db.entity.BrandEntity;

import java.io.Serializable;
import java.util.List;

public class StoreEntity implements Serializable {
    /**
     * store_id and seller_id are separate longs, and both read 0 until set.
     */
    private long store_id;
    private long seller_id;
    private String store_name;
    /**
     * The pinyin name fields are stored independently of store_name, so setStore_name does not
     * update them.
     */
    private String store_name_py;//商铺名称拼音
    private String store_name_jp;//商铺名称拼音的首字母
    private String store_addr;
    /**
     * Coordinates are kept as Strings, so distance math must parse them, and a null or blank value
     * fails at parse time.
     */
    private String map_x;//地图x轴
    private String map_y;//地图y轴
    private String store_tel;//商家电话
    /**
     * brand_info comes from the db.entity package while cate_info comes from this package. Both
     * are null until set.
     */
    private BrandEntity brand_info;
    private CateEntity cate_info;
    /**
     * order_total and star_num are long counts that read 0 until set.
     */
    private long order_total;
    private long star_num;
    /**
     * distance is a plain double set by callers. Nothing here computes it from map_x and map_y.
     */
    private double distance;
    private String shopowner;
    private String shopowner_sign;
    private String shopowner_tel;
    private String shopowner_pic;
    private String store_icon;
    private String store_logo;
    private String proscenium_logo;
    /**
     * ctime is text, unlike the long timestamps used by sibling entities, so ordering by it
     * compares strings.
     */
    private String ctime;
    private long company_id;
    private String note;//备注账号
    /**
     * An unset state reads 0, which by the note means not yet reviewed.
     */
    private int state; //账号状态  0 未审核 1 正常 2 停用
    /**
     * cate_list holds category ids as boxed Longs, kept alongside the single cate_info. The getter
     * returns the stored list, so changes through it alter this store, and its entries may be
     * null.
     */
    private List<Long> cate_list;
    private long fair_id;
    /**
     * booth_no is text, kept apart from the numeric fair_id.
     */
    private String booth_no;
    /**
     * discount_str and full_minus are display text only, and no numeric discount is derived from
     * them here.
     */
    private String discount_str;//折扣文案
    private String full_minus;//满减文案
    /**
     * The three share fields are independent strings, and each is null until set.
     */
    private String share_describe;
    private String share_link;
    private String share_title;
    private String seller_name;
    /**
     * showView is the one camelCase field here. Its accessors are getShowView and setShowView, not
     * an underscore form.
     */
    private int showView;

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name_py() {
        return store_name_py;
    }

    public void setStore_name_py(String store_name_py) {
        this.store_name_py = store_name_py;
    }

    public String getStore_name_jp() {
        return store_name_jp;
    }

    public void setStore_name_jp(String store_name_jp) {
        this.store_name_jp = store_name_jp;
    }

    public String getStore_addr() {
        return store_addr;
    }

    public void setStore_addr(String store_addr) {
        this.store_addr = store_addr;
    }

    public String getMap_x() {
        return map_x;
    }

    public void setMap_x(String map_x) {
        this.map_x = map_x;
    }

    public String getMap_y() {
        return map_y;
    }

    public void setMap_y(String map_y) {
        this.map_y = map_y;
    }

    public long getOrder_total() {
        return order_total;
    }

    public void setOrder_total(long order_total) {
        this.order_total = order_total;
    }

    public long getStar_num() {
        return star_num;
    }

    public void setStar_num(long star_num) {
        this.star_num = star_num;
    }

    public CateEntity getCate_info() {
        return cate_info;
    }

    public void setCate_info(CateEntity cate_info) {
        this.cate_info = cate_info;
    }

    public BrandEntity getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(BrandEntity brand_info) {
        this.brand_info = brand_info;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public String getShopowner() {
        return shopowner;
    }

    public void setShopowner(String shopowner) {
        this.shopowner = shopowner;
    }

    public String getShopowner_sign() {
        return shopowner_sign;
    }

    public void setShopowner_sign(String shopowner_sign) {
        this.shopowner_sign = shopowner_sign;
    }

    public String getShopowner_tel() {
        return shopowner_tel;
    }

    public void setShopowner_tel(String shopowner_tel) {
        this.shopowner_tel = shopowner_tel;
    }

    public String getShopowner_pic() {
        return shopowner_pic;
    }

    public void setShopowner_pic(String shopowner_pic) {
        this.shopowner_pic = shopowner_pic;
    }

    public String getStore_icon() {
        return store_icon;
    }

    public void setStore_icon(String store_icon) {
        this.store_icon = store_icon;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getProscenium_logo() {
        return proscenium_logo;
    }

    public void setProscenium_logo(String proscenium_logo) {
        this.proscenium_logo = proscenium_logo;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Long> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<Long> cate_list) {
        this.cate_list = cate_list;
    }

    public long getFair_id() {
        return fair_id;
    }

    public void setFair_id(long fair_id) {
        this.fair_id = fair_id;
    }

    public String getBooth_no() {
        return booth_no;
    }

    public void setBooth_no(String booth_no) {
        this.booth_no = booth_no;
    }

    public String getDiscount_str() {
        return discount_str;
    }

    public void setDiscount_str(String discount_str) {
        this.discount_str = discount_str;
    }

    public String getFull_minus() {
        return full_minus;
    }

    public void setFull_minus(String full_minus) {
        this.full_minus = full_minus;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public void setShare_describe(String share_describe) {
        this.share_describe = share_describe;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public int getShowView() {
        return showView;
    }

    public void setShowView(int showView) {
        this.showView = showView;
    }
}
