package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable video record with ids, author name and head url, description, image and video urls,
 * width and height, like and comment counts, like flag, type, and a total and current pair. Like
 * count, comment count, like flag, total, current and the comment list have setters, so they can
 * change after loading.
 */
public class VideoEntity implements Serializable {
    private long video_id;
    private long uid;
    private String user_name;
    private String head_url;
    private String desc;
    private String video_img;
    private String video_url;
    private int wide;
    private int high;
    private long like_nums;
    private long comment_nums;
    private int is_like;
    private int video_type;
    private long total;
    private int current;
    /**
     * transient, so Java serialization skips it and a deserialized copy has a null list until
     * setCommentEntityList is called.
     */
    private transient List<CommentEntity> commentEntityList;

    public long getVideo_id() {
        return video_id;
    }

    public long getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }

    public long getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(long like_nums) {
        this.like_nums = like_nums;
    }

    public long getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(long comment_nums) {
        this.comment_nums = comment_nums;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getVideo_type() {
        return video_type;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * current is an int while total is a long.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    public List<CommentEntity> getCommentEntityList() {
        return commentEntityList;
    }

    public void setCommentEntityList(List<CommentEntity> commentEntityList) {
        this.commentEntityList = commentEntityList;
    }
}
