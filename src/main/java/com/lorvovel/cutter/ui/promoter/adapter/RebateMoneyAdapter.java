/*
 * Supplies a ListView with shopping order rows, each showing an icon chosen by order type, a
 * title, an amount, an order number and an order time. A row can also carry a month header that
 * sums up pending payouts. The header appears only on entries that carry a monthly statistic, so
 * the data list decides where month groups start. An empty list reports one row, which becomes a
 * loading, empty or failure placeholder by isNullView, sized to the host list's height.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.ui.promoter.RebateMoneyFragment;

import java.util.List;

public class RebateMoneyAdapter extends BaseAdapter {
    private List<ShoppingOrderEntity> list;
    /**
     * 2 selects the failure placeholder, 1 the empty one, and 0 or any other value the loading
     * one.
     */
    public int isNullView = 0;
    private RebateMoneyFragment fragment;
    /**
     * Font from the app's assets, set on the summary, amount, order number and time views of each
     * newly inflated row.
     */
    public Typeface tf;

    /**
     * Needs the fragment's context for asset access, so it must be built while the fragment has
     * one.
     */
    public RebateMoneyAdapter(RebateMoneyFragment fragment, List<ShoppingOrderEntity> list) {
        tf = Typeface.createFromAsset(fragment.getContext().getAssets(), "JDZhengHei-Regular.ttf");
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so a placeholder can be drawn, e.g. size 0 gives 1 and
        // size 4 gives 4.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public ShoppingOrderEntity getItem(int position) {
        // Past the end returns null, which signals the placeholder row to getView.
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
        final ShoppingOrderEntity shoppingOrderEntity = getItem(position);
        if (shoppingOrderEntity == null) {
            if (isNullView == 2) {
                //加载失败
                convertView = View.inflate(fragment.getContext(), R.layout.ptrlistview_failloading, null);
                // Uses the list view's current height so the placeholder fills the list area.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
                // Tapping the failure view calls the fragment's initRequest with 1L.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.initRequest(1L);
                    }
                });
            } else if (isNullView == 1) {
                //数据为空，暂无信息
                convertView = View.inflate(fragment.getContext(), R.layout.ptrlistview_nullcontent, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            } else {
                // Any isNullView other than 1 or 2 shows the loading view.
                convertView = View.inflate(fragment.getContext(), R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            }

        } else {
            // Placeholders have no tag, so they are replaced by a freshly inflated data row
            // instead of being cast.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_rebate_money, null);
                holder = new ViewHolder();
                holder.ll_month = (LinearLayout) convertView.findViewById(R.id.ll_month);
                holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
                holder.tv_order_info = (TextView) convertView.findViewById(R.id.tv_order_info);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.tv_trade_id = (TextView) convertView.findViewById(R.id.tv_trade_id);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
                holder.tv_order_info.setTypeface(tf);
                holder.tv_amount.setTypeface(tf);
                holder.tv_trade_id.setTypeface(tf);
                holder.tv_time.setTypeface(tf);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Entries without a monthly statistic hide the header explicitly, because a recycled
            // row may have shown one.
            if (shoppingOrderEntity.getWaitSettleStatisticEntity() == null) {
                holder.ll_month.setVisibility(View.GONE);
            } else {
                // The month value, in seconds, is multiplied by 1000 and formatted as year-month;
                // the summary line joins the statistic's order total and estimated amount.
                holder.ll_month.setVisibility(View.VISIBLE);
                /** 月份 */
                holder.tv_month.setText(DateUtil.longToString("yyyy-MM", shoppingOrderEntity.getWaitSettleStatisticEntity().getMonth() * 1000L));
                /** 月份信息 */
                holder.tv_order_info.setText("预计发放" + shoppingOrderEntity.getWaitSettleStatisticEntity().getOrder_total() + "笔返利,合计" + shoppingOrderEntity.getWaitSettleStatisticEntity().getEstimate_amount() + "元");
            }
            /** 单品图标 */
            if (shoppingOrderEntity.getOrder_type() == 1) {
                // Order types 1, 2 and 3 each get their own icon; any other value, including 0 or
                // negative, falls to the last icon.
                holder.iv_icon.setImageResource(R.drawable.icon_tb_round);
            } else if (shoppingOrderEntity.getOrder_type() == 2) {
                holder.iv_icon.setImageResource(R.drawable.icon_tm_round);
            } else if (shoppingOrderEntity.getOrder_type() == 3) {
                holder.iv_icon.setImageResource(R.drawable.icon_jd_round);
            } else {
                holder.iv_icon.setImageResource(R.drawable.icon_pdd_round);
            }
            /** 单品标题 */
            holder.tv_title.setText(shoppingOrderEntity.getTitle());
            /** 金额 */
            holder.tv_amount.setText(shoppingOrderEntity.getAmount());
            /** 单号 */
            holder.tv_trade_id.setText("单号" + shoppingOrderEntity.getTrade_id());
            /** 下单时间 */
            holder.tv_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", shoppingOrderEntity.getCreate_time() * 1000L));
        }

        return convertView;
    }

    public List<ShoppingOrderEntity> getList() {
        return list;
    }

    /**
     * Swaps the reference only; where month headers appear depends on which entries in the new
     * list carry a statistic.
     */
    public void setList(List<ShoppingOrderEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    /**
     * Caches the month header and the order fields of a data row.
     */
    private static class ViewHolder {
        LinearLayout ll_month;
        TextView tv_month;
        TextView tv_order_info;
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_amount;
        TextView tv_trade_id;
        TextView tv_time;
    }
}
