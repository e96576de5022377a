/*
 * Holds a comment's ids, author name and head_url, time, counters, flags, text and a list of
 * CommentReplyEntity replies. Every value is set from outside and read back unchanged. The
 * counters, the flags and the reply list are kept apart, so the class never recomputes one from
 * another.
 */
package com.lorvovel.cutter.udp.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentEntity {

    private long comment_id;
    private long video_id;
    private long user_id;
    private String user_name;
    private String head_url;
    private long create_time;
    /**
     * like_nums and reply_nums are plain counters. Nothing here updates them when is_like changes
     * or when comment_reply grows, so reply_nums can differ from comment_reply.size().
     */
    private long like_nums;
    private long reply_nums;
    /**
     * more_state, is_like and is_author are ints with no range defined in this class. Each reads 0
     * on a fresh instance.
     */
    private int more_state;
    private int is_like;
    private int is_author;
    private String comment;
    /**
     * Starts as an empty ArrayList, so getComment_reply returns non-null unless
     * setComment_reply(null) is called. The getter hands out the same list, so adding to it
     * changes this comment.
     */
    private List<CommentReplyEntity> comment_reply = new ArrayList<>();

    /**
     * Explicitly 0, the value Java would assign anyway. setCurrent accepts any int, including
     * negatives.
     */
    private int current = 0;

    public long getComment_id() {
        return comment_id;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(long like_nums) {
        this.like_nums = like_nums;
    }

    public long getReply_nums() {
        return reply_nums;
    }

    public void setReply_nums(long reply_nums) {
        this.reply_nums = reply_nums;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<CommentReplyEntity> getComment_reply() {
        return comment_reply;
    }

    public void setComment_reply(List<CommentReplyEntity> comment_reply) {
        this.comment_reply = comment_reply;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMore_state() {
        return more_state;
    }

    public void setMore_state(int more_state) {
        this.more_state = more_state;
    }
}
