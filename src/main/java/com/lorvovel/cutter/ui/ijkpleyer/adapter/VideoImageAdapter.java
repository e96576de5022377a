/*
 * Binds each VideoEntity to an item_video_img cell for VideoMyInfoActivity. BaseQuickAdapter
 * inflates the layout and calls convert for each item. convert loads the cover image with Glide,
 * picks the like icon from is_like, and shows the like count formatted by StringUtils.getLikeNum
 * in a font loaded once.
 */
package com.lorvovel.cutter.ui.ijkpleyer.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoMyInfoActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class VideoImageAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {
    private VideoMyInfoActivity activity;
    public Typeface tf;

    public VideoImageAdapter(ArrayList<VideoEntity> list, VideoMyInfoActivity activity) {
        super(R.layout.item_video_img, list);
        this.activity = activity;
        // The font is read from assets once here and reused for every bound cell.
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity item) {
        helper.getPosition();
        ImageView iv_video_img = helper.getView(R.id.iv_video_img);
        ImageView iv_is_like = helper.getView(R.id.iv_is_like);
        TextView tv_like_nums = helper.getView(R.id.tv_like_nums);
        // Set on each bind because the holder's views may be new or recycled.
        tv_like_nums.setTypeface(tf);
        Glide
                .with(activity)
                .load(item.getVideo_img())
                .into(iv_video_img);
        // An is_like of 0 shows the plain icon; any other value shows the selected icon.
        if (item.getIs_like()==0){
            iv_is_like.setImageResource(R.drawable.icon_personal_center_love);
        }else {
            iv_is_like.setImageResource(R.drawable.icon_list_fabulous_selected);
        }
        tv_like_nums.setText(StringUtils.getLikeNum(item.getLike_nums()));
    }
}
