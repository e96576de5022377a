// Back-end stand-in: public, common, app_about, seller*, fair_about and shopping* addresses (cities, brands, stores, fair, exhibitor passes, online-shop rebates).
package com.lorvovel.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lorvovel.standin.server.BackEnd.*;

final class ShopApi {

    /** Seed brands, stores and fair brands count as changed at this time (incremental syncs). */
    private static final long loaded = now() - 1;
    private static long shareNum;
    private static final JsonArray errlogs = new JsonArray();

    private ShopApi() {
    }

    static void init() {
        open("public.getCompanyCityList", r -> cities());
        open("public.getMessageType", r -> need(seedArr("msg_types"), "type", r.num("msg_type"), "消息类型"));
        open("public.getAddressLabel", r -> seedArr("address_labels"));
        open("public.publicInfo", r -> publicInfo());
        open("public.saveVideoShareNum", r -> {
            shareNum++;
            return publicInfo();
        });
        open("public.getHomeAdEntrance", r -> {
            company(r.num("company_id", 0));
            return seed.get("ad_entrance");
        });
        open("public.getHomeRecommendData", ShopApi::recommend);
        open("common.get_latest_version", ShopApi::version);
        open("common.uploaded_errlog", r -> {
            errlogs.add(obj("pull_id", r.str("pull_id"), "file_name", r.str("file_name"), "file_url", r.str("file_url"), "time", now()));
            return null;
        });
        open("app_about.setInstallationStatistics", ShopApi::install);
        open("seller.getNewCategory", ShopApi::categories);
        open("seller.getStoreListByCateBrandV2", ShopApi::storeList);
        open("seller.getStoreInfo", r -> storeOut(store(r.num("store_id"))));
        open("seller.searchCompanyShowBrand", ShopApi::search);
        open("seller.getAllBrandList", ShopApi::brandSync);
        on("seller_data.getRecordCodeSeller", r -> record(seller(code(r.str("record_code"), "atcutter_")), false));
        on("seller_data.staffApplyJoin", ShopApi::staffApplyJoin);
        open("seller_data.getFairBrand", ShopApi::fairBrands);
        open("seller_data.getFairBrandSeller", ShopApi::fairBrandSellers);
        on("seller_about.getExhibitorPassCode", ShopApi::passCode);
        on("seller_about.setExhibitorPassApply", ShopApi::passApply);
        on("seller_about.getStoreShareInfo", ShopApi::storeShareInfo);
        open("fair_about.getFairMapList", ShopApi::fairMaps);
        open("fair_about.getFairBus", r -> pub(filter(seedArr("fair_buses"), "fair_id", fairId(r, "fair_ids"))));
        open("fair_about.getFairSubways", r -> {
            fairId(r);
            return seed.get("fair_subway");
        });
        open("fair_about.getFairParking", r -> pub(filter(seedArr("fair_parking"), "fair_id", fairId(r))));
        open("shopping.getGoodsCouponRebateV2", ShopApi::goods);
        open("shopping.getGoodsCouponRebate", ShopApi::goods);
        on("shopping_data.UserShoppingOrderList", ShopApi::shoppingOrders);
        on("shopping_data.userShopOrderBrokerageList", ShopApi::brokerage);
        on("shopping_data.userShopOrderAcqBrokerageList", ShopApi::settled);
        on("shopping_data.userShopOrderAcqBrokerageDetailsList",
                r -> pub(page(rev(filter(arr(r.user, "_shopping"), "_month_settle_id", r.num("month_settle_id"))), r)));
        on("shopping_data.tbkLogin", r -> {
            r.user.add("_taobao", obj("taobao_user_id", r.str("taobao_user_id"), "nick", r.opt("nick"), "avatar", r.opt("avatarUrl")));
            return obj("accessTokenUrl", "@/page/taobao_auth?uid=" + l(r.user, "user_id"), "user_id", String.valueOf(l(r.user, "user_id")));
        });
    }

