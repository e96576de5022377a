// Back-end stand-in: user, user_data, user_card, user_gifts and ship_address addresses (accounts, sessions, cards, red packets, tickets, gifts, addresses).
package com.lorvovel.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.lorvovel.standin.server.BackEnd.*;

/**
 * Registers handlers by action name in init and keeps each account as a JSON object in the shared
 * users map. Lists such as _orders, _tickets, _gifts, _reds and _addresses live inside that object
 * under underscore-prefixed keys. session signs a phone in after an SMS code or a jv: token check,
 * and settle later sends the pushes queued for that user and approves passes created in an earlier
 * request.
 */
final class UserApi {

    /** phone → {code, sent at (s)}. */
    private static final Map<String, long[]> sms = new HashMap<>();
    private static final Random random = new Random();

    private UserApi() {
    }

    static void init() {
        open("user.sms_code", UserApi::smsCode);
        open("user.login", UserApi::login);
        open("user.celerity", UserApi::celerity);
        open("user.getFairUserInfo", UserApi::fairUserInfo);
        open("user.getFairUserDrawPrizes", r -> seed.get("prize"));
        on("user_data.getUserInfo", r -> userInfo(r.user));
        on("user_data.bindingAlipay", r -> {
            put(r.user, "alipay_account", r.str("alipay_account"), "alipay_name", r.str("alipay_name"));
            return null;
        });
        on("user_data.promoterRebateList", r -> page(filter(arr(r.user, "_rebates"), "state", r.num("state")), r));
        on("user_data.setUserBasicInfo", UserApi::setUserBasicInfo);
        on("user_data.getUserProgress", r -> seed.get("progress"));
        on("user_data.userGetSellerPhone", r -> obj("virtualNum", s(ShopApi.store(r.num("store_id")), "store_tel"), "bindId", String.valueOf(id())));
        open("user_data.getFeedbackType", r -> seedArr("feedback_types"));
        on("user_data.saveFeedback", UserApi::saveFeedback);
        on("user_data.getPosterData", r -> obj("my_poster", seedArr("posters")));
        on("user_data.userCash", UserApi::userCash);
        on("user_data.getCashList", r -> page(rev(arr(r.user, "_cash")), r));
        on("user_data.userStatistics", r -> statistics(r.user));
        on("user_data.userDownline", UserApi::userDownline);
        on("user_data.getBuyTicketData", UserApi::buyTicketData);
        on("user_data.createTicketOrder", UserApi::createTicketOrder);
        on("user_data.userAllTickets", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : rev(arr(r.user, "_tickets"))) out.add(put(pub(t.getAsJsonObject()), "tickets_code", ticketCode(r.user, t.getAsJsonObject())));
            return out;
        });
        on("user_data.getTicketsCode", r -> obj("tickets_code", ticketCode(r.user, need(arr(r.user, "_tickets"), "tickets_id", r.num("tickets_id"), "门票"))));
        on("user_data.userRedPacketList", UserApi::redPacketList);
        on("user_data.getSellerRed", UserApi::sellerRed);
        on("user_data.getChooseUserRed", UserApi::chooseRed);
        on("user_data.setMessageRead", UserApi::read);
        open("public.getCardList", r -> seedArr("cards"));
        on("user_card.receiveOrdinaryCard", UserApi::receiveOrdinaryCard);
        on("user_card.receiveVipCard", UserApi::receiveVipCard);
        on("user_card.getMyCard", r -> l(r.user, "card_type") == 0 ? null : card(r.user));
        on("user_gifts.getMyGiftsList", UserApi::giftList);
        on("user_gifts.getMyGiftsCode", UserApi::giftCode);
        on("user_gifts.getShareGiftsActivities", r -> put(pub(seed.getAsJsonObject("share_gifts")), "fair_id", ShopApi.fairId(r),
                "received", r.user.has("_share_gift") ? 1 : 0));
        on("user_gifts.setShareMyGifts", UserApi::setShareMyGifts);
        on("user_gifts.setMyGiftsShipAddress", r -> {
            put(need(arr(r.user, "_gifts"), "prizes_id", r.num("prizes_id"), "礼品"), "ship_address", address(r.user, r.num("address_id")).deepCopy());
            return null;
        });
        on("ship_address.getShipAddressList", r -> page(arr(r.user, "_addresses"), r));
        on("ship_address.saveShipAddress", UserApi::saveAddress);
        on("ship_address.deleteShipAddress", UserApi::deleteAddress);
    }

    // ---- accounts and sessions ----

    private static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw err("请输入正确的手机号码");
        return p;
    }

    private static JsonElement smsCode(Req r) {
        String phone = phone(r.str("phone"));
        long[] sent = sms.get(phone);
        if (sent != null && now() - sent[1] < 60) throw err("验证码发送过于频繁，请稍后再试");
        long code = 1000 + random.nextInt(9000);
        // The code is not sent as a text message. It is appended as "phone code" to a local UTF-8
        // file: the path comes from the standin.server.outbox system property, or a file in the
        // JVM temp directory when that property is unset. A tester reads the code from that file.
        String outbox = System.getProperty("standin.server.outbox", System.getProperty("java.io.tmpdir") + "/standin-sms-outbox.txt");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(outbox, true), StandardCharsets.UTF_8)) {
            w.write(phone + " " + code + "\n");
        } catch (IOException e) {
            throw err("短信发送失败，请稍后再试");
        }
        sms.put(phone, new long[]{code, now()});
        return null;
    }

    private static JsonElement login(Req r) {
        String phone = phone(r.str("phone"));
        long[] sent = sms.get(phone);
        if (sent == null || now() - sent[1] > 600) throw err("验证码已失效，请重新获取");
        if (!String.valueOf(sent[0]).equals(r.str("sms_code"))) throw err("验证码错误，请重新输入");
        sms.remove(phone);
        return session(phone);
    }

    /** One-tap tokens come from the JVerification stand-in as "jv:<phone>". */
    private static JsonElement celerity(Req r) {
        String token = r.str("loginToken");
        if (!token.matches("jv:1\\d{10}")) throw err("一键登录失败，请使用验证码登录");
        return session(token.substring(3));
    }

    /** Signs the phone in (creating its account), ends its other session and returns the UserEntity. */
    private static JsonObject session(String phone) {
        JsonObject u = users.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = seed.getAsJsonObject("user_defaults").deepCopy();
            long uid = id();
            put(u, "user_id", uid, "phone", Long.parseLong(phone), "nickname", "用户" + phone.substring(7), "create_time", now());
            put(u.getAsJsonObject("promoter"), "install_code", "appinstall_" + uid, "my_url", "@/page/invite?uid=" + uid, "create_time", now());
            users.put(phone, u);
        }
        sessions.remove(s(u, "session_id"));
        String sid = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("session_id", sid);
        sessions.put(sid, u);
        lastSid = sid;
        // held until the user's next request, when the app has stored the new user
        arr(u, "_pending").add(isNew ? message(1, 2, "欢迎加入安团", obj("page", "kjs://user/getCard"), "@/img/welcome_690x300.png",
                "欢迎加入安团", "领取大王卡，到合作门店扫码付款即享立减优惠")
                : message(1, 3, "登录提醒", obj("page", "kjs://home/index"), "登录提醒", "您的账号已在本机登录", "如非本人操作，请及时联系客服"));
        return put(pub(u), "card_info", cardInfo(u));
    }

    private static JsonObject cardInfo(JsonObject u) {
        return obj("card_id", l(u, "card_id"), "card_num", l(u, "card_num"), "card_type", l(u, "card_type"));
    }

    static JsonObject userInfo(JsonObject u) {
        return put(pub(u), "card_info", cardInfo(u), "overage", overage(u), "total_cash", money(dbl(u, "total_cash")),
                "user_statistics", statistics(u), "red_total", reds(u, 1).size(), "user_name", s(u, "nickname"));
    }

    /** After each signed-in request: held pushes go out, and passes applied for in an earlier request pass review. */
    static void settle(JsonObject u) {
        for (JsonElement p : arr(u, "_pending")) pushes.add(p.getAsString());
        u.remove("_pending");
        for (Map.Entry<String, JsonElement> e : passes(u).entrySet()) {
            JsonObject pass = e.getValue().getAsJsonObject();
            if (pass.remove("_fresh") == null && l(pass, "status") == 0) {
                String code = "EP" + l(u, "user_id") + e.getKey();
                put(pass, "status", 1, "status_title", "审核通过", "pass_code", code);
            }
        }
    }

    static JsonObject passes(JsonObject u) {
        if (!(u.get("_pass") instanceof JsonObject)) u.add("_pass", new JsonObject());
        return u.getAsJsonObject("_pass");
    }

    // ---- money, statistics, promoter ----

    static JsonObject statistics(JsonObject u) {
        double save = 0, given = 0, waiting = 0;
        int purchases = 0;
        for (JsonElement e : arr(u, "_orders")) {
            save += dbl(e.getAsJsonObject(), "discount");
            purchases += dbl(e.getAsJsonObject(), "total_sub_amount") > 0 ? 1 : 0;
        }
        for (JsonElement e : arr(u, "_shopping")) {
            if (l(e.getAsJsonObject(), "_settled") == 1) given += dbl(e.getAsJsonObject(), "amount");
            else waiting += dbl(e.getAsJsonObject(), "amount");
        }
        double[] cut = new double[3];
        for (JsonElement e : arr(u, "_rebates")) cut[(int) l(e.getAsJsonObject(), "state")] += dbl(e.getAsJsonObject(), "commision");
        JsonArray down = downline(u);
        int cutUsers = 0, shopUsers = 0;
        for (JsonElement e : down) {
            cutUsers += arr(e.getAsJsonObject(), "_orders").size() > 0 ? 1 : 0;
            shopUsers += arr(e.getAsJsonObject(), "_shopping").size() > 0 ? 1 : 0;
        }
        return obj("overage", overage(u), "sub_cut_rebate", money(cut[1] + cut[2]), "cut_already_settlement", money(cut[2]), "cut_wait_settlement", money(cut[1]),
                "shop_accum_rebate", money(given), "shopping_give", money(given), "shopping_not_give", money(waiting),
                "sub_cut_num", cutUsers, "sub_shopping_num", shopUsers, "pull_indirect_num", 0, "pull_num", down.size(), "indirect_num", 0,
                "my_save_total", r2(save), "my_rebate_total", r2(given + dbl(u, "total_cash") + dbl(u, "overage")),
                "sharing_users_total", down.size(), "purchase_total", purchases);
    }

    /** The balance; the app takes exactly "0" as nothing to withdraw. */
    private static String overage(JsonObject u) {
        return dbl(u, "overage") > 0 ? money(dbl(u, "overage")) : "0";
    }

    private static JsonElement userCash(Req r) {
        JsonObject u = r.user;
        if (s(u, "alipay_account").isEmpty()) throw err("请先绑定支付宝账号");
        double amount = dbl(u, "overage");
        if (amount <= 0) throw err("暂无可提现金额");
        arr(u, "_cash").add(obj("amount", money(amount), "pay_state", 0, "remark", "", "create_time", now()));
        put(u, "overage", 0, "total_cash", r2(dbl(u, "total_cash") + amount));
        pushes.add(message(1, 1, "提现申请已提交", obj("page", "kjs://user/getDepositList"), "提现申请已提交", money(amount), "提现金额(元)",
                "0.00", "账户余额(元)", "预计1-3个工作日到账"));
        return null;
    }

    /** Users who joined through this user's install code (app_about.setInstallationStatistics). */
    static JsonArray downline(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject d : users.values()) if (l(d, "_inviter") == l(u, "user_id")) out.add(d);
        return out;
    }

    private static JsonElement userDownline(Req r) {
        long type = r.num("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : downline(r.user)) {
            JsonObject d = e.getAsJsonObject();
            int cuts = arr(d, "_orders").size(), shops = arr(d, "_shopping").size();
            if (type == 1 && cuts == 0 || type == 2 && shops == 0) continue;
            rows.add(obj("user_id", l(d, "user_id"), "phone", s(d, "phone"), "up_id_all", String.valueOf(l(r.user, "user_id")),
                    "create_time", l(d, "create_time"), "car_use_num", 0, "pull_num", 0, "indirect_num", 0, "sub_cut_num", cuts,
                    "sub_shopping_num", shops, "progress_id", s(d, "_progress_id"), "progress", s(d, "_progress"),
                    "start_date", s(d, "_start_date"), "indirect_state", 1, "pull_indirect_num", 0));
        }
        return put(page(rows, r), "user_statistics", statistics(r.user));
    }

    private static JsonElement setUserBasicInfo(Req r) {
        JsonObject d = find(downline(r.user), "user_id", r.num("user_id"));
        if (d == null) throw err("该用户不是您的推广用户");
        if (!r.opt("start_date").isEmpty()) {
            try {
                d.addProperty("_start_date", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(r.opt("start_date")).getTime() / 1000));
            } catch (ParseException e) {
                throw err("开工日期格式错误");
            }
        }
        if (!r.opt("progress").isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (String p : r.opt("progress").split(",")) {
                if (!seed.getAsJsonObject("progress").has(p)) throw err("装修进度不存在");
                names.append(names.length() == 0 ? "" : ",").append(seed.getAsJsonObject("progress").get(p).getAsString());
            }
            put(d, "_progress_id", r.opt("progress"), "_progress", names.toString());
        }
        return null;
    }

    private static JsonElement saveFeedback(Req r) {
        long fid = id();
        arr(r.user, "_feedback").add(obj("id", fid, "type", r.str("type"), "remark", r.str("remark"), "pic", r.opt("pic"), "create_time", now()));
        logRequest(fid);
        return null;
    }

    // ---- cards ----

    static JsonObject card(JsonObject u) {
        JsonObject c = seedArr("cards").get(l(u, "card_type") == 2 ? 1 : 0).getAsJsonObject().deepCopy();
        return put(c, "card_id", l(u, "card_id"), "card_num", l(u, "card_num"), "card_type", l(u, "card_type"));
    }

    private static JsonElement receiveOrdinaryCard(Req r) {
        if (l(r.user, "card_type") > 0) throw err("您已领取过大王卡");
        put(r.user, "card_type", 1, "card_id", id(), "card_num", 10000000 + l(r.user, "user_id"));
        return card(r.user);
    }

    private static JsonElement receiveVipCard(Req r) {
        if (l(r.user, "card_type") == 2) throw err("您已是VIP大王卡用户");
        JsonObject vip = seedArr("cards").get(1).getAsJsonObject();
        double price = l(vip, "special_type") == 1 ? Double.parseDouble(s(vip, "special_amount")) : dbl(vip, "amount");
        long orderId = id();
        arr(r.user, "_card_orders").add(obj("order_id", orderId, "amount", price, "is_up", r.num("is_up", 0), "paid", 0));
        return OrderApi.bill(orderId, r.num("pay_type"), price);
    }

    // ---- red packets ----

    /** The user's red packets: type 1 usable, 2 used or expired. */
    static JsonArray reds(JsonObject u, long type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(u, "_reds")) {
            JsonObject red = e.getAsJsonObject();
            put(red, "is_expired", l(red, "expired_time") < now() ? 1 : 0);
            if ((l(red, "is_use") == 0 && l(red, "is_expired") == 0) == (type == 1)) out.add(red);
        }
        return out;
    }

    private static JsonElement redPacketList(Req r) {
        return put(page(rev(reds(r.user, r.num("type", 1))), r), "info_url", "@/page/red_packet_rules");
    }

    /** Grants the seller's red packets the user does not hold yet; each grant is pushed (types 10 and 13). */
    private static JsonElement sellerRed(Req r) {
        long sellerId = r.num("seller_id", 0);
        JsonArray granted = new JsonArray();
        double total = 0;
        for (JsonElement e : filter(seedArr("red_packets"), "seller_id", sellerId)) {
            JsonObject t = e.getAsJsonObject();
            if (find(arr(r.user, "_reds"), "red_id", l(t, "red_id")) != null) continue;
            JsonObject red = put(t.deepCopy(), "user_red_id", id(), "get_time", now(), "expired_time", now() + l(t, "_days") * 86400,
                    "use_time", 0, "is_use", 0, "is_can", 1, "is_expired", 0);
            arr(r.user, "_reds").add(red);
            granted.add(pub(red));
            total += dbl(t, "amount");
        }
        if (granted.size() > 0) {
            event(10, obj("total_money", r2(total), "red_list", granted));
            event(13, obj("red_num", reds(r.user, 1).size()));
            pushes.add(message(3, 5, "商家红包已到账", obj("page", "kjs://user/Hongbao"), "商家红包已到账", money(total), "红包金额(元)",
                    granted.size() + "个红包已放入您的账户"));
        }
        return null;
    }

    /** Red packets of red_type (1 system, 2 seller) for this payment, is_can telling which apply. */
    static JsonArray usableReds(JsonObject u, long redType, long sellerId, long brandId, double total) {
        JsonArray out = new JsonArray();
        for (JsonElement e : reds(u, 1)) {
            JsonObject red = e.getAsJsonObject();
            if (l(red, "red_type") != redType) continue;
            boolean brandOk = l(red, "is_use_brand") == 0 || red.getAsJsonArray("use_brand_cond").contains(json(brandId));
            boolean can = total >= dbl(red, "min_money") && brandOk && (redType == 1 || l(red, "seller_id") == sellerId);
            out.add(put(red, "is_can", can ? 1 : 0));
        }
        return out;
    }

    private static JsonElement chooseRed(Req r) {
        return pub(usableReds(r.user, r.num("red_type"), r.num("seller_id"), r.num("brand_id"), r.money("total_price")));
    }

    static JsonElement read(Req r) {
        if (r.user != null && !r.opt("max_message_id").isEmpty()) {
            if (!(r.user.get("_read") instanceof JsonObject)) r.user.add("_read", new JsonObject());
            r.user.getAsJsonObject("_read").addProperty(String.valueOf(r.num("msg_type")), r.num("max_message_id"));
        }
        return null;
    }

    // ---- fair: info, tickets, gifts ----

    private static JsonElement fairUserInfo(Req r) {
        JsonObject fair = ShopApi.fair(r.num("company_id", 0));
        JsonArray gifts = r.user == null ? new JsonArray() : arr(r.user, "_gifts");
        return put(seed.getAsJsonObject("fair_user").deepCopy(), "fair_info", fair, "prize", seed.get("prize"),
                "is_ticket", r.user != null && find(arr(r.user, "_tickets"), "fair_id", l(fair, "fair_id")) != null ? 1 : 0,
                "gift_num", gifts.size(), "gift_add_time", gifts.size() == 0 ? 0 : l(gifts.get(gifts.size() - 1).getAsJsonObject(), "add_time"));
    }

    private static JsonElement buyTicketData(Req r) {
        long fairId = ShopApi.fairId(r);
        if (find(arr(r.user, "_tickets"), "fair_id", fairId) != null) throw new Err(11, "您已购买过本届家博会门票");
        return pub(seed.getAsJsonObject("ticket"));
    }

    /** Creates the ticket order; billing stays unpaid, so no ticket is issued here. */
    private static JsonElement createTicketOrder(Req r) {
        long fairId = ShopApi.fairId(r);
        if (find(arr(r.user, "_tickets"), "fair_id", fairId) != null) throw new Err(11, "您已购买过本届家博会门票");
        JsonObject t = seed.getAsJsonObject("ticket");
        double price = r2(dbl(t, "ticket_price") - (r.num("is_share", 0) == 1 ? dbl(t, "share_offer") : 0));
        long orderId = id();
        JsonObject order = obj("order_id", orderId, "fair_id", fairId, "amount", price, "paid", 0);
        arr(r.user, "_ticket_orders").add(order);
        JsonObject u = r.user;
        onPaid.put(orderId, () -> {
            // the paid ticket; the fair info changed (is_ticket), push type 7
            put(order, "paid", 1);
            JsonObject m = ShopApi.fairInfo().getAsJsonObject("material_user");
            arr(u, "_tickets").add(obj("tickets_id", id(), "fair_id", fairId, "ticket_type", l(t, "_ticket_type"), "status", 1, "add_time", String.valueOf(now()),
                    "recede", 1, "is_recede", 0, "ticket_num", "1", "overdue_state", 0, "str", "凭此码入场，押金可到会场退还", "_deposit", price,
                    "user_data", obj("common_banner", m.get("common_banner"), "banner_expire", "@/img/ticketexpire_750x280.png",
                            "vip_banner", m.get("vip_banner"), "vip_banner_expire", "@/img/ticketvipexpire_750x280.png")));
            event(7, new JsonObject());
        });
        return put(OrderApi.bill(orderId, r.num("pay_type"), price), "view_url", "@/page/ticket_order?order_id=" + orderId);
    }

    private static String ticketCode(JsonObject u, JsonObject t) {
        return String.format("6%05d%05d", l(u, "user_id"), l(t, "tickets_id"));
    }

    /** The fair staff's scanner: a deposit ticket is refunded to the balance (push 9), a gift handed over (push 8), a pass lets its holder in (push 14). */
    static String scan(String code) {
        for (JsonObject u : users.values()) {
            for (JsonElement e : arr(u, "_tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (!code.equals(ticketCode(u, t))) continue;
                if (l(t, "ticket_type") != 1 || l(t, "is_recede") == 1) {
                    event(9, obj("tickets_id", String.valueOf(l(t, "tickets_id")), "amount", 0, "status", 0));
                    return "门票已核验";
                }
                put(t, "is_recede", 1);
                put(u, "overage", r2(dbl(u, "overage") + dbl(t, "_deposit")));
                event(9, obj("tickets_id", String.valueOf(l(t, "tickets_id")), "amount", dbl(t, "_deposit"), "status", 1));
                return "押金已退还";
            }
            for (JsonElement e : arr(u, "_gifts")) {
                JsonObject g = e.getAsJsonObject();
                if (!code.equals("GF" + l(g, "prizes_id"))) continue;
                if (l(g, "status") != 0) throw err("礼品已领取");
                put(g, "status", 1, "status_name", "已领取");
                event(8, obj("prizes_id", String.valueOf(l(g, "prizes_id"))));
                return "礼品已领取";
            }
            for (Map.Entry<String, JsonElement> e : passes(u).entrySet()) {
                if (l(e.getValue().getAsJsonObject(), "status") == 1 && code.equals(s(e.getValue().getAsJsonObject(), "pass_code"))) {
                    event(14, obj("status", 0, "msg", s(e.getValue().getAsJsonObject(), "name") + "，欢迎入场"));
                    return "通行证有效";
                }
            }
        }
        throw err("无效的条码");
    }

    private static JsonElement giftList(Req r) {
        JsonArray gifts = rev(arr(r.user, "_gifts"));
        if (gifts.size() == 0) note = "@/page/gift_help";
        return page(gifts, r).get("rows");
    }

    private static JsonElement giftCode(Req r) {
        JsonObject g = need(arr(r.user, "_gifts"), "prizes_id", r.num("prizes_id"), "礼品");
        if (l(g, "status") != 0) throw err("该礼品不支持现场领取");
        return obj("prizes_code", "GF" + l(g, "prizes_id"));
    }

    /** gifts_data = [{list_id, activities_id, gifts_id}]: one gift per user, pushed as type 12. */
    private static JsonElement setShareMyGifts(Req r) {
        long fairId = ShopApi.fairId(r);
        if (r.user.has("_share_gift")) throw err("您已领取过分享礼品");
        JsonArray picked;
        try {
            picked = new JsonParser().parse(r.str("gifts_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw err("请选择礼品");
        }
        if (picked.size() == 0) throw err("请选择礼品");
        JsonObject present = need(seed.getAsJsonObject("share_gifts").getAsJsonArray("gitfs_list"), "gifts_id",
                l(picked.get(0).getAsJsonObject(), "gifts_id"), "礼品");
        JsonObject fair = ShopApi.fairInfo();
        boolean mail = l(present, "_mail") == 1;
        arr(r.user, "_gifts").add(obj("prizes_id", id(), "gifts_name", s(present, "gifts_name"), "gifts_img", s(present, "gifts_img"),
                "gifts_num", l(present, "gifts_nums"), "status", mail ? 2 : 0, "status_name", mail ? "邮寄" : "待领取",
                "source_title", "分享有礼", "start_time", ShopApi.day(l(fair, "start_time")), "end_time", ShopApi.day(l(fair, "end_time")),
                "address", s(fair, "address"), "ship_address", null, "add_time", now()));
        r.user.addProperty("_share_gift", l(present, "gifts_id"));
        event(12, obj("gift_num", arr(r.user, "_gifts").size(), "add_time", now()));
        return obj("received", 1);
    }

    // ---- shipping addresses ----

    static JsonObject address(JsonObject u, long addressId) {
        return need(arr(u, "_addresses"), "address_id", addressId, "收货地址");
    }

    /** Adds or edits (address_id) an address; exactly one address stays the default. */
    private static JsonElement saveAddress(Req r) {
        JsonArray list = arr(r.user, "_addresses");
        long addressId = r.num("address_id", 0);
        JsonObject a = addressId > 0 ? address(r.user, addressId) : new JsonObject();
        JsonObject fields = obj("name", r.str("name"), "phone", r.str("phone"), "address", r.str("address"), "zip_code", r.opt("zip_code"),
                "label", r.opt("label"), "is_default", r.num("is_default", 0) == 1 ? 1 : 0);
        if (l(fields, "is_default") == 1) for (JsonElement e : list) e.getAsJsonObject().addProperty("is_default", 0);
        for (String k : fields.keySet()) a.add(k, fields.get(k));
        if (addressId == 0) list.add(put(a, "address_id", id()));
        return oneDefault(list);
    }

    private static JsonElement deleteAddress(Req r) {
        JsonArray list = arr(r.user, "_addresses");
        list.remove(address(r.user, r.num("address_id")));
        return oneDefault(list);
    }

    private static JsonElement oneDefault(JsonArray list) {
        if (list.size() > 0 && filter(list, "is_default", 1).size() == 0) list.get(0).getAsJsonObject().addProperty("is_default", 1);
        return null;
    }
}
