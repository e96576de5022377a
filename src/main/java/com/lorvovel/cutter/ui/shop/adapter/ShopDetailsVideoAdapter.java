/*
 * Binds VideoEntity items into item_shop_details_video rows through BaseQuickAdapter, which calls
 * convert for each row it binds, passing a recycled holder. Each bind picks the like icon from
 * is_like, loads the cover with rounded corners and the avatar as a circle through Glide, and
 * fills in the user name, formatted like count and description. One typeface, loaded once when the
 * adapter is built, is applied to the like count.
 */
package com.lorvovel.cutter.ui.shop.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.shop.ShopDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商铺视频列表展示
 */
public class ShopDetailsVideoAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {

    private ShopDetailsActivity activity;
    /**
     * Created once in the constructor and shared by every row; it is public, so other code can
     * reuse it.
     */
    public Typeface tf;

    public ShopDetailsVideoAdapter(List<VideoEntity> data, ShopDetailsActivity activity) {
        super(R.layout.item_shop_details_video, data);
        this.activity = activity;
        // Typeface.createFromAsset throws a RuntimeException if this asset file is absent, so the
        // adapter cannot be built without it.
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");//assets 中的字体
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoEntity videoEntity) {
        ImageView iv_video_img = baseViewHolder.getView(R.id.iv_video_img); //视频封面
        ImageView iv_head_url = baseViewHolder.getView(R.id.iv_head_url); //视频发布者头像
        ImageView iv_is_like = baseViewHolder.getView(R.id.iv_is_like); //是否喜欢
        TextView tv_user_name = baseViewHolder.getView(R.id.tv_user_name); //用户名称
        TextView tv_like_nums = baseViewHolder.getView(R.id.tv_like_nums); //喜欢数量
        TextView tv_desc = baseViewHolder.getView(R.id.tv_desc); //视频描述
        // The typeface is set again on every bind, since a recycled row is passed in each time.
        tv_like_nums.setTypeface(tf);

        //设置点赞图片
        if (videoEntity.getIs_like() == 0) {
            // is_like 0 shows the normal icon, and any other value shows the selected one; both
            // branches set an image so recycled rows never keep a stale icon.
            iv_is_like.setImageResource(R.drawable.icon_list_fabulous_normal);
        } else {
            iv_is_like.setImageResource(R.drawable.icon_list_fabulous_selected);
        }

        //设置视频封面
        Glide.with(activity)
                .load(videoEntity.getVideo_img())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                .into(iv_video_img);

        //设置头像
        Glide.with(activity)
                .load(videoEntity.getHead_url())
                .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop()))
                .into(iv_head_url);

        //用户名称
        tv_user_name.setText("＠" + videoEntity.getUser_name());

        //喜欢的点赞加载
        tv_like_nums.setText(StringUtils.getLikeNum(videoEntity.getLike_nums()));

        //视频描述
        tv_desc.setText(videoEntity.getDesc() + "                                          ");
    }
}
