/*
 * Holds seven independent String fields of picture and share material, each placed next to its own
 * getter and setter rather than grouped at the top. Every accessor only stores or returns its
 * field, with no checks, and an unset field reads as null.
 */
package com.lorvovel.cutter.udp.entity;

public class MaterialUserEntity {
    private String banner_ios;//用户端海报

    public String getBanner_ios() {
        return banner_ios;
    }

    public void setBanner_ios(String banner_ios) {
        this.banner_ios = banner_ios;
    }

    /**
     * vip_banner and common_banner are separate values; nothing in this class chooses between them
     * or fills one from the other.
     */
    private String vip_banner;

    public String getVip_banner() {
        return vip_banner;
    }

    public void setVip_banner(String vip_banner) {
        this.vip_banner = vip_banner;
    }

    private String common_banner;

    public String getCommon_banner() {
        return common_banner;
    }

    public void setCommon_banner(String common_banner) {
        this.common_banner = common_banner;
    }

    private String share;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * banner_android is set independently of banner_ios, so updating one platform's value leaves
     * the other unchanged.
     */
    private String banner_android;

    public String getBanner_android() {
        return banner_android;
    }

    public void setBanner_android(String banner_android) {
        this.banner_android = banner_android;
    }

    private String circle_pic;

    public String getCircle_pic() {
        return circle_pic;
    }

    public void setCircle_pic(String circle_pic) {
        this.circle_pic = circle_pic;
    }

    private String seller_portal_pic;//商家信息行间banner

    public String getSeller_portal_pic() {
        return seller_portal_pic;
    }

    public void setSeller_portal_pic(String seller_portal_pic) {
        this.seller_portal_pic = seller_portal_pic;
    }
}
