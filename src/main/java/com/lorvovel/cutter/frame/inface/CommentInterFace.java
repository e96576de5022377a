/*
 * Every callback has an empty body, so a request handler overrides only the ones it produces: a
 * page, a comment, a reply, a reply list with its current page, a failure, or a new count.
 */
package com.lorvovel.cutter.frame.inface;

import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.CommentReplyEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;

import java.util.List;

/**
 * 评论请求结果，按需重写
 */
public abstract class CommentInterFace {

    public void success(PageEntity<CommentEntity> page) {
    }

    public void success(CommentEntity entity) {
    }

    public void success(CommentReplyEntity entity) {
    }

    public void success(List<CommentReplyEntity> list, int current) {
    }

    public void fail() {
    }

    /** 评论数变化 */
    public void uppdateNums(long nums) {
    }
}
