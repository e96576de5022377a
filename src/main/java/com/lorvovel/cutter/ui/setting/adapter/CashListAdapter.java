/*
 * Feeds CashListActivity's list of withdrawal records into its ListView. It uses the same one-row
 * placeholder scheme as the address list: an empty list counts as one row, and isNullView picks
 * loading, empty or failed-with-retry. Each real row shows the amount, a status text coloured by
 * pay_state, and the creation time. setList and setIsNullView only store values; the caller
 * refreshes the view.
 */
package com.lorvovel.cutter.ui.setting.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.CashEntity;
import com.lorvovel.cutter.ui.setting.CashListActivity;

import java.util.List;

public class CashListAdapter extends BaseAdapter {
    private CashListActivity activity;
    private List<CashEntity> list;
    public Typeface tf;// 自定义字体

    // 空内容时时的判断,0默认加载 1无内容，2失败加载
    private int isNullView = 0;

    /**
     * The list is held by reference and must not be null, since getCount reads its size.
     */
    public CashListAdapter(CashListActivity context, List<CashEntity> list) {
        super();
        tf = Typeface.createFromAsset(context.getAssets(),
                "JDZhengHei-Regular.ttf");
        this.activity = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list reports one row so position 0 can show a placeholder. Size 0 gives 1.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public CashEntity getItem(int position) {
        // A null item beyond the list is what sends getView into the placeholder branch.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final CashEntity entity = getItem(position);
        View view = null;
        if (entity == null) {
            // The placeholders take lv_list's current height to fill the list area. Only the
            // failure view (state 2) is clickable, and it calls initRequest(1, false).
            if (isNullView == 2) {
                view = View.inflate(activity, R.layout.ptrlistview_failloading,
                        null);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list
                        .getHeight()));
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.initRequest(1,false);

                    }
                });
            } else if (isNullView == 1) {
                view = View.inflate(activity, R.layout.ptrlistview_nullcontent,
                        null);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list
                        .getHeight()));
            } else {
                view = View
                        .inflate(activity, R.layout.preloading_view, null);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list
                        .getHeight()));
            }
        } else {
            ViewHolder holder;
            // Placeholders carry no tag, so only views holding a ViewHolder are reused for
            // records.
            if (convertView != null && convertView.getTag() != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_cash_list, null);
                holder = new ViewHolder();
                holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
                holder.tv_pay_state = (TextView) view.findViewById(R.id.tv_pay_state);
                holder.tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
                view.setTag(holder);
            }

            holder.tv_amount.setText(entity.getAmount());
            // pay_state 0 (in progress) is orange, 1 (paid out) is gray and 2 (failed) is red. The
            // amount and status always share a colour. Any other value leaves the text and colours
            // as they were, so a reused row keeps what it last showed.
            if (entity.getPay_state() == 0) {
                holder.tv_pay_state.setText("[提现中]");
                holder.tv_pay_state.setTextColor(activity.getResources().getColor(R.color.orange_1));
                holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.orange_1));
            } else if (entity.getPay_state() == 1) {
                holder.tv_pay_state.setText("[已提现]");
                holder.tv_pay_state.setTextColor(activity.getResources().getColor(R.color.gray_3));
                holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.gray_3));
            } else if (entity.getPay_state() == 2) {
                // The failure remark is appended after a dash. A remark of "timeout" displays as
                // the status prefix followed by "-timeout".
                holder.tv_pay_state.setText("[提现失败]-"+entity.getRemark());
                holder.tv_pay_state.setTextColor(activity.getResources().getColor(R.color.red_1));
                holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1));
            }
            // create_time is in seconds and is scaled to milliseconds. The L suffix makes the
            // product long, so large second counts do not overflow int; 90 becomes 90000.
            holder.tv_create_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", entity.getCreate_time() * 1000L));
        }
        return view;
    }

    private static class ViewHolder {
        TextView tv_amount, tv_pay_state, tv_create_time;
    }

    public List<CashEntity> getList() {
        return list;
    }


    /**
     * This swaps the reference only; the caller must call notifyDataSetChanged.
     */
    public void setList(List<CashEntity> list) {
        this.list = list;
    }

    /**
     * 0 means loading, 1 means empty and 2 means failed. It is read only when the list is empty.
     */
    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }
}
