/*
 * Feeds an ExpandableListView with a two-level comment thread: each CommentEntity in commentList
 * is a group row, and the replies currently held in its comment_reply list are its child rows.
 * Both row kinds show the avatar, name, time, like state and author badge. They pass likes, row
 * taps and expand or collapse taps to the CommentClickFace and leave data changes to the caller.
 * The last loaded reply of a comment with more than one reply also shows a load row, whose look
 * depends on the comment's more_state and on LoadStateMap. Callers change commentList or call
 * updateLoadStateMap, and the list redraws after notifyDataSetChanged.
 */
package com.lorvovel.cutter.ui.ijkpleyer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.inface.CommentClickFace;
import com.lorvovel.cutter.frame.view.text.ExpressionUtil;
import com.lorvovel.cutter.frame.view.text.MyTextViewEx;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.CommentReplyEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoMyInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Kept by reference, not copied, so items the caller adds to or removes from this list show up
     * on the next notifyDataSetChanged.
     */
    private List<CommentEntity> commentList;//评论列表
    private Activity activity;
    private VideoEntity videoEntity;
    /**
     * For each comment id, a value of 1 shows a spinner in place of that comment's load row label;
     * a missing id or any other value shows the label. Entries are written only by
     * updateLoadStateMap and are never removed here.
     */
    private Map<Long, Integer> LoadStateMap = new HashMap<>();
    /**
     * Passed as both size arguments to ExpressionUtil.getExpressionString whenever comment text is
     * rendered.
     */
    private int drawWidth;
    private CommentClickFace commentClickFace;
    /**
     * Created once per adapter from a font asset and set on the like count of each newly inflated
     * row, not on every bind.
     */
    public Typeface tf;
    public CommentExpandAdapter(List<CommentEntity> commentList, VideoEntity videoEntity, CommentClickFace commentClickFace, int drawWidth, Activity activity) {
        this.activity = activity;
        this.commentList = commentList;
        this.videoEntity = videoEntity;
        this.drawWidth = drawWidth;
        this.commentClickFace = commentClickFace;
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    public int getGroupCount() {
        return commentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts only the replies already loaded into comment_reply, which can be fewer than the
        // comment's reply_nums.
        return commentList.get(groupPosition).getComment_reply().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentList.get(groupPosition).getComment_reply().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the two positions into one id through the base class helper, so an id follows a
        // row's place rather than the comment it shows.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        final CommentEntity commentEntity = (CommentEntity) getGroup(groupPosition);
        // A view is reused only if it carries a holder under the group tag key, so a child row
        // view handed back by the list gets a fresh inflate instead.
        if (convertView != null && convertView.getTag(R.id.item_comment_group) != null) {
            holder = (GroupViewHolder) convertView.getTag(R.id.item_comment_group);
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment_group, null);
            holder = new GroupViewHolder();
            holder.iv_head_url = (ImageView) convertView.findViewById(R.id.iv_head_url);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_comment = (MyTextViewEx) convertView.findViewById(R.id.tv_comment);
            holder.tv_like_nums = (TextView) convertView.findViewById(R.id.tv_like_nums);
            holder.iv_is_like = (ImageView) convertView.findViewById(R.id.iv_is_like);
            holder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.tv_like_nums.setTypeface(tf);
            convertView.setTag(R.id.item_comment_group, holder);
        }
        // The avatar is cropped to fill its view and then cut to a circle. The request runs on
        // every bind, so a recycled row gets the new image.
        Glide.with(activity).asBitmap().load(commentEntity.getHead_url()).apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(holder.iv_head_url);
        holder.tv_user_name.setText("＠" + commentEntity.getUser_name());
        // The 1000L literal makes the product a long, so a stored time such as 1,700,000,000
        // becomes 1,700,000,000,000 without int overflow.
        holder.tv_time.setText(DateUtil.getCommentTime(commentEntity.getCreate_time() * 1000L));
        holder.tv_like_nums.setText("" + commentEntity.getLike_nums());
        holder.tv_comment.setText(ExpressionUtil.getExpressionString(activity, commentEntity.getComment(), drawWidth, drawWidth));
        // An is_like of 0 shows the gray count and the empty icon; any other value counts as
        // liked.
        if (commentEntity.getIs_like() == 0) {
            holder.tv_like_nums.setTextColor(activity.getResources().getColor(R.color.gray_1));
            holder.iv_is_like.setImageResource(R.drawable.icon_list_fabulous_normal);
        } else {
            holder.tv_like_nums.setTextColor(activity.getResources().getColor(R.color.red_2));
            holder.iv_is_like.setImageResource(R.drawable.icon_list_fabulous_selected);
        }
        if (commentEntity.getIs_author() == 1) {//是作者
            holder.tv_author.setVisibility(View.VISIBLE);
        } else {
            holder.tv_author.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled view always acts on the comment and
        // position it now shows. The profile screen opens only when StringUtils.isLogin returns
        // true.
        holder.iv_head_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(activity)) {
                    Intent intent = new Intent(activity, VideoMyInfoActivity.class);
                    intent.putExtra("uid", commentEntity.getUser_id());
                    intent.putExtra("head_url", commentEntity.getHead_url());
                    intent.putExtra("user_name", commentEntity.getUser_name());
                    intent.putExtra("video_type", 1);
                    activity.startActivity(intent);
                }
            }
        });
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the opposite of the current state: 1 when is_like is 0, and 0
                // otherwise. The adapter does not change the entity, so the icon only changes once
                // the caller updates it and refreshes.
                commentClickFace.commentLike(groupPosition, commentEntity.getIs_like() == 0 ? 1 : 0);
            }
        });
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 0L as the reply user id for a top-level comment, while child rows pass
                // the reply author's id.
                DialogUtils.createCommentClickDialog(activity, groupPosition, commentEntity, 0L, commentEntity.getUser_name(), commentEntity.getComment(), commentClickFace);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        final CommentReplyEntity commentReplyEntity = (CommentReplyEntity) getChild(groupPosition, childPosition);
        // The parent comment supplies the id, reply_nums and more_state that drive the load row
        // below, and it is also passed to the row tap dialog.
        final CommentEntity commentEntity = (CommentEntity) getGroup(groupPosition);
        // A view is reused only when it is tagged with a child holder, because group rows and
        // child rows use different layouts.
        if (convertView != null && convertView.getTag(R.id.item_comment_child) != null) {
            holder = (ChildViewHolder) convertView.getTag(R.id.item_comment_child);
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment_child, null);
            holder = new ChildViewHolder();
            holder.iv_head_url = (ImageView) convertView.findViewById(R.id.iv_head_url);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_comment = (MyTextViewEx) convertView.findViewById(R.id.tv_comment);
            holder.tv_like_nums = (TextView) convertView.findViewById(R.id.tv_like_nums);
            holder.iv_is_like = (ImageView) convertView.findViewById(R.id.iv_is_like);
            holder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.rl_load = (RelativeLayout) convertView.findViewById(R.id.rl_load);
            holder.tv_load = (TextView) convertView.findViewById(R.id.tv_load);
            holder.pb_load = (ProgressBar) convertView.findViewById(R.id.pb_load);
            holder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.tv_like_nums.setTypeface(tf);
            convertView.setTag(R.id.item_comment_child, holder);
        }
        Glide.with(activity).asBitmap().load(commentReplyEntity.getHead_url()).apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(holder.iv_head_url);
        holder.tv_user_name.setText("＠" + commentReplyEntity.getUser_name());
        holder.tv_time.setText(DateUtil.getCommentTime(commentReplyEntity.getCreate_time() * 1000L));
        holder.tv_like_nums.setText("" + commentReplyEntity.getLike_nums());
        // A positive to_user_id means the reply answers another user, so the text is built from a
        // prefix, the at-name, a colon and the rendered comment.
        if (commentReplyEntity.getTo_user_id() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String name = "＠"+commentReplyEntity.getTo_user_name();
            spannableStringBuilder.append("回复").append(name).append(": ").append(ExpressionUtil.getExpressionString(activity, commentReplyEntity.getComment(), drawWidth, drawWidth));
            // The span covers just the at-name, starting after the prefix. With to_user_name
            // "Ann", name is "＠Ann" with length 4, so the span runs over indexes 2 to 6, and
            // tapping it opens that user's profile.
            spannableStringBuilder.setSpan(new InfoClickSpan(activity,commentReplyEntity.getTo_user_id(),commentReplyEntity.getTo_user_name(),commentReplyEntity.getTo_head_url()), "回复".length(), name.length()+"回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_comment.setText(spannableStringBuilder);
        }else {
            // Without a target user, the reply text is shown as rendered, with no prefix or span.
            holder.tv_comment.setText(ExpressionUtil.getExpressionString(activity, commentReplyEntity.getComment(), drawWidth, drawWidth));
        }
        if (commentReplyEntity.getIs_like() == 0) {
            holder.tv_like_nums.setTextColor(activity.getResources().getColor(R.color.gray_1));
            holder.iv_is_like.setImageResource(R.drawable.icon_list_fabulous_normal);
        } else {
            holder.tv_like_nums.setTextColor(activity.getResources().getColor(R.color.red_2));
            holder.iv_is_like.setImageResource(R.drawable.icon_list_fabulous_selected);
        }
        if (commentReplyEntity.getIs_author() == 1) {//是作者
            holder.tv_author.setVisibility(View.VISIBLE);
        } else {
            holder.tv_author.setVisibility(View.GONE);
        }
        holder.iv_head_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(activity)) {
                    Intent intent = new Intent(activity, VideoMyInfoActivity.class);
                    intent.putExtra("uid", commentReplyEntity.getUser_id());
                    intent.putExtra("head_url", commentReplyEntity.getHead_url());
                    intent.putExtra("user_name", commentReplyEntity.getUser_name());
                    intent.putExtra("video_type", 1);
                    activity.startActivity(intent);
                }
            }
        });
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same toggle rule as the group row but reports both the group
                // position and the child position.
                commentClickFace.commentReplyLike(groupPosition, childPosition, commentReplyEntity.getIs_like() == 0 ? 1 : 0);
            }
        });
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the parent comment together with the reply author's id and name, so the
                // dialog acts on one reply within that thread.
                DialogUtils.createCommentClickDialog(activity, groupPosition, commentEntity, commentReplyEntity.getUser_id(), commentReplyEntity.getUser_name(), commentReplyEntity.getComment(), commentClickFace);
            }
        });
        // the last shown reply of a comment with more than one reply carries the expand/collapse row
        if (commentEntity.getReply_nums() - 1 > 0 && childPosition >= commentEntity.getComment_reply().size() - 1) {
            // With reply_nums 5 and one reply loaded, childPosition 0 is the last loaded reply, so
            // the row shows. With reply_nums 1 the test fails and no load row appears.
            holder.rl_load.setVisibility(View.VISIBLE);
            // The loading state is checked first, so while it is 1 the spinner replaces any
            // more_state label and the label gets no new listener.
            if (LoadStateMap.containsKey(commentEntity.getComment_id()) && LoadStateMap.get(commentEntity.getComment_id()) == 1) {
                holder.tv_load.setVisibility(View.INVISIBLE);
                holder.pb_load.setVisibility(View.VISIBLE);
            } else {
                // more_state 0 and 1 both offer loading more, with a down arrow and a moreComment
                // call; any other value offers collapse instead.
                if (commentEntity.getMore_state() == 0 || commentEntity.getMore_state() == 1) {
                    if (commentEntity.getMore_state() == 0) {
                        // The label carries reply_nums minus one, for example 4 when reply_nums is
                        // 5.
                        holder.tv_load.setText("展开" + (commentEntity.getReply_nums() - 1) + "条回复");
                    } else {
                        holder.tv_load.setText("展开更多回复");
                    }
                    holder.tv_load.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_video_comment_down_arrow), null);
                    holder.tv_load.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickFace.moreComment(groupPosition);
                        }
                    });
                } else {
                    // The collapse label has an up arrow, and tapping it calls closeComment for
                    // this group.
                    holder.tv_load.setText("收起");
                    holder.tv_load.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_video_comment_up_arrow), null);
                    holder.tv_load.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickFace.closeComment(groupPosition);
                        }
                    });
                }
                // tv_load is made visible again because a recycled row may have hidden it while it
                // was loading.
                holder.tv_load.setVisibility(View.VISIBLE);
                holder.pb_load.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.rl_load.setVisibility(View.GONE);
            // Clears the listener so a reused row that once held a load row cannot fire
            // moreComment or closeComment for another comment.
            holder.tv_load.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Stores the state for one comment and redraws at once. A value of 1 shows the spinner, and
     * any other value brings the label back on the next draw.
     */
    public void updateLoadStateMap(long commentId, int loadState) {
        LoadStateMap.put(commentId, loadState);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat every reply row as selectable.
        return true;
    }

    /**
     * Caches the group row's views under the group tag key, so findViewById runs only once for
     * each inflated view.
     */
    private static class GroupViewHolder {
        private ImageView iv_head_url;//头像
        private TextView tv_user_name;//名字
        private TextView tv_time;//时间
        private MyTextViewEx tv_comment;//评论
        private TextView tv_like_nums;//点赞数
        private TextView tv_author;//是否是作者
        private LinearLayout ll_root;
        private LinearLayout ll_like;
        private ImageView iv_is_like;

    }

    /**
     * Holds the same views as the group holder plus the load row's container, label and spinner.
     */
    private static class ChildViewHolder {
        private ImageView iv_head_url;//头像
        private TextView tv_user_name;//名字
        private TextView tv_time;//时间
        private MyTextViewEx tv_comment;//评论
        private TextView tv_like_nums;//点赞数
        private TextView tv_author;//是否是作者
        private LinearLayout ll_root;
        private LinearLayout ll_like;
        private ImageView iv_is_like;
        private RelativeLayout rl_load;
        private TextView tv_load;
        private ProgressBar pb_load;

    }
}
