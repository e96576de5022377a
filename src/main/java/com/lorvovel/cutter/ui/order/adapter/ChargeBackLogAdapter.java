/*
 * Feeds a list that shows a timeline of refund log entries. Each row shows a title, an optional
 * remark, a formatted time and an icon chosen by step. Because getCount never reports fewer than
 * one row, an empty list yields a single position for which getItem returns null. getView turns
 * that position into a load-failure view, and tapping it asks the owning activity to request data
 * again. Data rows reuse a view holder stored in the row's tag.
 */
package com.lorvovel.cutter.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.ReFoundLogEntity;
import com.lorvovel.cutter.ui.order.OrderRefundDetailsActivity;

import java.util.List;

public class ChargeBackLogAdapter extends BaseAdapter {

    private List<ReFoundLogEntity> list;
    private LayoutInflater inflater;
    private OrderRefundDetailsActivity activity;

    public ChargeBackLogAdapter(List<ReFoundLogEntity> list, OrderRefundDetailsActivity activity){
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // An empty list reports one row instead of zero, so the placeholder has a position to
        // occupy. For example, size 0 gives 1 and size 3 gives 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public ReFoundLogEntity getItem(int i) {
        // Any index at or past the list size returns null, which is how getView recognises the
        // placeholder position.
        if (i < list.size())
            return list.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ReFoundLogEntity entity = getItem(i);
        ViewHolder holder;
        if (entity == null){
            // The placeholder is inflated fresh and never tagged, so if the list later recycles it
            // into a data row, the tag check below builds a proper item layout.
            view = View.inflate(activity, R.layout.ptrlistview_failloading, null);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.requestData(false);
                }
            });
        }else{
            // A null tag identifies a recycled placeholder, which carries no holder and cannot be
            // rebound.
            if (view == null || view.getTag() == null){
                view = inflater.inflate(R.layout.item_charge_back_log, viewGroup, false);
                holder = new ViewHolder();
                holder.iv_state = (ImageView) view.findViewById(R.id.iv_state);
                holder.line = view.findViewById(R.id.line);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_mark = (TextView) view.findViewById(R.id.tv_mark);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            // The connector line is hidden only on the last row when there are at least two rows;
            // a single entry keeps it because count > 1 fails. With count 4, row 3 hides the line
            // and rows 0 to 2 show it.
            int count = getCount();
            if (count > 1 && i == count - 1)
                holder.line.setVisibility(View.INVISIBLE);
            else
                holder.line.setVisibility(View.VISIBLE);

            holder.tv_state.setText(entity.title);

            if (StringUtils.isNotEmpty(entity.remark)){
                holder.tv_mark.setVisibility(View.VISIBLE);
                holder.tv_mark.setText(entity.remark);
            }else {
                holder.tv_mark.setVisibility(View.GONE);
            }

            // create_time is scaled from seconds to milliseconds; the long literal makes the
            // product a long, so it cannot overflow int.
            holder.tv_time.setText(DateUtil.getTimeString4(entity.create_time*1000L));
            int step = entity.step;
            // Only the first row gets the selected icon set and every other row gets the normal
            // set. Steps 1, 2 and 3 pick their own icon, and any other value, such as 0 or 5,
            // falls through to the solve icon.
            if (i == 0){
                if (step == 1)
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_launch_selected);
                else if (step == 2)
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_refuse_selected);
                else if (step == 3)
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_consult_selected);
                else
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_solve_selected);
            }else {
                if (step == 1)
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_launch_normal);
                else if (step == 2)
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_refuse_normal);
                else if (step == 3)
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_consult_normal);
                else
                    holder.iv_state.setBackgroundResource(R.drawable.icon_refund_solve_normal);
            }
        }
        return view;
    }


    class ViewHolder{
        ImageView iv_state;
        View line;
        TextView tv_state;
        TextView tv_time;
        TextView tv_mark;
    }
}
