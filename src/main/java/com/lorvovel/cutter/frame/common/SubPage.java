package com.lorvovel.cutter.frame.common;

import android.content.Context;
import android.content.Intent;

import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.card.ApplyKingCardActivity;
import com.lorvovel.cutter.ui.card.KingCardActivity;
import com.lorvovel.cutter.ui.fair.FairActivity;
import com.lorvovel.cutter.ui.fair.MyGiftActivity;
import com.lorvovel.cutter.ui.fair.MyTicketActivity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoListActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.my.ShareEarnMoneyActivity;
import com.lorvovel.cutter.ui.order.OrderActivity;
import com.lorvovel.cutter.ui.order.OrderDetailActivity;
import com.lorvovel.cutter.ui.order.OrderRefundDetailsActivity;
import com.lorvovel.cutter.ui.order.OrderRefundListActivity;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.promoter.CutterMoneyActivity;
import com.lorvovel.cutter.ui.promoter.RebateMoneyActivity;
import com.lorvovel.cutter.ui.promoter.ShareUserActivity;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.lorvovel.cutter.ui.setting.CashListActivity;
import com.lorvovel.cutter.ui.shop.ShopDetailsActivity;
import com.lorvovel.cutter.ui.web.ShopWebActivity;
import com.lorvovel.cutter.ui.web.WebActivity;

