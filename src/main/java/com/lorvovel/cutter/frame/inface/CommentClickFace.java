/*
 * Actions a comment list reports to its host. groupPosition and position pick the comment, and
 * replyPosition picks the reply within it.
 */
package com.lorvovel.cutter.frame.inface;

import com.lorvovel.cutter.udp.entity.CommentEntity;

/**
 * 评论列表操作
 */
public interface CommentClickFace {

    void reply(int groupPosition, CommentEntity commentEntity, String toUserName, long toUserId);

    void moreComment(int groupPosition);

    void closeComment(int groupPosition);

    /** type：1点赞，0取消 */
    void commentLike(int position, int type);

    void commentReplyLike(int position, int replyPosition, int type);
}
