/*
 * Feeds a home-page list in which each row is one recommendation section, and each section holds
 * its own grid of items. getView reads the section's type field and hands off to initType1 through
 * initType4. Each of those inflates or reuses the row, builds a fresh inner adapter over the
 * section's items, and wires the tap handlers. Types 1, 3 and 4 open a tapped item, or the
 * section's "more" link, through UIUtils.getResultIntentByLink. Type 2 starts the video screens
 * directly, passing the section's whole video list as an extra. getItemViewType returns the same
 * type value, so a recycled row always goes back to the method that built it.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.udp.entity.HomeRecommendEntity;
import com.lorvovel.cutter.udp.entity.HomeRecommendInfoEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoListActivity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoLookActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeShopAdapter extends BaseAdapter {
    /**
     * Serves as the inflater context, as the context handed to each inner adapter, and as the
     * launcher for every screen started from a row.
     */
    private Activity activity;
    /**
     * May be null; getCount then reports no rows.
     */
    private List<HomeRecommendEntity> list;
    public Typeface tf;

    public HomeShopAdapter(Activity activity, List<HomeRecommendEntity> list) {
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeRecommendEntity getItem(int position) {
        // A position at or past the end yields null instead of an index exception.
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids do not stay stable when the list changes.
        return i;
    }

    // One recycling heap per section type (1 to 4), so a row never gets another type's view.
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The section type is used directly as the view type, so it must stay below
        // getViewTypeCount's 5; a type-2 section only ever receives a recycled type-2 row.
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeRecommendEntity entity = getItem(position);
        // Dispatches on the section type; any other value returns convertView exactly as passed
        // in.
        if (entity.getType() == 1) {
            convertView = initType1(convertView, entity);
        } else if (entity.getType() == 2) {
            convertView = initType2(convertView, entity);
        } else if (entity.getType() == 3) {
            convertView = initType3(convertView, entity);
        } else if (entity.getType() == 4) {
            convertView = initType4(convertView, entity);
        }
        return convertView;
    }

    /**
     * 常规数据
     */
    public View initType1(View convertView, final HomeRecommendEntity entity) {
        ViewTypeHolder viewHolder;
        // A missing tag means the view was not built here, so the row is inflated afresh and its
        // holder is stored as the tag for later reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop1, null);
            viewHolder = new ViewTypeHolder();
            viewHolder.gv_list = convertView.findViewById(R.id.gv_list);
            viewHolder.tv_more = convertView.findViewById(R.id.tv_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewTypeHolder) convertView.getTag();
        }
        // The "more" label appears only when the section's link names a page, and its text comes
        // from the link's title. Otherwise it is hidden, so a reused row does not keep an old
        // label.
        if (StringUtils.isNotEmpty(entity.getLink_data().getPage())) {
            viewHolder.tv_more.setText(entity.getLink_data().getLink_title().getText());
            viewHolder.tv_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        // A new inner adapter is built on every bind, so a recycled row always shows this
        // section's items and not those of the section it last held.
        HomeShopType1Adapter adapter = new HomeShopType1Adapter(activity, entity.getList());
        // Keeps the nested grid from taking focus.
        viewHolder.gv_list.setFocusable(false);
        viewHolder.gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIUtils.toastByText(position + "");
            }
        });
        viewHolder.gv_list.setAdapter(adapter);
        viewHolder.gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner grid's adapter returns HomeRecommendInfoEntity items, so this cast
                // holds; each item carries its own link data to follow.
                HomeRecommendInfoEntity infoEntity = (HomeRecommendInfoEntity) parent.getItemAtPosition(position);
                UIUtils.getResultIntentByLink(1, activity, infoEntity.getLink_data(), 0L);

            }
        });
        // The listener is set on every bind so that it captures the current entity, not the one
        // the recycled row was first built for.
        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.getResultIntentByLink(1, activity, entity.getLink_data(), 0L);


            }
        });

        return convertView;
    }

    /**
     * 视频列表
     */
    public View initType2(View convertView, final HomeRecommendEntity entity) {
        ViewTypeHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop2, null);
            viewHolder = new ViewTypeHolder();
            viewHolder.gv_list = convertView.findViewById(R.id.gv_list);
            viewHolder.tv_more = convertView.findViewById(R.id.tv_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewTypeHolder) convertView.getTag();
        }
        // The section title is written first. When the link names a page, the link label replaces
        // it; otherwise the label is hidden.
        viewHolder.tv_more.setText(entity.getTitle());
        if (StringUtils.isNotEmpty(entity.getLink_data().getPage())) {
            viewHolder.tv_more.setText(entity.getLink_data().getLink_title().getText());
            viewHolder.tv_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        // Declared final so the item-click listener can read videos from this same adapter.
        final HomeShopType2Adapter adapter = new HomeShopType2Adapter(activity, entity.getVideo_list());
        viewHolder.gv_list.setFocusable(false);
        viewHolder.gv_list.setAdapter(adapter);
        viewHolder.gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens the player on the whole section list, starting at the tapped cell.
                // For example, tapping the third of 6 videos sends position 2 and rowCount 6, with
                // current fixed at 1.
                VideoEntity videoEntity = adapter.getItem(position);
                if (videoEntity != null) {
                    Intent intent = new Intent(activity, VideoLookActivity.class);
                    // The cast requires the section's video list to be an ArrayList; any other
                    // List type throws here.
                    intent.putExtra("videoEntitys", (ArrayList) entity.getVideo_list());
                    intent.putExtra("current", 1L);
                    intent.putExtra("rowCount", (long) entity.getVideo_list().size());
                    intent.putExtra("seller_id", 0);
                    intent.putExtra("type", 1);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            }
        });
        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "More" opens the video list screen with the same list and count, but with no
                // start position.
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("videoEntitys", (ArrayList) entity.getVideo_list());
                intent.putExtra("current", 1L);
                intent.putExtra("type", 1);
                intent.putExtra("rowCount", (long) entity.getVideo_list().size());
                activity.startActivity(intent);


            }
        });

        return convertView;
    }

    /**
     * TYPE3 数据
     */
    public View initType3(View convertView, final HomeRecommendEntity entity) {
        ViewTypeHolder viewHolder;
        // Type 3 reuses the type-2 row layout and also looks up its title view.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop2, null);
            viewHolder = new ViewTypeHolder();
            viewHolder.gv_list = convertView.findViewById(R.id.gv_list);
            viewHolder.tv_more = convertView.findViewById(R.id.tv_more);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewTypeHolder) convertView.getTag();
        }
        // The heading here is a fixed string and is not taken from the entity.
        viewHolder.tv_title.setText("好货推荐");
        if (StringUtils.isNotEmpty(entity.getLink_data().getPage())) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            viewHolder.tv_more.setText(entity.getLink_data().getLink_title().getText());
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        HomeShopType3Adapter adapter = new HomeShopType3Adapter(activity, entity.getList());
        viewHolder.gv_list.setFocusable(false);
        viewHolder.gv_list.setAdapter(adapter);
        viewHolder.gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeRecommendInfoEntity infoEntity = (HomeRecommendInfoEntity) parent.getItemAtPosition(position);
                UIUtils.getResultIntentByLink(1, activity, infoEntity.getLink_data(), 0L);
            }
        });
        if (StringUtils.isNotEmpty(entity.getLink_data().getPage())) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            viewHolder.tv_more.setText(entity.getLink_data().getLink_title().getText());
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.getResultIntentByLink(1, activity, entity.getLink_data(), 0L);
            }
        });

        return convertView;
    }

    /**
     * TYPE4 数据
     */
    public View initType4(View convertView, final HomeRecommendEntity entity) {
        ViewTypeHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            // Uses the same layout as types 2 and 3; only the fixed heading and the inner adapter
            // differ.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop2, null);
            viewHolder = new ViewTypeHolder();
            viewHolder.gv_list = convertView.findViewById(R.id.gv_list);
            viewHolder.tv_more = convertView.findViewById(R.id.tv_more);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewTypeHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText("精品推荐");
        if (StringUtils.isNotEmpty(entity.getLink_data().getPage())) {
            viewHolder.tv_more.setText(entity.getLink_data().getLink_title().getText());
            viewHolder.tv_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        HomeShopType4Adapter adapter = new HomeShopType4Adapter(activity, entity.getList());
        viewHolder.gv_list.setFocusable(false);
        viewHolder.gv_list.setAdapter(adapter);
        viewHolder.gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeRecommendInfoEntity infoEntity = (HomeRecommendInfoEntity) parent.getItemAtPosition(position);
                UIUtils.getResultIntentByLink(1, activity, infoEntity.getLink_data(), 0L);
            }
        });

        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.getResultIntentByLink(1, activity, entity.getLink_data(), 0L);

            }
        });

        return convertView;
    }

    /**
     * One holder shape serves all four section types. tv_title is filled only for types 3 and 4,
     * whose binding code looks it up.
     */
    private static class ViewTypeHolder {
        private GridViewForScrollView gv_list;
        private TextView tv_title;
        private RelativeLayout rl_all;
        private TextView tv_more;
    }

    public List<HomeRecommendEntity> getList() {
        return list;
    }

    /**
     * Replaces only the list reference; notifyDataSetChanged must follow for the rows to redraw.
     */
    public void setList(List<HomeRecommendEntity> list) {
        this.list = list;
    }
}
