/*
 * Fills each cell of a video section grid with a cover image, the uploader's name and a
 * description, reading from a list of VideoEntity items. getView inflates a cell once and keeps
 * its views in a holder for reuse. On each bind it rewrites both texts and loads the cover through
 * Glide, rounding the corners by a radius fixed at construction. The outer adapter's click handler
 * also calls getItem to find the tapped video.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.GlideRequestOptions;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class HomeShopType2Adapter extends BaseAdapter {
    private Activity activity;
    private List<VideoEntity> list;
    public Typeface tf;
    private int roundingRadius;

    public HomeShopType2Adapter(Activity activity, List<VideoEntity> list) {
        this.activity = activity;
        this.list = list;
        // 3 dp is converted to pixels once and shared by all cells.
        roundingRadius = DensityUtil.dip2px(activity, 3.0F);
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here.
        return list.size();
    }

    @Override
    public VideoEntity getItem(int position) {
        // Returns the video at the grid position; an out-of-range position throws instead of
        // returning null.
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        VideoEntity entity = getItem(position);
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop_type2, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_desc = convertView.findViewById(R.id.tv_desc);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The user name gets a full-width at-sign in front.
        viewHolder.tv_name.setText("＠" + entity.getUser_name());
        viewHolder.tv_desc.setText(entity.getDesc());
        // The cover comes from the video's image field, not from the video itself.
        Glide.with(activity).load(entity.getVideo_img())
                .apply(GlideRequestOptions.getRequestOptionsByRadius(roundingRadius))
                .transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.iv_pic);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_desc;
        private TextView tv_name;
    }
}
