/*
 * Shows progress entries as selectable rows, each with an id badge and a name. Tapping a row flips
 * the entry's select flag in the list itself and asks the list view to redraw. getView then styles
 * the badge as selected or normal from that flag. Selection lives in the entities, so whoever
 * holds the list through getList sees the current choices.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.entity.UserProgressEntity;

import java.util.List;

public class ProgressAdapter extends BaseAdapter {
    private List<UserProgressEntity> list;
    public int isNullView = 0;
    private Activity activity;

    public ProgressAdapter(Activity activity, List<UserProgressEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reports the exact list size; there is no placeholder row.
        return list.size();
    }

    @Override
    public UserProgressEntity getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        final UserProgressEntity userProgressEntity = getItem(position);

        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_progress, null);
            holder = new ViewHolder();
            holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set background and text color, since recycled rows would otherwise keep
        // the previous entry's look.
        if (userProgressEntity.isSelect()) {
            holder.tv_id.setBackgroundResource(R.drawable.bg_progress_selected);
            holder.tv_id.setTextColor(activity.getResources().getColor(R.color.WHITE));
        } else {
            holder.tv_id.setBackgroundResource(R.drawable.bg_progress_normal);
            holder.tv_id.setTextColor(activity.getResources().getColor(R.color.gray_3));
        }

        /** id */
        holder.tv_id.setText("" + userProgressEntity.getId());
        /** 名字 */
        holder.tv_name.setText(userProgressEntity.getName());

        // 点击切换选中状态
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every bind so it captures this call's position.
                // Toggling changes the entity, not the view; notifyDataSetChanged then makes
                // getView restyle the row, so a selected entry tapped again turns normal.
                getItem(position).setSelect(!getItem(position).isSelect());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public List<UserProgressEntity> getList() {
        return list;
    }

    /**
     * Replaces the list reference; selection flags travel with the entities in the new list.
     */
    public void setList(List<UserProgressEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    /**
     * Caches the badge and name views.
     */
    private static class ViewHolder {
        private TextView tv_id;
        private TextView tv_name;
    }
}
