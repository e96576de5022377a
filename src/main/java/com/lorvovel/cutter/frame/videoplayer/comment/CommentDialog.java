/*
 * Shows a bottom-anchored comment panel for one video inside an AlertDialog. It loads pages of
 * top-level comments and per-comment pages of replies over VideoUdp, and renders them through
 * CommentExpandAdapter in an expandable list. The comments live in commentEntityList, which the
 * adapter reads. That list and the page counter are written back to the VideoEntity, so a later
 * dialog for the same video restores them instead of fetching again. Each request id returned by
 * VideoUdp is kept in udpList so clearUdpHttp can cancel pending calls. Posting, replying and
 * liking start only after StringUtils.isLogin passes, and new comment counts are reported to the
 * caller's CommentInterFace.
 */
package com.lorvovel.cutter.frame.videoplayer.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.inface.CommentClickFace;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.frame.view.BottomSheetExpandableListView;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.CommentReplyEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.adapter.CommentExpandAdapter;
import com.lorvovel.netsdk.stn.StnLogic;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog {

    private VideoEntity videoEntity;
    private int drawWidth;
    /**
     * Ids returned by VideoUdp for requests started here; clearUdpHttp cancels every id in this
     * list and then empties it.
     */
    private List<Long> udpList = new ArrayList<>();
    /**
     * Backing list handed to the adapter at construction; every method below mutates it in place
     * and then calls notifyDataSetChanged so the list view rereads it.
     */
    private List<CommentEntity> commentEntityList = new ArrayList<>();
    private CommentExpandAdapter adapter;
    private PreRefreshLayout refreshLayout;
    private BottomSheetExpandableListView elv_list;
    private TextView tv_empty;
    private TextView tv_fail;
    private ProgressBar pb_load;
    private TextView tv_comment_tip;
    /**
     * Layout params of the sliding panel rl_pl; the touch listener changes only topMargin to move
     * the panel down while the user drags.
     */
    RelativeLayout.LayoutParams params;

    public CommentDialog(final Activity context, final VideoEntity videoEntity, int drawWidth, final CommentInterFace interFace) {
        this.videoEntity = videoEntity;
        this.drawWidth = drawWidth;
        final float density = context.getResources().getDisplayMetrics().density;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_list, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        final ImageView iv_face = view.findViewById(R.id.iv_face);
        final RelativeLayout rl_pl = view.findViewById(R.id.rl_pl);
        params = (RelativeLayout.LayoutParams) rl_pl.getLayoutParams();
        final View v_top = view.findViewById(R.id.v_top);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        elv_list = view.findViewById(R.id.elv_list);
        tv_comment_tip = view.findViewById(R.id.tv_comment_tip);
        tv_empty = view.findViewById(R.id.tv_empty);
        tv_fail = view.findViewById(R.id.tv_fail);
        pb_load = view.findViewById(R.id.pb_load);
        refreshLayout.listPreloading(elv_list, 6);
        TextView tv_comment_input = view.findViewById(R.id.tv_comment_input);
        elv_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group clicks, so a group can never be collapsed;
                // together with the expandGroup loops, every comment always shows its replies.
                return true;
            }
        });
        elv_list.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(commentEntityList, videoEntity, new CommentClickFace() {
            @Override
            public void reply(final int groupPosition, CommentEntity commentEntity, String toUserName, long reply_id) {
                // Nothing happens unless isLogin returns true; the same gate guards posting and
                // liking below.
                if (StringUtils.isLogin(context)) {
                    new CommentInputDialog(context, 0, videoEntity, CommentDialog.this.drawWidth, commentEntity, toUserName, reply_id, new CommentInterFace() {
                        @Override
                        public void success(CommentReplyEntity entity) {
                            // A successful reply is appended to its group locally, and the video's
                            // updated comment_nums is passed to the caller.
                            addReply(groupPosition, entity);
                            interFace.uppdateNums(videoEntity.getComment_nums());
                        }
                    });
                }
            }

            @Override
            public void moreComment(final int groupPosition) {
                // Requests the reply page after the group's current one; for example, current 0
                // asks for page 1. The group's load state is set to 1 for the adapter until
                // success or fail puts it back to 0.
                final CommentEntity commentEntity = commentEntityList.get(groupPosition);
                adapter.updateLoadStateMap(commentEntity.getComment_id(), 1);
                // The returned id goes into udpList so the request can be cancelled when the
                // dialog closes or a new comment is posted.
                CommentDialog.this.udpList.add(VideoUdp.getInstance().getVideoCommentReplyList(videoEntity.getVideo_id(), commentEntity.getComment_id(), commentEntity.getCurrent() + 1, new CommentInterFace() {
                    @Override
                    public void success(List<CommentReplyEntity> list, int current) {
                        adapter.updateLoadStateMap(commentEntity.getComment_id(), 0);
                        updateReply(groupPosition, list, current);
                    }

                    @Override
                    public void fail() {
                        adapter.updateLoadStateMap(commentEntity.getComment_id(), 0);
                    }
                }, context));
            }

            @Override
            public void closeComment(final int groupPosition) {
                // Collapsing keeps only the first reply and resets current to 0, so the next
                // moreComment starts again from page 1.
                commentEntityList.get(groupPosition).setMore_state(0);
                commentEntityList.get(groupPosition).setCurrent(0);
                CommentReplyEntity commentReplyEntity = commentEntityList.get(groupPosition).getComment_reply().get(0);
                commentEntityList.get(groupPosition).getComment_reply().clear();
                commentEntityList.get(groupPosition).getComment_reply().add(commentReplyEntity);
                adapter.notifyDataSetChanged();
                // With more than 5 replies, the list is scrolled back to this group after 100 ms,
                // which gives the list time to lay out the shortened data first.
                if (commentEntityList.get(groupPosition).getReply_nums() > 5)
                    elv_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            elv_list.setSelectedGroup(groupPosition);
                        }
                    }, 100);
            }

            @Override
            public void commentLike(final int position, int type) {
                if (StringUtils.isLogin(context)) {
                    // Optimistic like: the flag and count change locally before the request is
                    // sent. type 0 subtracts one and any other value adds one, so a count of 4
                    // becomes 3 or 5.
                    commentEntityList.get(position).setIs_like(type);
                    if (type == 0) {
                        commentEntityList.get(position).setLike_nums(commentEntityList.get(position).getLike_nums() - 1);
                    } else {
                        commentEntityList.get(position).setLike_nums(commentEntityList.get(position).getLike_nums() + 1);
                    }
                    adapter.notifyDataSetChanged();
                    // Reply id 0 marks a like on the comment itself; commentReplyLike sends the
                    // reply's own id instead.
                    VideoUdp.getInstance().setVideoCommentLike(videoEntity.getVideo_id(), commentEntityList.get(position).getComment_id(), 0, type, context);
                }
            }

            @Override
            public void commentReplyLike(int position, int position_reply, int type) {
                if (StringUtils.isLogin(context)) {
                    commentEntityList.get(position).getComment_reply().get(position_reply).setIs_like(type);
                    if (type == 0) {
                        commentEntityList.get(position).getComment_reply().get(position_reply).setLike_nums(commentEntityList.get(position).getComment_reply().get(position_reply).getLike_nums() - 1);
                    } else {
                        commentEntityList.get(position).getComment_reply().get(position_reply).setLike_nums(commentEntityList.get(position).getComment_reply().get(position_reply).getLike_nums() + 1);
                    }
                    adapter.notifyDataSetChanged();
                    VideoUdp.getInstance().setVideoCommentLike(videoEntity.getVideo_id(), commentEntityList.get(position).getComment_id(), commentEntityList.get(position).getComment_reply().get(position_reply).getReply_id(), type, context);
                }
            }
        }, drawWidth, context);
        elv_list.setAdapter(adapter);
        // A current page of 0 means nothing is cached on the entity yet, so page 1 is fetched and
        // the spinner is shown. Otherwise the cached list, total and page are shown at once
        // without a request.
        if (videoEntity.getCurrent() == 0) {
            initRequest(1);
            pb_load.setVisibility(View.VISIBLE);
        } else {
            pb_load.setVisibility(View.GONE);
            updateView(videoEntity.getCommentEntityList(), videoEntity.getTotal(), videoEntity.getCurrent());
        }
        tv_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry after a failed first load hides both status texts, shows the spinner and
                // asks for page 1 again.
                tv_empty.setVisibility(View.GONE);
                tv_fail.setVisibility(View.GONE);
                pb_load.setVisibility(View.VISIBLE);
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the page after the entity's current one, which updateView
                // advances on each success.
                initRequest(videoEntity.getCurrent() + 1);
            }
        });
        tv_comment_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isLogin(context)) {
                    new CommentInputDialog(context, 0, videoEntity, CommentDialog.this.drawWidth, null, "", 0, new CommentInterFace() {
                        @Override
                        public void success(CommentEntity entity) {
                            // Pending list and reply requests are cancelled and loading indicators
                            // reset before the new comment is put at the top.
                            clearUdpHttp();
                            addView(entity);
                            interFace.uppdateNums(videoEntity.getComment_nums());
                        }
                    });
                }
            }
        });
        iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(context)) {
                    // Same as the text input above, except CommentInputDialog gets mode argument 1
                    // when opened from the face icon.
                    new CommentInputDialog(context, 1, videoEntity, CommentDialog.this.drawWidth, null, "", 0, new CommentInterFace() {
                        @Override
                        public void success(CommentEntity entity) {
                            clearUdpHttp();
                            addView(entity);
                            interFace.uppdateNums(videoEntity.getComment_nums());
                        }
                    });
                }
            }
        });
        v_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any closing of the dialog (close icon, top area, outside touch, back key or
                // swipe) cancels outstanding requests.
                clearUdpHttp();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Content and window attributes are applied after show(), because show() builds the
        // AlertDialog's own layout, which setContentView then replaces.
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The keyboard stays hidden and the window is not resized when it appears; input happens
        // in the separate CommentInputDialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.0f);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle);
        // Dragging the list down from its top moves the panel; a long drag or a quick flick closes the dialog
        elv_list.setOnTouchListener(new View.OnTouchListener() {
            float moveY;
            float y = 0;
            long time = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the list can still scroll up, or on ACTION_DOWN, the event is left to the
                // list. Drag tracking starts only once the list is at its top.
                if (elv_list.canScrollVertically(-1) || event.getAction() == MotionEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveY = event.getRawY();
                    if (time == 0) {
                        time = System.currentTimeMillis();
                    }
                    // y of 0 means no start point yet, so the first move at the top records it.
                    // Later moves set topMargin to the downward distance only, so upward motion
                    // never lifts the panel.
                    if (y == 0) {
                        y = event.getRawY();
                    } else {
                        if (moveY - y > 0) {
                            if (params.topMargin != (int) (moveY - y)) {
                                params.topMargin = (int) (moveY - y);
                                rl_pl.setLayoutParams(params);
                            }
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.e("onTouchEvent", "ACTION_UP:" + (moveY - y) + " " + (System.currentTimeMillis() - time));
                    // A slow drag (over 300 ms) must pass 200 dp to close, while a quick flick
                    // needs only 10 dp. At density 3 that is 600 px versus 30 px; anything shorter
                    // snaps the panel back to margin 0.
                    if (System.currentTimeMillis() - time > 300) {
                        if (moveY - y > (int) (density * 200)) {
                            dialog.dismiss();
                        } else {
                            params.topMargin = 0;
                            rl_pl.setLayoutParams(params);
                        }
                    } else {
                        if (moveY - y > (int) (density * 10)) {
                            dialog.dismiss();
                        } else {
                            params.topMargin = 0;
                            rl_pl.setLayoutParams(params);
                        }
                    }
                    // Resetting time, y and moveY makes the next gesture start fresh, because the
                    // zero values act as "not started" markers.
                    time = 0L;
                    y = 0;
                    moveY = 0;
                }
                // The event is never consumed, so the list keeps its own scrolling and item
                // touches during a drag.
                return false;
            }
        });
        // Runs after the first layout pass and fixes v_top at the height it measured then,
        // replacing its original layout params.
        elv_list.post(new Runnable() {
            @Override
            public void run() {
                int height = v_top.getHeight();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                v_top.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * current is the page number requested; on success it becomes the entity's current page
     * through updateView, and on failure requestFail decides what to show.
     */
    private void initRequest(final int current) {
        udpList.add(VideoUdp.getInstance().getVideoCommentList(videoEntity.getVideo_id(), current, new CommentInterFace() {
            @Override
            public void success(PageEntity<CommentEntity> entity) {
                updateView(entity.getRows(), entity.getTotal(), current);
            }

            @Override
            public void fail() {
                requestFail();
            }
        }));
    }

    private void updateView(List<CommentEntity> list, long total, int current) {
        // A total of 0 or less keeps the previously stored total, so a later page that reports no
        // total does not wipe the header count.
        if (total > 0)
            videoEntity.setTotal(total);
        tv_comment_tip.setText("相关评论(" + StringUtils.getLikeNum(videoEntity.getTotal()) + "条)");
        // Rows are appended, so page 2 follows page 1. When restoring from the entity, the cached
        // list is copied in the same way.
        commentEntityList.addAll(list);
        refreshLayout.finishLoadMore();
        // A page with fewer than 20 rows is treated as the last: 20 rows keep load more enabled,
        // while 7 rows disable it.
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The empty text appears only when no comments exist at all; the failure text is always
        // hidden after a successful load.
        if (commentEntityList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            tv_fail.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_fail.setVisibility(View.GONE);
        }
        pb_load.setVisibility(View.GONE);
        // Every group, including those from earlier pages, is expanded again, because new groups
        // start collapsed.
        for (int i = 0; i < commentEntityList.size(); i++) {
            elv_list.expandGroup(i);
        }
        // Writing the list and page back to the entity is what lets the constructor restore this
        // state on the next open.
        videoEntity.setCommentEntityList(commentEntityList);
        videoEntity.setCurrent(current);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    private void addView(CommentEntity entity) {
        // A new top-level comment raises both the displayed total and the entity's comment_nums by
        // one; the caller then reads comment_nums.
        videoEntity.setTotal(videoEntity.getTotal() + 1);
        tv_comment_tip.setText("相关评论(" + StringUtils.getLikeNum(videoEntity.getTotal()) + "条)");
        // Index 0 puts the newest comment first, which shifts every group index by one; this is
        // why all groups are expanded again below.
        commentEntityList.add(0, entity);
        tv_empty.setVisibility(View.GONE);
        tv_fail.setVisibility(View.GONE);
        for (int i = 0; i < commentEntityList.size(); i++) {
            elv_list.expandGroup(i);
        }
        videoEntity.setComment_nums(videoEntity.getComment_nums() + 1);
        videoEntity.setCommentEntityList(commentEntityList);
        adapter.notifyDataSetChanged();
    }

    private void addReply(final int groupPosition, CommentReplyEntity entity) {
        // A reply also counts toward the header total and comment_nums, each going up by one.
        videoEntity.setTotal(videoEntity.getTotal() + 1);
        tv_comment_tip.setText("相关评论(" + StringUtils.getLikeNum(videoEntity.getTotal()) + "条)");
        commentEntityList.get(groupPosition).getComment_reply().add(entity);
        for (int i = 0; i < commentEntityList.size(); i++) {
            elv_list.expandGroup(i);
        }
        videoEntity.setComment_nums(videoEntity.getComment_nums() + 1);
        videoEntity.setCommentEntityList(commentEntityList);
        adapter.notifyDataSetChanged();
    }

    private void updateReply(final int groupPosition, List<CommentReplyEntity> list, final int current) {
        // A page of 10 or more replies sets more_state to 1 and a shorter page sets it to 2; the
        // adapter reads this value for the group's footer.
        if (list.size() >= 10) {
            commentEntityList.get(groupPosition).setMore_state(1);
        } else {
            commentEntityList.get(groupPosition).setMore_state(2);
        }
        commentEntityList.get(groupPosition).getComment_reply().addAll(list);
        // Storing the page number lets the next moreComment ask for current + 1.
        commentEntityList.get(groupPosition).setCurrent(current);
        videoEntity.setCommentEntityList(commentEntityList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when a comment page request fails: comments already shown stay visible without an
     * error. The retry text appears only when the list is still empty.
     */
    private void requestFail() {
        pb_load.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        if (commentEntityList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            tv_fail.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            tv_fail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public so owners can stop traffic early. Each stored id is cancelled through StnLogic with
     * the id as a string, then removed from both AtNetSdkServiceStub maps.
     */
    public void clearUdpHttp() {
        for (Long key : udpList) {
            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_REQUEST_CANCEL, String.valueOf(key));
            AtNetSdkServiceStub.deleteBackMap(key);
            AtNetSdkServiceStub.deleteDialogMap(key);
        }
        udpList.clear();
        // Stops the load-more footer and spinner, and sets every comment's load state back to 0,
        // because cancelled reply requests will never call success or fail.
        refreshLayout.finishLoadMore();
        pb_load.setVisibility(View.GONE);
        for (CommentEntity commentEntity : commentEntityList) {
            adapter.updateLoadStateMap(commentEntity.getComment_id(), 0);
        }
    }
}