    static String day(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(sec * 1000));
    }

    // ---- company, catalogue, stores ----

    static JsonObject company(long companyId) {
        JsonObject c = find(seedArr("companies"), "company_id", companyId);
        if (c == null) throw err("当前城市暂未开通服务");
        return c;
    }

    private static JsonElement cities() {
        JsonArray hot = new JsonArray();
        for (JsonElement c : seedArr("companies")) {
            if (l(c.getAsJsonObject(), "_hot") == 1) hot.add(put(pub(c.getAsJsonObject()), "type", 2));
        }
        return obj("open", pub(seedArr("companies")), "hot", hot);
    }

    private static JsonElement publicInfo() {
        return put(seed.getAsJsonObject("public_info").deepCopy(), "share_num", shareNum);
    }

    private static JsonElement recommend(Req r) {
        company(r.num("company_id", 0));
        JsonArray out = new JsonArray();
        for (JsonElement e : seedArr("home_recommend")) {
            JsonArray videos = new JsonArray();
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("_videos")) videos.add(VideoApi.out(VideoApi.video(v.getAsLong()), r.user));
            out.add(put(pub(e.getAsJsonObject()), "video_list", videos));
        }
        return out;
    }

    /** The latest version (or the caller's own, if newer); an update is forced below _min_version. */
    private static JsonElement version(Req r) {
        JsonObject v = seed.getAsJsonObject("version").deepCopy();
        if (older(s(v, "version"), r.opt("version"))) v.addProperty("version", r.opt("version"));
        if (older(r.opt("version"), s(v, "_min_version"))) v.addProperty("force_up", 1);
        return pub(v);
    }

    private static boolean older(String x, String y) {
        String[] a = x.split("\\."), b = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int p = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int q = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static long code(String text, String prefix) {
        Matcher m = Pattern.compile(prefix + "(\\d+)").matcher(text.toLowerCase());
        if (!m.find()) throw err("无效的二维码");
        return Long.parseLong(m.group(1));
    }

    /** A promoter's install code ("appinstall_<user_id>") makes the signed-in user that promoter's downline. */
    private static JsonElement install(Req r) {
        String code = r.str("install_code");
        long promoter = code(code, "appinstall_");
        JsonObject inviter = null;
        for (JsonObject u : users.values()) if (l(u, "user_id") == promoter) inviter = u;
        if (inviter == null) throw err("无效的安装码");
        if (r.user != null && r.user != inviter && !r.user.has("_inviter")) r.user.addProperty("_inviter", promoter);
        return obj("url", "@/page/install?code=" + code);
    }

    private static JsonElement categories(Req r) {
        long companyId = l(company(r.num("company_id")), "company_id");
        return pub(filter(seedArr("categories"), "company_id", companyId));
    }

    static JsonObject store(long storeId) {
        return need(seedArr("stores"), "store_id", storeId, "门店");
    }

    static JsonObject brand(long brandId) {
        return need(seedArr("brands"), "brand_id", brandId, "品牌");
    }

    static JsonObject seller(long sellerId) {
        return need(seedArr("sellers"), "seller_id", sellerId, "商家");
    }

    static JsonObject storeOut(JsonObject st) {
        long orders = 0;
        for (JsonObject u : users.values()) orders += filter(arr(u, "_orders"), "store_id", l(st, "store_id")).size();
        JsonObject cate = find(seedArr("categories"), "cate_id", l(st, "_cate_id"));
        return put(pub(st), "brand_info", pub(brand(l(st, "_brand_id"))), "order_total", l(st, "order_total") + orders,
                "cate_info", obj("cate_id", l(cate, "cate_id"), "cate_name", s(cate, "cate_name")));
    }

    /** By QR text (qrcode_str: a store's code, or a seller's code for all its stores) or by category, brand and seller; subCateList = sub-categories the found stores carry. */
    private static JsonElement storeList(Req r) {
        long companyId = l(company(r.num("company_id")), "company_id");
        String qr = r.opt("qrcode_str");
        long cate = r.num("cate_id", 0), brand = r.num("brand_id", 0), seller = r.num("seller_id", 0);
        JsonArray stores = new JsonArray(), subs = new JsonArray(), cates = new JsonArray();
        for (JsonElement e : seedArr("stores")) {
            JsonObject st = e.getAsJsonObject();
            boolean match = qr.isEmpty() ? (cate == 0 || st.getAsJsonArray("cate_list").contains(json(cate)))
                    && (brand == 0 || l(st, "_brand_id") == brand) && (seller == 0 || l(st, "seller_id") == seller)
                    : qr.equals(s(st, "_qrcode")) || qr.equals(s(seller(l(st, "seller_id")), "_qrcode"));
            if (match && l(st, "company_id") == companyId) {
                stores.add(storeOut(st));
                cates.addAll(st.getAsJsonArray("cate_list"));
            }
        }
        if (!qr.isEmpty() && stores.size() == 0) throw err("无效的收款二维码");
        for (JsonElement c : seedArr("categories")) {
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("_sub")) {
                if (cates.contains(sub.getAsJsonObject().get("cate_id"))) subs.add(sub);
            }
        }
        return obj("storeList", stores, "subCateList", subs);
    }

    private static JsonElement search(Req r) {
        long companyId = l(company(r.num("company_id")), "company_id");
        JsonArray rows = new JsonArray();
        for (JsonElement b : filter(seedArr("brands"), "company_id", companyId)) {
            if (s(b.getAsJsonObject(), "brand_name").contains(r.opt("search_title"))) rows.add(pub(b));
        }
        return page(rows, r);
    }

    private static JsonElement brandSync(Req r) {
        long companyId = l(company(r.num("company_id")), "company_id");
        long lastId = r.num("last_id", 0), size = r.num("rowCount", 100);
        JsonArray rows = new JsonArray();
        for (JsonElement b : filter(seedArr("brands"), "company_id", companyId)) {
            long brandId = l(b.getAsJsonObject(), "brand_id");
            if (brandId > lastId && loaded > r.num("pull_last_time", 0) && rows.size() < size) {
                rows.add(pub(b));
                lastId = brandId;
            }
        }
        return obj("current", 1, "total", rows.size(), "rows", rows, "current_time", now(), "last_id", lastId, "is_cut_offer", 1);
    }

    /** RecordEntity: a seller with its brands and stores (only its fair stores when fairOnly). */
    private static JsonObject record(JsonObject seller, boolean fairOnly) {
        JsonArray brands = new JsonArray(), stores = new JsonArray();
        for (JsonElement b : seller.getAsJsonArray("_brands")) brands.add(pub(brand(b.getAsLong())));
        for (JsonElement st : filter(seedArr("stores"), "seller_id", l(seller, "seller_id"))) {
            if (!fairOnly || l(st.getAsJsonObject(), "fair_id") > 0) stores.add(storeOut(st.getAsJsonObject()));
        }
        return obj("seller_id", l(seller, "seller_id"), "seller_name", s(seller, "seller_name"), "brand_data", brands, "store_list", stores);
    }

    /** Staff join at once: the store becomes the user's, and the store-share channel opens (source_type 4). */
    private static JsonElement staffApplyJoin(Req r) {
        JsonObject st = store(r.num("store_id"));
        if (l(st, "seller_id") != r.num("seller_id")) throw err("门店不属于该商家");
        if (r.user.has("_staff")) throw err("您已加入门店，请勿重复申请");
        r.user.add("_staff", obj("seller_id", l(st, "seller_id"), "store_id", l(st, "store_id"), "real_name", r.str("real_name"), "time", now()));
        r.user.getAsJsonObject("channel_info").addProperty("source_type", 4);
        return null;
    }

    private static JsonElement storeShareInfo(Req r) {
        if (!r.user.has("_staff")) throw err("您还未加入门店");
        JsonObject st = storeOut(store(l(r.user.getAsJsonObject("_staff"), "store_id")));
        return put(st, "redpacket", pub(filter(seedArr("red_packets"), "seller_id", l(st, "seller_id"))));
    }

    // ---- fair ----

    static JsonObject fairInfo() {
        JsonObject f = seed.getAsJsonObject("fair");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis() / 1000 + l(f, "_start_in_days") * 86400, end = start + l(f, "_days") * 86400 - 1;
        return put(pub(f), "start_time", start, "end_time", end, "fair_date", day(start) + " 至 " + day(end));
    }

    static JsonObject fair(long companyId) {
        company(companyId);
        if (l(seed.getAsJsonObject("fair"), "company_id") != companyId) throw err("当前城市暂无家博会");
        return fairInfo();
    }

    static long fairId(Req r) {
        return fairId(r, "fair_id");
    }

    static long fairId(Req r, String key) {
        long id = r.num(key, 0);
        if (id != l(seed.getAsJsonObject("fair"), "fair_id")) throw err("家博会不存在");
        return id;
    }

    private static JsonElement fairMaps(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement m : filter(seedArr("fair_maps"), "fair_id", fairId(r))) {
            JsonObject o = m.getAsJsonObject().deepCopy();
            rows.add(put(o, "content", o.get("content").toString()));
        }
        return obj("rows", rows);
    }

    private static JsonElement fairBrands(Req r) {
        long fairId = fairId(r);
        JsonArray rows = new JsonArray();
        for (JsonElement st : filter(seedArr("stores"), "fair_id", fairId)) {
            JsonObject b = brand(l(st.getAsJsonObject(), "_brand_id"));
            if (loaded > r.num("pull_last_time", 0) && find(rows, "brand_id", l(b, "brand_id")) == null) {
                rows.add(obj("brand_id", l(b, "brand_id"), "is_enable", 1, "brand_name", s(b, "brand_name"), "name_jp", s(b, "_jp"),
                        "brand_logo", s(b, "brand_logo"), "sort_order", l(b, "sort_order"), "fair_id", fairId));
            }
        }
        return obj("current", 1, "total", rows.size(), "rows", rows, "current_time", now());
    }

    private static JsonElement fairBrandSellers(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement st : filter(filter(seedArr("stores"), "fair_id", fairId(r)), "_brand_id", r.num("brand_id"))) {
            long sellerId = l(st.getAsJsonObject(), "seller_id");
            if (find(out, "seller_id", sellerId) == null) out.add(record(seller(sellerId), true));
        }
        return out;
    }

    private static JsonElement passCode(Req r) {
        JsonElement pass = UserApi.passes(r.user).get(String.valueOf(fairId(r)));
        return pass == null ? obj("status", -1, "status_title", "未申请") : pub(pass);
    }

    /** The seller code must match; the pass stays under review until the user's next request (UserApi.settle). */
    private static JsonElement passApply(Req r) {
        long fairId = fairId(r);
        JsonObject seller = seller(r.num("seller_id"));
        if (!r.str("seller_code").equals(s(seller, "_seller_code"))) throw err("商家编码错误，请向商家确认");
        JsonObject passes = UserApi.passes(r.user);
        if (passes.has(String.valueOf(fairId))) throw err("您已提交过参展证申请");
        JsonObject fair = fairInfo();
        passes.add(String.valueOf(fairId), obj("status", 0, "status_title", "审核中", "name", r.str("name"), "fair_name", s(fair, "fair_name"),
                "photo", r.str("photo"), "pass_code", "", "seller_pass_code", r.str("seller_code"), "seller_name", s(seller, "seller_name"),
                "background", fair.getAsJsonObject("material_user").get("seller_portal_pic"), "seller_log", s(seller, "head"), "_fresh", 1));
        return null;
    }

    // ---- online shopping ----

    private static JsonElement goods(Req r) {
        String content = r.str("content");
        for (JsonElement g : seedArr("goods")) {
            if (content.contains(s(g.getAsJsonObject(), "_key"))) return pub(g);
        }
        throw err("未识别到商品优惠信息");
    }

    /** type 0 all, 1 Taobao/Tmall (order_type 1, 2), 2 Pinduoduo (4), 3 JD (3). */
    private static JsonElement shoppingOrders(Req r) {
        long type = r.num("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : rev(arr(r.user, "_shopping"))) {
            long t = l(e.getAsJsonObject(), "order_type");
            if (type == 0 || type == 1 && t <= 2 || type == 2 && t == 4 || type == 3 && t == 3) rows.add(pub(e));
        }
        return page(rows, r);
    }

    /** Unsettled rebates with one statistic row per month of add_time. */
    private static JsonElement brokerage(Req r) {
        JsonArray rows = new JsonArray(), months = new JsonArray();
        for (JsonElement e : rev(filter(arr(r.user, "_shopping"), "_settled", 0))) {
            JsonObject o = e.getAsJsonObject();
            rows.add(pub(o));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(l(o, "add_time") * 1000);
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
            long month = c.getTimeInMillis() / 1000;
            JsonObject m = find(months, "month", month);
            if (m == null) months.add(m = obj("month", month, "estimate_amount", "0.00", "order_total", 0, "user_id", l(r.user, "user_id")));
            put(m, "estimate_amount", money(dbl(m, "estimate_amount") + dbl(o, "amount")), "order_total", l(m, "order_total") + 1);
        }
        return put(page(rows, r), "wait_settle_statistic", months);
    }

    private static JsonElement settled(Req r) {
        JsonArray rows = new JsonArray();
        double sum = 0;
        long count = 0;
        for (JsonElement e : rev(arr(r.user, "_settlements"))) {
            rows.add(put(pub(e.getAsJsonObject()), "user_id", l(r.user, "user_id")));
            sum += dbl(e.getAsJsonObject(), "real_amount");
            count += l(e.getAsJsonObject(), "order_total");
        }
        return put(page(rows, r), "total_data", obj("real_amount_sum", money(sum), "order_total_sum", count, "user_id", l(r.user, "user_id")));
    }
}
