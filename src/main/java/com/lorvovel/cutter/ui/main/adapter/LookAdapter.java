/*
 * Binds full-screen short-video pages in a RecyclerView, each page showing a thumbnail, a video
 * player source, like state, author avatar and name, description and comment count. The
 * constructor fixes the usable screen height and derives from it the screen aspect ratio (scale),
 * which decides how each thumbnail is scaled. The adapter-wide viewType picks the bottom margins
 * of the info panels. User actions leave the adapter through LookCallBack.liked for likes, through
 * a CommentDialog for comments, and through an activity start for the author page when user_id is
 * 0.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.NavgationbarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import com.lorvovel.cutter.frame.videoplayer.comment.CommentDialog;
import com.lorvovel.cutter.frame.view.likeanimation.LoveView;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoMyInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.List;

public class LookAdapter extends RecyclerView.Adapter<LookAdapter.ViewHolder> {

    private Activity activity;
    private List<VideoEntity> list;
    /**
     * Set once for the whole adapter rather than per item as RecyclerView view types are; 1
     * selects 12dp bottom margins and any other value selects 61dp.
     */
    private int viewType;
    public float density;
    public int widthPixels, heightPixels;
    public Typeface tf;
    /**
     * Only the value 0 enables the avatar click that opens the author page; any other value makes
     * that click do nothing.
     */
    private long user_id;

    /**
     * Width divided by the chosen height; bitmaps wider than this ratio are letterboxed, the rest
     * are cropped.
     */
    public float scale;

    private LookCallBack lookCallBack;

    /**
     * 19dp converted to pixels and handed to CommentDialog, e.g. density 3 gives 57.
     */
    private int drawWidth;

    public LookAdapter(Activity activity, long user_id, List<VideoEntity> list, float density, int widthPixels, int heightPixels, LookCallBack lookCallBack, int viewType) {
        this.activity = activity;
        this.list = list;
        this.density = density;
        this.widthPixels = widthPixels;
        // With the navigation bar open the caller's height is kept; otherwise the height comes
        // from DensityUtil.getHasVirtualKey, and this chosen value feeds both scale and every
        // player's heightPixels.
        if (NavgationbarUtils.navgationbarIsOpen(activity)) {
            this.heightPixels = heightPixels;
            Log.e("DensityUtil", "显示");
        } else {
            this.heightPixels = DensityUtil.getHasVirtualKey(activity);
            Log.e("DensityUtil", "隐藏");
        }
        this.lookCallBack = lookCallBack;
        this.viewType = viewType;
        this.user_id = user_id;
        // Uses this.heightPixels after the choice above, e.g. 1080 / 1920 = 0.5625.
        scale = (float) widthPixels / (float) this.heightPixels;
        // The cast truncates, so density 2.75 gives 52.25 and then 52.
        drawWidth = (int) (density * 19);
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the item layout's params be generated
        // for the RecyclerView without adding the view twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_look, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LookAdapter.ViewHolder holder, final int position) {
        final VideoEntity info = list.get(position);

        // Both margins are rewritten on every bind because holders are recycled; at density 3 the
        // two branches give 36px and 183px.
        if (viewType == 1) {
            RelativeLayout.LayoutParams p_ll_info = (RelativeLayout.LayoutParams) holder.ll_info.getLayoutParams();
            p_ll_info.bottomMargin = (int) (density * 12);
            holder.ll_info.setLayoutParams(p_ll_info);

            RelativeLayout.LayoutParams p_ll_desc = (RelativeLayout.LayoutParams) holder.ll_desc.getLayoutParams();
            p_ll_desc.bottomMargin = (int) (density * 12);
            holder.ll_desc.setLayoutParams(p_ll_desc);
        } else {
            RelativeLayout.LayoutParams p_ll_info = (RelativeLayout.LayoutParams) holder.ll_info.getLayoutParams();
            p_ll_info.bottomMargin = (int) (density * 61);
            holder.ll_info.setLayoutParams(p_ll_info);

            RelativeLayout.LayoutParams p_ll_desc = (RelativeLayout.LayoutParams) holder.ll_desc.getLayoutParams();
            p_ll_desc.bottomMargin = (int) (density * 61);
            holder.ll_desc.setLayoutParams(p_ll_desc);
        }

        // Compares the bitmap's aspect ratio with scale. A 1280x720 frame has ratio 1.78, above
        // 0.5625, so it is fit whole; a 720x1280 frame has ratio 0.5625, not above, so it is
        // center-cropped to fill the page.
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                if (((float)width / (float)height) > scale) {
                    holder.img_thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }else{
                    holder.img_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                holder.img_thumb.setImageBitmap(resource);
                Log.e("videoView2", resource.getWidth() + "   " + resource.getHeight());
            }
        };
        // Cancels the load started for this holder's previous item before starting a new one, so a
        // late bitmap for an older position cannot land on the recycled holder; the new target is
        // remembered for the next bind.
        Glide.with(activity).clear(holder.thumbTarget);
        holder.thumbTarget = target;
        Glide.with(activity)
                .asBitmap()
                .load(info.getVideo_img())
                .into(target);
        // Each bind points the recycled player at this item's video and sets its public size
        // fields from the item dimensions and the adapter's screen size.
        holder.videoView.setVideoPath(info.getVideo_url());
        holder.videoView.imageWidth = info.getWide();
        holder.videoView.imageHeight = info.getHigh();
        holder.videoView.widthPixels = widthPixels;
        holder.videoView.heightPixels = heightPixels;

        // A single tap, only when logged in, hides the play icon when isStart returns 1 and shows
        // it when it returns 2; any other return value leaves the icon as it is. A double tap goes
        // through performClick, and only when the item is not yet liked, so a double tap never
        // unlikes.
        holder.lv_love.setLoveClickListener(new LoveView.LoveClickCallBack() {

            @Override
            public void oneClick() {
                if (StringUtils.isLogin(activity)) {
                    int start = holder.videoView.isStart();
                    if (start == 1) {
                        holder.img_play.setVisibility(View.GONE);
                    } else if (start == 2) {
                        holder.img_play.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doubleClick() {
                if (!holder.likebutton.isLiked()) {
                    holder.likebutton.performClick();
                }
            }
        });

        // The like state is restored from the entity on every bind, since the holder may still
        // show another item's state.
        if (info.getIs_like() == 1) {
            holder.likebutton.setLiked(true);
        } else {
            holder.likebutton.setLiked(false);
        }
        // The listener captures this bind's position, which the like and unlike handlers pass to
        // the callback and use to read the list.
        holder.likebutton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // After reporting type 1, the count is reread from list.get(position), so it shows
                // whatever the callback changed on the entity; when logged out the button is set
                // back to unliked.
                if (StringUtils.isLogin(activity)) {
                    Log.e("likebutton", "liked");
                    lookCallBack.liked(1, position);
                    holder.tv_like_nums.setText(StringUtils.getLikeNum(list.get(position).getLike_nums()));
                } else {
                    holder.likebutton.setLiked(false);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (StringUtils.isLogin(activity)) {
                    Log.e("likebutton", "unLiked");
                    // Reports type 0 and refreshes the count the same way; when logged out nothing
                    // runs, so the button stays in its new state.
                    lookCallBack.liked(0, position);
                    holder.tv_like_nums.setText(StringUtils.getLikeNum(list.get(position).getLike_nums()));
                }
            }
        });

        holder.tv_desc.setText(info.getDesc());
        // The center crop runs before the circle crop, which is the order in which the transforms
        // are given.
        Glide.with(activity).asBitmap().load(info.getHead_url()).apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(holder.iv_head);
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the author's uid, avatar URL, name and video type as extras to
                // VideoMyInfoActivity.
                if (user_id == 0) {
                    Intent intent = new Intent(activity, VideoMyInfoActivity.class);
                    intent.putExtra("uid", info.getUid());
                    intent.putExtra("head_url", info.getHead_url());
                    intent.putExtra("user_name", info.getUser_name());
                    intent.putExtra("video_type", info.getVideo_type());
                    activity.startActivity(intent);
                }
            }
        });
        holder.tv_like_nums.setText(StringUtils.getLikeNum(info.getLike_nums()));
        holder.tv_user_name.setText("＠" + info.getUser_name());

        holder.tv_course_comment.setText(StringUtils.getLikeNum(info.getComment_nums()));
        holder.iv_course_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the entity and drawWidth, and reports new comment totals
                // through uppdateNums, which rewrites this holder's count text.
                new CommentDialog(activity, info, drawWidth, new CommentInterFace() {

                    @Override
                    public void uppdateNums(long nums) {
                        super.uppdateNums(nums);
                        holder.tv_course_comment.setText(StringUtils.getLikeNum(nums));
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }

    /**
     * Non-static so the constructor can read the adapter's tf, which the adapter constructor sets
     * before any holder exists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_thumb;
        VideoPlayerIJK videoView;
        ImageView img_play;
        RelativeLayout rootView;
        TextView tv_desc;
        ImageView iv_head;
        LikeButton likebutton;
        LoveView lv_love;
        TextView tv_like_nums;
        TextView tv_user_name;
        LinearLayout ll_info, ll_desc;
        ImageView iv_course_comment;
        TextView tv_course_comment;
        /**
         * The last Glide target started for this holder, kept so the next bind can clear it.
         */
        SimpleTarget thumbTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            img_thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            videoView = itemView.findViewById(R.id.video_view);
            img_play = itemView.findViewById(R.id.img_play);
            rootView = itemView.findViewById(R.id.root_view);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_head = itemView.findViewById(R.id.iv_head);
            likebutton = itemView.findViewById(R.id.likebutton);
            lv_love = itemView.findViewById(R.id.lv_love);
            tv_like_nums = itemView.findViewById(R.id.tv_like_nums);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            ll_info = itemView.findViewById(R.id.ll_info);
            ll_desc = itemView.findViewById(R.id.ll_desc);
            iv_course_comment = itemView.findViewById(R.id.iv_course_comment);
            tv_course_comment = itemView.findViewById(R.id.tv_course_comment);

            tv_like_nums.setTypeface(tf);
            tv_course_comment.setTypeface(tf);

        }
    }

    /**
     * type is 1 for like and 0 for unlike; position is the adapter position captured at bind time.
     */
    public interface LookCallBack {
        /**
         * @param type 0 取消  1 点赞
         */
        void liked(int type, int position);
    }
}
