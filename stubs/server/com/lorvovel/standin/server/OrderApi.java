// Back-end stand-in: cut_order and cut_order_operate addresses (discounts, orders and their payments, refunds); billing always answers unpaid.
package com.lorvovel.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.lorvovel.standin.server.BackEnd.*;

final class OrderApi {

    private OrderApi() {
    }

    static void init() {
        on("cut_order.directCountDiscount", OrderApi::countDiscount);
        on("cut_order.calculateCutDiscount", OrderApi::countDiscount);
        on("cut_order.rightAwayCutMoney", r -> pay(r, null));
        on("cut_order.continueRightAwayCutMoney", OrderApi::continuePay);
        on("cut_order.cashBackAfterPayV2", OrderApi::cashBackAfterPay);
        on("cut_order.paySureBack", OrderApi::paySureBack);
        on("cut_order.getCutOrderInfo", r -> out(order(r)));
        on("cut_order.userOrderList", OrderApi::orderList);
        on("cut_order.getUserFairTailOrderList", r -> page(pick(r.user, 2, 0), r));
        on("cut_order.getOrderAppraise", OrderApi::getAppraise);
        on("cut_order.orderAppraise", OrderApi::appraise);
        on("cut_order.checkChargeBackOrder", r -> out(refundable(order(r))));
        on("cut_order_operate.getOrderRefundReason", r -> {
            refundable(order(r));
            return seed.get("refund_reasons");
        });
        on("cut_order.chargeBackOrder", OrderApi::chargeBack);
        on("cut_order.getRefundOrderList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : rev(arr(r.user, "_refunds"))) rows.add(refundOut(r.user, e.getAsJsonObject()));
            return page(rows, r);
        });
        on("cut_order.getRefundOrderInfo", OrderApi::refundInfo);
        on("cut_order.cancelRefundOrder", OrderApi::cancelRefund);
        on("cut_order.getOrderSubGift", r -> pub(order(r).getAsJsonArray("gift_list")));
        on("cut_order.setSubOrderAddress", r -> {
            put(subOrder(r.user, r.num("order_sub_id"))[0], "ship_address", UserApi.address(r.user, r.num("address_id")).deepCopy());
            return null;
        });
    }

    /** AlipayEntity of a payable amount: the order string and WeChat parameters lead to no payment. */
    static JsonObject bill(long orderId, long payType, double amount) {
        return obj("order_id", orderId, "pay_type", payType, "is_pay", 1, "view_url", "",
                "orderStr", "standin_unpaid_order=" + orderId + "&total_amount=" + money(amount),
                "wx_params", obj("appid", "standin", "partnerid", "standin", "prepayid", "standin_" + orderId,
                        "noncestr", Long.toHexString(orderId * 7919), "timestamp", String.valueOf(now()), "sign", "unpaid"));
    }

    private static JsonObject order(Req r) {
        return need(arr(r.user, "_orders"), "cut_order_id", r.num("cut_order_id"), "订单");
    }

    /** {order, sub-order} of an order_sub_id. */
    private static JsonObject[] subOrder(JsonObject u, long subId) {
        for (JsonElement o : arr(u, "_orders")) {
            JsonObject sub = find(o.getAsJsonObject().getAsJsonArray("sub_list"), "order_sub_id", subId);
            if (sub != null) return new JsonObject[]{o.getAsJsonObject(), sub};
        }
        throw err("订单不存在");
    }

    private static JsonObject storeOf(Req r) {
        JsonObject st = ShopApi.store(r.num("store_id"));
        if (r.num("seller_id", l(st, "seller_id")) != l(st, "seller_id") || r.num("brand_id", l(st, "_brand_id")) != l(st, "_brand_id")) {
            throw err("门店信息有误");
        }
        if (l(r.user, "card_type") == 0) throw err("请先领取大王卡");
        return st;
    }

    /** PublicEntity: card discount of the store's brand, gifts, and (merge_red) the best usable red packets. */
    private static JsonObject discount(JsonObject u, JsonObject st, double total, boolean mergeRed) {
        JsonObject b = ShopApi.brand(l(st, "_brand_id"));
        double normal = r2(total * dbl(b, "_rate")), vip = r2(total * dbl(b, "_vip_rate"));
        JsonArray gifts = pub(st.getAsJsonArray("_gifts")).getAsJsonArray();
        JsonObject fair = ShopApi.fairInfo();
        boolean offFair = l(st, "fair_id") > 0 && (now() < l(fair, "start_time") || now() > l(fair, "end_time"));
        JsonObject p = obj("discount", l(u, "card_type") == 2 ? vip : normal, "normal_discount", normal, "vip_discount", vip,
                "min_discount", 0, "fair_discount", "", "gift", gifts, "gift_info", gifts.size() > 0 ? "付款即送礼品" : "",
                "indirect_state", 0, "deposit_short", offFair ? 1 : 0, "sys_red_packet", obj("amount", 0), "seller_red_packet", obj("amount", 0));
        for (int type = 1; mergeRed && type <= 2; type++) {
            JsonObject best = null;
            for (JsonElement e : UserApi.usableReds(u, type, l(st, "seller_id"), l(b, "brand_id"), total)) {
                JsonObject red = e.getAsJsonObject();
                if (l(red, "is_can") == 1 && (best == null || dbl(red, "amount") > dbl(best, "amount"))) best = red;
            }
            if (best != null) p.add(type == 1 ? "sys_red_packet" : "seller_red_packet", pub(best));
        }
        return p;
    }

    private static JsonElement countDiscount(Req r) {
        return discount(r.user, storeOf(r), r.money("total_price"), r.num("merge_red", 0) == 1);
    }

    private static JsonObject create(Req r, int way) {
        JsonObject st = storeOf(r), b = ShopApi.brand(l(st, "_brand_id")), promoter = r.user.getAsJsonObject("promoter");
        long cutOrderId = id();
        JsonObject o = obj("cut_order_id", cutOrderId, "order_num", 100000000L + cutOrderId, "title", s(st, "store_name"), "way", way,
                "order_type", l(st, "fair_id") > 0 ? 2 : 1, "seller_id", l(st, "seller_id"), "seller_name", s(st, "seller_name"),
                "brand_id", l(b, "brand_id"), "brand_name", s(b, "brand_name"), "brand_logo", s(b, "brand_logo"),
                "brand_square_logo", s(b, "brand_square_logo"), "store_id", l(st, "store_id"), "store_name", s(st, "store_name"),
                "store_tel", s(st, "store_tel"), "company_id", l(st, "company_id"), "cate_id", l(st, "_cate_id"),
                "shopowner", s(st, "shopowner"), "shopowner_tel", s(st, "shopowner_tel"), "shopowner_sign", s(st, "shopowner_sign"),
                "shopowner_pic", s(st, "shopowner_pic"), "order_time", now(), "create_time", now(), "status", 1, "user_id", l(r.user, "user_id"),
                "refund_status", 0, "refund_rt", 0, "refund_id", 0, "refuse_reason", "", "promoter_title", s(promoter, "promoter_title"), "promoter_note", s(promoter, "promoter_note"),
                "info", "", "reason", "", "remark", "", "pic", new JsonArray(), "receipt_pic", new JsonArray(), "reason_title", new JsonArray(),
                "log_list", new JsonArray(), "gift_list", pub(st.getAsJsonArray("_gifts")), "ship_address", null, "min_discount", 0,
                "again_discount", 0, "fair_discount", "", "fair_discount_red", "", "tail_order", 0, "at_commission", 0, "sub_list", new JsonArray());
        arr(r.user, "_orders").add(o);
        return o;
    }

    /** Adds a payment (sub-order) to the order (a new one when o is null); nothing is payable only when discount and red packets cover it. */
    private static JsonElement pay(Req r, JsonObject o) {
        double total = r.money("total_price");
        JsonObject st = o == null ? storeOf(r) : ShopApi.store(l(o, "store_id"));
        JsonObject p = discount(r.user, st, total, false);
        JsonArray usable = UserApi.usableReds(r.user, 1, l(st, "seller_id"), l(st, "_brand_id"), total), reds = new JsonArray();
        usable.addAll(UserApi.usableReds(r.user, 2, l(st, "seller_id"), l(st, "_brand_id"), total));
        double redAmount = 0;
        for (String rid : r.opt("user_red_id").split(",")) {
            if (rid.trim().isEmpty()) continue;
            JsonObject red = rid.trim().matches("\\d{1,18}") ? find(usable, "user_red_id", Long.parseLong(rid.trim())) : null;
            if (red == null || l(red, "is_can") != 1) throw err("所选红包不可用");
            reds.add(red);
            redAmount += dbl(red, "amount");
        }
        if (o == null) o = create(r, 1);
        double cut = r2(dbl(p, "discount") + redAmount), payable = Math.max(0, r2(total - cut));
        JsonArray subs = o.getAsJsonArray("sub_list");
        for (JsonElement e : filter(subs, "pay_state", 0)) subs.remove(e);
        JsonObject sub = obj("order_sub_id", id(), "order_title", s(o, "store_name"), "sub_amount", total, "pay_type", r.num("pay_type", 2),
                "pay_state", 0, "pay_time", 0, "cost_amount", payable, "sub_discount", dbl(p, "discount"), "sub_channel_discount", 0,
                "final_discount", cut, "thrift_money", cut, "creat_time", now(), "buyer_pay_amount", payable, "is_appraise", 0,
                "gift_num", o.getAsJsonArray("gift_list").size(), "red_packet_amount", r2(redAmount),
                "last_discount_normal", dbl(p, "normal_discount"), "last_discount_vip", dbl(p, "vip_discount"));
        subs.add(sub);
        JsonObject reply;
        if (payable > 0) {
            reply = bill(l(sub, "order_sub_id"), r.num("pay_type", 2), payable);
        } else {
            put(sub, "pay_state", 1, "pay_time", now(), "is_appraise", 1);
            for (JsonElement red : reds) put(red.getAsJsonObject(), "is_use", 1, "use_time", now());
            reply = obj("pay_type", r.num("pay_type", 2), "is_pay", 0);
            event(3, obj("cut_order_id", l(o, "cut_order_id")));
        }
        totals(o);
        return put(reply, "cut_order_id", l(o, "cut_order_id"), "order_sub_id", l(sub, "order_sub_id"));
    }

    private static JsonElement continuePay(Req r) {
        JsonObject o = order(r);
        if (l(o, "way") != 1 || l(o, "refund_status") != 0) throw err("该订单不能继续付款");
        return pay(r, o);
    }

    /** Pay-later cashback: an Alipay pre-authorisation for the expected discount, left unpaid. */
    private static JsonElement cashBackAfterPay(Req r) {
        double total = r.money("total_price");
        if (s(r.user, "alipay_account").isEmpty()) throw err("请先绑定支付宝账号");
        JsonObject o = create(r, 2);
        JsonObject sub = subOf(o, r, total, 0);
        put(o, "check_state_arr", obj("title", "待商家确认", "color", "#ff9900"), "pay_state_arr", obj("title", "待授权", "color", "#ff4343"));
        totals(o);
        return put(bill(l(sub, "order_sub_id"), 2, dbl(sub, "final_discount")), "cut_order_id", l(o, "cut_order_id"), "order_sub_id", l(sub, "order_sub_id"));
    }

    /** Self-service cashback: the receipts paid at the store wait for review (pay_state 3). */
    private static JsonElement paySureBack(Req r) {
        double total = r.money("total_price");
        JsonArray pics = new JsonArray();
        for (String pic : r.str("receipt_pic").split(",")) if (!pic.trim().isEmpty()) pics.add(pic.trim());
        JsonObject o = create(r, 3);
        JsonObject sub = subOf(o, r, total, 3);
        put(o, "receipt_pic", pics, "check_state_arr", obj("title", "审核中", "color", "#ff9900"), "pay_state_arr", obj("title", "已到店付款", "color", "#333333"));
        totals(o);
        return obj("cut_order_id", l(o, "cut_order_id"), "order_sub_id", l(sub, "order_sub_id"), "is_pay", 0);
    }

    private static JsonObject subOf(JsonObject o, Req r, double total, int payState) {
        JsonObject p = discount(r.user, ShopApi.store(l(o, "store_id")), total, false);
        JsonObject sub = obj("order_sub_id", id(), "order_title", s(o, "store_name"), "sub_amount", total, "pay_type", 2, "pay_state", payState,
                "pay_time", 0, "cost_amount", total, "sub_discount", dbl(p, "discount"), "sub_channel_discount", 0, "final_discount", dbl(p, "discount"),
                "thrift_money", dbl(p, "discount"), "creat_time", now(), "buyer_pay_amount", total, "is_appraise", payState == 3 ? 1 : 0,
                "gift_num", o.getAsJsonArray("gift_list").size(), "red_packet_amount", 0, "last_discount_normal", dbl(p, "normal_discount"),
                "last_discount_vip", dbl(p, "vip_discount"));
        o.getAsJsonArray("sub_list").add(sub);
        return sub;
    }

    /** Order sums from its sub-orders; way 1 counts only paid ones. */
    private static void totals(JsonObject o) {
        double total = 0, paid = 0, amount = 0, discount = 0;
        for (JsonElement e : o.getAsJsonArray("sub_list")) {
            JsonObject sub = e.getAsJsonObject();
            total += dbl(sub, "sub_amount");
            if (l(o, "way") != 1 || l(sub, "pay_state") == 1) {
                paid += dbl(sub, "sub_amount");
                amount += dbl(sub, "buyer_pay_amount");
                discount += dbl(sub, "final_discount");
            }
        }
        boolean clear = total - paid <= 0;
        put(o, "total_price", r2(total), "total_sub_amount", r2(paid), "amount", r2(amount), "discount", r2(discount),
                "surplus_pay", money(total - paid), "is_clear", clear ? 1 : 0);
        if (l(o, "way") == 1) {
            JsonObject state = clear ? obj("title", "已付款", "color", "#333333") : obj("title", "待付款", "color", "#ff4343");
            put(o, "check_state_arr", state, "pay_state_arr", state);
        }
    }

    private static JsonObject out(JsonObject o) {
        boolean can = l(o, "refund_status") == 0 && (l(o, "way") == 3 || dbl(o, "amount") > 0);
        return put(pub(o), "is_refund", can ? 1 : 0, "refuse_reason", can ? "" : l(o, "refund_status") != 0 ? "订单正在退单中" : "订单未付款，无需退单");
    }

    /** Orders of a way (0 any), settle 1 uncleared / 2 cleared (0 any), newest first. */
    private static JsonArray pick(JsonObject u, long orderType, long settle) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : rev(arr(u, "_orders"))) {
            JsonObject o = e.getAsJsonObject();
            if ((orderType == 0 || l(o, "order_type") == orderType) && (settle == 0 || l(o, "is_clear") == settle - 1)) rows.add(out(o));
        }
        return rows;
    }

    private static JsonElement orderList(Req r) {
        return page(pick(r.user, 0, r.num("settle", 0)), r);
    }

    /** The rating card's tags (EvaluationCardView reads data.tags[{id, text}]). */
    private static JsonElement getAppraise(Req r) {
        if (l(subOrder(r.user, r.num("order_sub_id"))[1], "is_appraise") != 1) throw err("该订单暂不能评价");
        return obj("tags", seedArr("appraise_tags"));
    }

    /** is_appraise 1: paid and not yet rated. */
    private static JsonElement appraise(Req r) {
        JsonObject sub = subOrder(r.user, r.num("order_sub_id"))[1];
        if (sub.has("_appraise")) throw err("您已评价过该订单");
        if (l(sub, "is_appraise") != 1) throw err("订单完成支付后才能评价");
        long star = r.num("star_num");
        if (star < 1 || star > 5) throw err("请选择评分");
        sub.add("_appraise", obj("star_num", star, "type", r.opt("type"), "content", r.opt("content"), "incognito", r.num("incognito", 0)));
        sub.addProperty("is_appraise", 0);
        return null;
    }

    // ---- refunds ----

    private static JsonObject refundable(JsonObject o) {
        if (l(out(o), "is_refund") != 1) throw err(s(out(o), "refuse_reason"));
        return o;
    }

    private static JsonElement chargeBack(Req r) {
        JsonObject o = refundable(order(r));
        JsonArray titles = new JsonArray(), pics = new JsonArray();
        for (String id : r.str("reason").split(",")) {
            JsonElement t = seed.getAsJsonObject("refund_reasons").get(id.trim());
            if (t == null) throw err("请选择退单理由");
            titles.add(t);
        }
        for (String pic : r.opt("pic").split(",")) if (!pic.trim().isEmpty()) pics.add(pic.trim());
        long refundId = id();
        JsonObject refund = obj("refund_id", refundId, "cut_order_id", l(o, "cut_order_id"), "reason", r.str("reason"), "reason_title", titles,
                "remark", r.str("remark"), "pic", pics, "create_time", now(), "refund_rt", 0, "refund_status", 1, "log_list", new JsonArray());
        log(refund, "提交退单申请", r.str("remark"), 1);
        arr(r.user, "_refunds").add(refund);
        put(o, "refund_status", 1, "refund_id", refundId);
        event(5, obj("cut_order_id", l(o, "cut_order_id")));
        pushes.add(message(2, 4, "退单申请已提交", obj("page", "kjs://user/chargeback/detail", "refund_id", refundId,
                "cut_order_id", l(o, "cut_order_id")), "退单申请已提交", s(o, "brand_name") + "订单的退单申请已提交，请等待商家处理"));
        return out(o);
    }

    private static void log(JsonObject refund, String title, String remark, int step) {
        refund.getAsJsonArray("log_list").add(obj("title", title, "remark", remark, "create_time", now(), "step", step));
    }

    private static JsonObject refundOut(JsonObject u, JsonObject refund) {
        JsonObject o = out(need(arr(u, "_orders"), "cut_order_id", l(refund, "cut_order_id"), "订单"));
        for (String k : refund.keySet()) o.add(k, refund.get(k));
        return o;
    }

    private static JsonElement refundInfo(Req r) {
        JsonObject refund = null;
        long refundId = r.num("refund_id", 0);
        for (JsonElement e : arr(r.user, "_refunds")) {
            JsonObject f = e.getAsJsonObject();
            if (refundId > 0 ? l(f, "refund_id") == refundId : l(f, "cut_order_id") == r.num("cut_order_id", -1)) refund = f;
        }
        if (refund == null) throw err("退单记录不存在");
        return refundOut(r.user, refund);
    }

    private static JsonElement cancelRefund(Req r) {
        JsonObject refund = need(arr(r.user, "_refunds"), "refund_id", r.num("refund_id"), "退单记录");
        if (l(refund, "refund_rt") == 1) throw err("该退单已处理，无法撤销");
        put(refund, "refund_rt", 1, "refund_status", 0);
        log(refund, "已撤销退单申请", "", 2);
        JsonObject o = need(arr(r.user, "_orders"), "cut_order_id", l(refund, "cut_order_id"), "订单");
        put(o, "refund_status", 0);
        event(5, obj("cut_order_id", l(o, "cut_order_id")));
        return out(o);
    }
}
