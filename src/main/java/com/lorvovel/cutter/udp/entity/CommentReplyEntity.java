package com.lorvovel.cutter.udp.entity;

/**
 * One reply in a comment thread. It holds the replying user, the user being replied to (ids, names
 * and head image urls), the text, the creation time and the like state. Most fields only have
 * getters.
 */
public class CommentReplyEntity {
    private long reply_id;
    private long user_id;
    private long to_user_id;
    private String user_name;
    private String head_url;
    private String to_user_name;
    private String to_head_url;
    private String comment;
    private long create_time;
    private long like_nums;
    private int is_like;
    private int is_author;

    public long getReply_id() {
        return reply_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getTo_user_id() {
        return to_user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getTo_head_url() {
        return to_head_url;
    }

    public String getComment() {
        return comment;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getLike_nums() {
        return like_nums;
    }

    /**
     * Like count and like flag are the only fields with setters, so they are the only ones that
     * can change through this class, e.g. after a like toggle.
     */
    public void setLike_nums(long like_nums) {
        this.like_nums = like_nums;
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
}
