/*
 * Groups a user's profile, account and session values with nested promoter, channel, card, ad-zone
 * and statistics objects in one mutable bean. Each field has its own get/set pair, and the class
 * does no validation or computation. Nested objects are stored by reference, so changing one
 * obtained through a getter changes what this bean holds.
 */
package com.lorvovel.cutter.udp.entity;

public class UserInfoEntity {
    private long user_id;
    /**
     * phone is a long here but a String in UserDownlineEntity, so moving a value between them
     * needs an explicit conversion such as String.valueOf or Long.parseLong. Long.parseLong throws
     * NumberFormatException on text that is not digits.
     */
    private long phone;
    /**
     * is_promoter and is_exp are ints, not booleans; their setters store any value without a range
     * check.
     */
    private int is_promoter;
    /**
     * car_use_num is an int here but a long in UserDownlineEntity, so copying across needs a cast.
     * The cast wraps values above 2147483647; for example, 2147483648L becomes -2147483648.
     */
    private int car_use_num;
    /**
     * Totals such as this one are held as text; this class never parses or formats them.
     */
    private String discount_total;
    private String nickname;
    private String alipay_account;
    private String alipay_name;
    private long create_time;
    private PromoterEntity promoter;//推广邀请人
    private ChannelInfoEntity channel_info;//渠道信息
    private CardEntity card_info;
    private String session_id;
    private int is_exp;
    /**
     * Declared without private, so other classes in this package can read or assign tbk_adzones
     * directly, bypassing getTbk_adzones and setTbk_adzones.
     */
    TbkAdzonesEntity tbk_adzones;
    /**
     * overage also exists in UserStatisticsEntity; the two copies are independent, and nothing
     * here keeps them equal.
     */
    private String overage;
    private String total_cash;
    private String user_settlement_way;
    private UserAdzonesEntity user_adzones;
    private UserStatisticsEntity user_statistics;
    private long red_total;
    private String user_name;
    private long total;
    private int video_type;
    private String head_url;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public int getIs_promoter() {
        return is_promoter;
    }

    public void setIs_promoter(int is_promoter) {
        this.is_promoter = is_promoter;
    }

    public int getCar_use_num() {
        return car_use_num;
    }

    public void setCar_use_num(int car_use_num) {
        this.car_use_num = car_use_num;
    }

    public String getDiscount_total() {
        return discount_total;
    }

    public void setDiscount_total(String discount_total) {
        this.discount_total = discount_total;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * The accessor names differ from the field name. Bean introspection sees a property named
     * promoterEntity, while a tool that maps fields directly sees promoter, so the serialized name
     * depends on which approach the mapper uses.
     */
    public PromoterEntity getPromoterEntity() {
        return promoter;
    }

    public void setPromoterEntity(PromoterEntity promoter) {
        this.promoter = promoter;
    }

    /**
     * This pair has the same mismatch as the promoter pair: the bean property is
     * channelInfoEntity, but the field is channel_info.
     */
    public ChannelInfoEntity getChannelInfoEntity() {
        return channel_info;
    }

    public void setChannelInfoEntity(ChannelInfoEntity channel_info) {
        this.channel_info = channel_info;
    }

    public CardEntity getCard_info() {
        return card_info;
    }

    public void setCard_info(CardEntity card_info) {
        this.card_info = card_info;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getIs_exp() {
        return is_exp;
    }

    public void setIs_exp(int is_exp) {
        this.is_exp = is_exp;
    }

    public String getOverage() {
        return overage;
    }

    public void setOverage(String overage) {
        this.overage = overage;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public String getUser_settlement_way() {
        return user_settlement_way;
    }

    public void setUser_settlement_way(String user_settlement_way) {
        this.user_settlement_way = user_settlement_way;
    }

    public UserAdzonesEntity getUser_adzones() {
        return user_adzones;
    }

    public void setUser_adzones(UserAdzonesEntity user_adzones) {
        this.user_adzones = user_adzones;
    }

    public UserStatisticsEntity getUser_statistics() {
        return user_statistics;
    }

    public void setUser_statistics(UserStatisticsEntity user_statistics) {
        this.user_statistics = user_statistics;
    }

    public long getRed_total() {
        return red_total;
    }

    public void setRed_total(long red_total) {
        this.red_total = red_total;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public TbkAdzonesEntity getTbk_adzones() {
        return tbk_adzones;
    }

    public void setTbk_adzones(TbkAdzonesEntity tbk_adzones) {
        this.tbk_adzones = tbk_adzones;
    }
}