public class SubPage {
    public static Intent JumpPage(int type, Context context, LinkEntity link, long message_id){
        Intent intent = new Intent();
        // A null link, or a page that StringUtils.isNotEmpty rejects, skips the whole table and
        // goes to the fallback branch below.
        if (link!=null&& StringUtils.isNotEmpty(link.getPage())){
            // Matching is exact and case-sensitive, so a page with a trailing slash or query text
            // does not match and takes the fallback.
            if(link.getPage().equals("kjs://home/index")){
                intent.setClass(context, MainActivity.class);
            }else if(link.getPage().equals("kjs://home/cat")){
                intent.setClass(context, BrandActivity.class);
            }else if(link.getPage().equals("kjs://home/shop")){
                // The shop screen gets store_id from the link; no other page in this table reads
                // that field.
                intent.putExtra("store_id",link.getStore_id());
                intent.setClass(context, ShopDetailsActivity.class);
            }else if(link.getPage().equals("kjs://qrcode")){
                intent.setClass(context, Scan2Activity.class);
            }else if(link.getPage().equals("kjs://order/uncleared")){
                intent.setClass(context, OrderActivity.class);
                // selectView numbers used in this method: uncleared 2, cleared 3, and online
                // shopping all, taobao, jd and pdd 4 to 7. The string overload uses the same
                // numbers but targets MainActivity.
                intent.putExtra("selectView",2);
            }else if(link.getPage().equals("kjs://order/cleared")){
                intent.setClass(context, OrderActivity.class);
                intent.putExtra("selectView",3);
            }else if(link.getPage().equals("kjs://order/cashReduction/detail")){
                // The cashReduction, returnToPay and buyMustReturn detail pages all open the same
                // screen with only cut_order_id, so the screen cannot tell which of the three was
                // linked.
                intent.putExtra("cut_order_id",link.getCut_order_id());
                intent.setClass(context, OrderDetailActivity.class);
            }else if(link.getPage().equals("kjs://order/returnToPay/detail")){
                intent.putExtra("cut_order_id",link.getCut_order_id());
                intent.setClass(context, OrderDetailActivity.class);
            }else if(link.getPage().equals("kjs://order/buyMustReturn/detail")){
                intent.putExtra("cut_order_id",link.getCut_order_id());
                intent.setClass(context, OrderDetailActivity.class);
            }else if(link.getPage().equals("kjs://user/index")){
                intent.setClass(context, MainActivity.class);
            }else if(link.getPage().equals("kjs://user/myCard")){
                intent.setClass(context, KingCardActivity.class);
            }else if(link.getPage().equals("kjs://user/getCard")){
                intent.setClass(context, ApplyKingCardActivity.class);
            }else if(link.getPage().equals("kjs://user/share")){
                intent.setClass(context, ShareEarnMoneyActivity.class);
            }else if(link.getPage().equals("kjs://user/cash/index")){
                intent.setClass(context, GainCashActivity.class);
            }else if(link.getPage().equals("kjs://user/cash/order")){
                intent.setClass(context, CutterMoneyActivity.class);
            }else if(link.getPage().equals("kjs://user/cash/users")){
                intent.setClass(context, ShareUserActivity.class);
            }else if(link.getPage().equals("kjs://user/cash/settleAccounts")){
                // settleAccounts and cash/index both open GainCashActivity with no extra, so the
                // two links behave the same.
                intent.setClass(context, GainCashActivity.class);
            }else if(link.getPage().equals("kjs://user/chargeback")){
                intent.setClass(context, OrderRefundListActivity.class);
            }else if(link.getPage().equals("kjs://user/chargeback/detail")){
                // refund_id comes from the link; the list page above gets no id.
                intent.putExtra("refund_id",link.getRefund_id());
                intent.setClass(context, OrderRefundDetailsActivity.class);
            }else if(link.getPage().equals("kjs://webview")){
                intent.putExtra("url",link.getUrl());
                intent.setClass(context, WebActivity.class);
            }else if(link.getPage().equals("kjs://user/getDepositList")){
                intent.setClass(context, CashListActivity.class);
            }else if(link.getPage().equals("kjs://order/onlineShopping/all")){
                intent.setClass(context, OrderActivity.class);
                intent.putExtra("selectView",4);
            }else if(link.getPage().equals("kjs://order/onlineShopping/taobao")){
                intent.setClass(context, OrderActivity.class);
                intent.putExtra("selectView",5);
            }else if(link.getPage().equals("kjs://order/onlineShopping/jd")){
                intent.setClass(context, OrderActivity.class);
                intent.putExtra("selectView",6);
            }else if(link.getPage().equals("kjs://order/onlineShopping/pdd")){
                intent.setClass(context, OrderActivity.class);
                intent.putExtra("selectView",7);
            }else if(link.getPage().equals("kjs://user/cash/onlineShoppingOrder")){
                intent.setClass(context, RebateMoneyActivity.class);
            }else if(link.getPage().equals("kjs://user/cash/onlineShoppingOrder/detail")){
                // The detail page gets the same screen as the list page and passes no order id.
                intent.setClass(context, RebateMoneyActivity.class);
            }else if(link.getPage().equals("kjs://user/homeExp/ticket")){//门票
                intent.setClass(context, MyTicketActivity.class);
            }else if(link.getPage().equals("kjs://user/homeExp/gifts")){//礼品
                intent.setClass(context, MyGiftActivity.class);
            }else if(link.getPage().equals("kjs://user/homeExp")){//首页
                intent.setClass(context, FairActivity.class);
            }else if(link.getPage().equals("kjs://user/homeExp/exhibitTiket")){//领取金大牌返利门票
                intent.putExtra("exhibitTiket",true);
                intent.setClass(context, FairActivity.class);
            }else if(link.getPage().equals("kjs://webview_rebate")){
                intent.putExtra("url",link.getUrl());
                intent.setClass(context, ShopWebActivity.class);
            }else if(link.getPage().equals("kjs://user/Hongbao")){
                intent.setClass(context, RedPacketActivity.class);
            }else if(link.getPage().equals("kjs://home/index/videoList")){
                intent.setClass(context, VideoListActivity.class);
            }else{
                // With type 1, an unrecognised page returns null before message_id is added; any
                // other type falls through to MainActivity.
                if(type==1){
                    return null;
                }else{
                    intent.setClass(context, MainActivity.class);
                }
            }
        }else{
            // The same type rule applies when the link or its page is absent.
            if(type==1){
                return null;
            }else{
                intent.setClass(context, MainActivity.class);
            }
        }
        // Only reached when the method has not returned null, so every returned intent carries
        // message_id, including the MainActivity fallback.
        intent.putExtra("message_id",message_id);
        return intent;
    }
    /**
     * Takes a bare page string with no ids, so pages that need one (shop, order detail, refund
     * detail, both webviews) are not listed here and open MainActivity with no extras. The order
     * pages go to MainActivity with selectView instead of to OrderActivity.
     */
    public static Intent JumpPage(Context context, String page){
        Intent intent = new Intent();
        // A null or empty page opens MainActivity; unlike the other overload, there is no type
        // flag and no null result.
        if (StringUtils.isNotEmpty(page)){
            if(page.equals("kjs://home/index")){
                intent.setClass(context, MainActivity.class);
            }else if(page.equals("kjs://home/cat")){
                intent.setClass(context, BrandActivity.class);
            }else if(page.equals("kjs://qrcode")){
                intent.setClass(context, Scan2Activity.class);
            }else if(page.equals("kjs://order/uncleared")){
                intent.setClass(context, MainActivity.class);
                // Same selectView numbers as the LinkEntity overload (2 to 7), but delivered to
                // MainActivity.
                intent.putExtra("selectView",2);
            }else if(page.equals("kjs://order/cleared")){
                intent.setClass(context, MainActivity.class);
                intent.putExtra("selectView",3);
            }else if(page.equals("kjs://user/index")){
                intent.setClass(context, MainActivity.class);
            }else if(page.equals("kjs://user/myCard")){
                intent.setClass(context, KingCardActivity.class);
            }else if(page.equals("kjs://user/getCard")){
                intent.setClass(context, ApplyKingCardActivity.class);
            }else if(page.equals("kjs://user/share")){
                intent.setClass(context, ShareEarnMoneyActivity.class);
            }else if(page.equals("kjs://user/cash/index")){
                intent.setClass(context, GainCashActivity.class);
            }else if(page.equals("kjs://user/cash/order")){
                intent.setClass(context, CutterMoneyActivity.class);
            }else if(page.equals("kjs://user/cash/users")){
                intent.setClass(context, ShareUserActivity.class);
            }else if(page.equals("kjs://user/cash/settleAccounts")){
                intent.setClass(context, GainCashActivity.class);
            }else if(page.equals("kjs://user/chargeback")){
                intent.setClass(context, OrderRefundListActivity.class);
            }else if(page.equals("kjs://user/getDepositList")){
                intent.setClass(context, CashListActivity.class);
            }else if(page.equals("kjs://order/onlineShopping/all")){
                intent.setClass(context, MainActivity.class);
                intent.putExtra("selectView",4);
            }else if(page.equals("kjs://order/onlineShopping/taobao")){
                intent.setClass(context, MainActivity.class);
                intent.putExtra("selectView",5);
            }else if(page.equals("kjs://order/onlineShopping/jd")){
                intent.setClass(context, MainActivity.class);
                intent.putExtra("selectView",6);    
            }else if(page.equals("kjs://order/onlineShopping/pdd")){
                intent.setClass(context, MainActivity.class);
                intent.putExtra("selectView",7);
            }else if(page.equals("kjs://user/cash/onlineShoppingOrder")){
                intent.setClass(context, RebateMoneyActivity.class);
            }else if(page.equals("kjs://user/cash/onlineShoppingOrder/detail")){
                intent.setClass(context, RebateMoneyActivity.class);
            }else if(page.equals("kjs://user/homeExp/ticket")){//门票
                intent.setClass(context, MyTicketActivity.class);
            }else if(page.equals("kjs://user/homeExp/gifts")){//礼品
                intent.setClass(context, MyGiftActivity.class);
            }else if(page.equals("kjs://user/homeExp")){//首页
                intent.setClass(context, FairActivity.class);
            }else if(page.equals("kjs://user/homeExp/exhibitTiket")){//领取金大牌返利门票
                intent.putExtra("exhibitTiket",true);
                intent.setClass(context, FairActivity.class);
            }else if(page.equals("kjs://user/Hongbao")){
                intent.setClass(context, RedPacketActivity.class);
            }else if(page.equals("kjs://home/index/videoList")){
                intent.setClass(context, VideoListActivity.class);
            }else {
                // An unrecognised page always opens MainActivity with no extras; no message_id is
                // added anywhere in this method.
                intent.setClass(context, MainActivity.class);
            }
        }else{
            intent.setClass(context, MainActivity.class);
        }
        return intent;
    }
}
