// Back-end stand-in: video and video_user addresses (feed, authors, watches, likes, comments, replies and their likes).
package com.lorvovel.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.lorvovel.standin.server.BackEnd.*;

final class VideoApi {

    private VideoApi() {
    }

    static void init() {
        open("video.getAppVideoList", r -> list(r, 0));
        open("video.getUserVideoList", r -> list(r, r.num("user_id")));
        open("video.getUserInfo", VideoApi::author);
        open("video.setVideoWatched", VideoApi::watched);
        on("video_user.setVideoLike", r -> like(video(r.num("video_id")), r));
        open("video.getVideoCommentList", VideoApi::comments);
        open("video.getVideoCommentReplyList", VideoApi::replies);
        on("video_user.setVideoComment", VideoApi::addComment);
        on("video_user.setVideoCommentReply", VideoApi::addReply);
        on("video_user.setVideoCommentLike", r -> like(findComment(r), r));
        on("video_user.setVideoCommentReplyLike", r -> like(need(arr(findComment(r), "_replies"), "reply_id", r.num("reply_id"), "回复"), r));
    }

    static JsonObject video(long videoId) {
        return need(seedArr("videos"), "video_id", videoId, "视频");
    }

    private static boolean liked(JsonObject o, JsonObject u) {
        return u != null && arr(o, "_likers").contains(json(l(u, "user_id")));
    }

    static JsonObject out(JsonObject o, JsonObject u) {
        return put(pub(o), "is_like", liked(o, u) ? 1 : 0);
    }

    /** Likes of a video, comment or reply: status 1 likes, 0 takes the like back. */
    private static JsonElement like(JsonObject o, Req r) {
        long status = r.num("status");
        boolean has = liked(o, r.user);
        if (status == 1 && !has) arr(o, "_likers").add(l(r.user, "user_id"));
        if (status == 0 && has) arr(o, "_likers").remove(json(l(r.user, "user_id")));
        put(o, "like_nums", Math.max(0, l(o, "like_nums") + (status == 1 && !has ? 1 : status == 0 && has ? -1 : 0)));
        return null;
    }

    /** The company's feed (type 0), the home page's videos (type 1), a seller's videos, or an author's (uid > 0, of video_type when given). */
    private static JsonElement list(Req r, long uid) {
        long seller = r.num("seller_id", 0), type = r.num("video_type", 0);
        JsonArray rows = new JsonArray(), home = new JsonArray();
        if (r.num("type", 0) == 1) for (JsonElement s : seedArr("home_recommend")) home.addAll(arr(s.getAsJsonObject(), "_videos"));
        for (JsonElement e : seedArr("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean match = uid > 0 ? l(v, "uid") == uid && (type == 0 || l(v, "video_type") == type)
                    : (seller == 0 || l(v, "seller_id") == seller) && (r.num("company_id", 0) == 0 || l(v, "company_id") == r.num("company_id", 0))
                    && (home.size() == 0 || home.contains(v.get("video_id")));
            if (match) rows.add(out(v, r.user));
        }
        return page(rows, r);
    }

    private static JsonElement author(Req r) {
        long uid = r.num("user_id");
        JsonArray mine = filter(seedArr("videos"), "uid", uid);
        if (mine.size() == 0) throw err("用户不存在");
        JsonObject first = mine.get(0).getAsJsonObject();
        return obj("user_id", uid, "user_name", s(first, "user_name"), "head_url", s(first, "head_url"), "total", mine.size(),
                "video_type", r.num("video_type", l(first, "video_type")));
    }

    private static JsonElement watched(Req r) {
        JsonObject v = video(r.num("video_id"));
        put(v, "_watch_nums", l(v, "_watch_nums") + 1);
        if (r.user != null) {
            JsonObject w = r.user.has("_watched") ? r.user.getAsJsonObject("_watched") : new JsonObject();
            String key = String.valueOf(l(v, "video_id"));
            w.addProperty(key, Math.max(r.num("duration", 0), w.has(key) ? w.get(key).getAsLong() : 0));
            r.user.add("_watched", w);
        }
        return null;
    }

    private static JsonObject findComment(Req r) {
        return need(arr(video(r.num("video_id")), "_comments"), "comment_id", r.num("comment_id"), "评论");
    }

    private static JsonObject commentOut(JsonObject v, JsonObject c, JsonObject u) {
        JsonArray replies = arr(c, "_replies"), first = new JsonArray();
        if (replies.size() > 0) first.add(byAuthor(v, replies.get(0).getAsJsonObject(), u));
        return put(byAuthor(v, c, u), "comment_reply", first, "reply_nums", replies.size());
    }

    /** A comment or reply as sent, with is_author 1 when the video's uploader wrote it. */
    private static JsonObject byAuthor(JsonObject v, JsonObject o, JsonObject u) {
        return put(out(o, u), "is_author", l(o, "user_id") == l(v, "uid") ? 1 : 0);
    }

    /** Newest comments first, each with its first reply; total counts comments and replies. */
    private static JsonElement comments(Req r) {
        JsonObject v = video(r.num("video_id"));
        JsonArray rows = new JsonArray();
        for (JsonElement c : rev(arr(v, "_comments"))) rows.add(commentOut(v, c.getAsJsonObject(), r.user));
        return put(page(rows, r), "total", l(v, "comment_nums"));
    }

    /** Replies after the first one (which comes with the comment). */
    private static JsonElement replies(Req r) {
        JsonObject v = video(r.num("video_id"));
        JsonArray rows = new JsonArray(), all = arr(findComment(r), "_replies");
        for (int i = 1; i < all.size(); i++) rows.add(byAuthor(v, all.get(i).getAsJsonObject(), r.user));
        return page(rows, r);
    }

    private static String text(Req r) {
        if (r.opt("comment").isEmpty()) throw err("请输入评论内容");
        return r.opt("comment");
    }

    private static JsonElement addComment(Req r) {
        JsonObject v = video(r.num("video_id"));
        JsonObject c = obj("comment_id", id(), "video_id", l(v, "video_id"), "user_id", l(r.user, "user_id"), "user_name", s(r.user, "nickname"),
                "head_url", s(r.user, "head_url"), "comment", text(r), "create_time", now(), "like_nums", 0);
        arr(v, "_comments").add(c);
        put(v, "comment_nums", l(v, "comment_nums") + 1);
        return commentOut(v, c, r.user);
    }

    private static JsonElement addReply(Req r) {
        JsonObject v = video(r.num("video_id")), c = findComment(r);
        long to = r.num("to_user_id", l(c, "user_id"));
        JsonObject target = null;
        for (JsonObject u : users.values()) if (l(u, "user_id") == to) target = u;
        JsonObject reply = obj("reply_id", id(), "user_id", l(r.user, "user_id"), "user_name", s(r.user, "nickname"), "head_url", s(r.user, "head_url"),
                "to_user_id", to, "to_user_name", target == null ? "" : s(target, "nickname"), "to_head_url", target == null ? "" : s(target, "head_url"),
                "comment", text(r), "create_time", now(), "like_nums", 0);
        arr(c, "_replies").add(reply);
        put(v, "comment_nums", l(v, "comment_nums") + 1);
        return byAuthor(v, reply, r.user);
    }
}
