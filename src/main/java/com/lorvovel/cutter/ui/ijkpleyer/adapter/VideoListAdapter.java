/*
 * Supplies video rows to the grid in VideoListActivity. A null entry in the list stands for a
 * status cell as tall as the grid, and isNullView picks which one: an error view whose tap calls
 * activity.initRequest(1), an empty view, or a loading view. Every other entry shows the user
 * name, description and a cover image with rounded corners. Neither setter calls
 * notifyDataSetChanged, so after setting isNullView or the list the activity must refresh the grid
 * itself.
 */
package com.lorvovel.cutter.ui.ijkpleyer.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private VideoListActivity activity;
    /**
     * Held by reference, and setList replaces it without notifying the grid.
     */
    private List<VideoEntity> list;
    public Typeface tf;

    /**
     * Built once and shared by all rows: the cover is cropped to fill, then its corners are
     * rounded by roundingRadius, with a background color shown while it loads.
     */
    private RequestOptions options;
    private int roundingRadius;
    /**
     * 是否无数据，0:正在加载，1：显示空白图 2：显示错误图片
     */
    private int isNullView = 0;

    public VideoListAdapter(VideoListActivity activity, List<VideoEntity> list) {
        this.activity = activity;
        this.list = list;
        // Converts 3 dp to pixels for the current screen density.
        roundingRadius = DensityUtil.dip2px(activity, 3);
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(roundingRadius)).placeholder(R.color.main_bg2);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VideoEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row's place in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        VideoEntity item = getItem(position);
        // Status cells are inflated fresh each time and never tagged, so the tag check below never
        // reuses one for a video row.
        if (item == null) {
            if (isNullView == 2) {
                view = View.inflate(activity, R.layout.ptrlistview_failloading, null);
                // The height is read from gv_list at bind time so the status cell fills the grid.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.gv_list.getHeight()));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retries by asking the activity to request again with argument 1.
                        activity.initRequest(1);
                    }
                });
            } else if (isNullView == 1) {
                view = View.inflate(activity, R.layout.ptrlistview_nullcontent, null);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.gv_list.getHeight()));
            } else {
                // Any value other than 1 or 2, including the default 0, shows the loading view.
                view = View.inflate(activity, R.layout.preloading_view, null);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.gv_list.getHeight()));
            }
        } else {
            // Only a tagged view, meaning a former video row, is reused.
            if (convertView != null && convertView.getTag() != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_video_list, null);
                holder = new ViewHolder();
                holder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(holder);
            }
            holder.tv_name.setText("＠" + item.getUser_name());
            holder.tv_desc.setText(item.getDesc());
            // The cross-fade blends the cover in over the placeholder color.
            Glide.with(activity).load(item.getVideo_img())
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.iv_pic);
        }
        return view;
    }

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    private static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_desc;
    }
}
