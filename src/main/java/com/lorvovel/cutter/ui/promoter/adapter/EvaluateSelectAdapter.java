/*
 * Lists sub-orders as plain rows. Each row is labeled with its creation time, taken as seconds,
 * multiplied by 1000 and formatted as year-month-day, followed by a fixed service suffix. Unlike
 * the fragment-backed adapters, it reports exactly the list size and has no placeholder row, so an
 * empty list shows nothing.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.OrderSubEntity;

import java.util.List;

public class EvaluateSelectAdapter extends BaseAdapter {
    private List<OrderSubEntity> list;
    public int isNullView = 0;
    private Activity activity;

    public EvaluateSelectAdapter(Activity activity, List<OrderSubEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // No extra row: a list of 0 gives a count of 0, so getView is never asked to bind a
        // missing item.
        return list.size();
    }

    @Override
    public OrderSubEntity getItem(int position) {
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
        final OrderSubEntity entity = getItem(position);

        // Inflates a row and caches its holder on first use; recycled rows reuse the tagged
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_evaluate_select, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /** 名字 */
        holder.tv_name.setText(DateUtil.longToString("yyyy-MM-dd", entity.getCreat_time() * 1000L) + "的砍价服务");

        return convertView;
    }

    public List<OrderSubEntity> getList() {
        return list;
    }

    /**
     * Replaces the list reference that getCount, getItem and binding read.
     */
    public void setList(List<OrderSubEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    /**
     * Row views looked up once per inflated row.
     */
    private static class ViewHolder {
        private TextView tv_id;
        private TextView tv_name;
    }
}
