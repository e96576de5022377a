/*
 * Supplies a ListView with rebate rows, each showing an order number, a creation time, a
 * commission amount, a payout way and a title whose color follows refund status and state. An
 * empty list still reports one row. getView fills that row with a loading, empty or failure
 * placeholder chosen by isNullView and sized to the host list's height. The owning fragment
 * provides the context, the list view whose height is borrowed and the initRequest call used by
 * the failure row. It swaps data and placeholder mode through setList and setIsNullView.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.RebateEntity;
import com.lorvovel.cutter.ui.promoter.CutterMoneyFragment;

import java.util.List;

public class CutterMoneyAdapter extends BaseAdapter {
    private List<RebateEntity> list;
    /**
     * Chooses the placeholder for an empty list: 2 gives the failure view, 1 the empty view, and
     * any other value, including the default 0, the loading view.
     */
    public int isNullView = 0;
    private CutterMoneyFragment fragment;
    /**
     * Font read from the app's assets once per adapter and set on the order number, time and
     * commission views of each newly inflated row.
     */
    public Typeface tf;

    /**
     * Reads assets through the fragment's context, so the adapter must be built while the fragment
     * has one.
     */
    public CutterMoneyAdapter(CutterMoneyFragment fragment, List<RebateEntity> list) {
        tf = Typeface.createFromAsset(fragment.getContext().getAssets(), "JDZhengHei-Regular.ttf");
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row so a placeholder can be drawn: a size of 0 gives a
        // count of 1, while a size of 3 gives 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public RebateEntity getItem(int position) {
        // Positions past the end return null instead of throwing; with an empty list, position 0
        // lands here and getView takes the placeholder branch.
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

        final RebateEntity rebateEntity = getItem(position);
        // A null item only arises for the single extra row of an empty list.
        if (rebateEntity == null) {

            if (isNullView == 2) {
                //加载失败
                convertView = View.inflate(fragment.getContext(), R.layout.ptrlistview_failloading, null);
                // Gives the placeholder the list view's current height so it fills the visible
                // list area instead of wrapping its content.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
                // Tapping the failure view hands control back to the fragment's initRequest with
                // 1L.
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
                // Any isNullView other than 1 or 2 lands here and shows the loading view.
                convertView = View.inflate(fragment.getContext(), R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            }

        } else {

            // Placeholder views carry no tag, so a recycled placeholder is never reused as a data
            // row; a fresh row is inflated instead of casting a null tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_cutter_money, null);
                holder = new ViewHolder();
                holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
                holder.tv_commision = (TextView) convertView.findViewById(R.id.tv_commision);
                holder.tv_way = (TextView) convertView.findViewById(R.id.tv_way);
                holder.tv_refund = (TextView) convertView.findViewById(R.id.tv_refund);
                holder.tv_commision_title = (TextView) convertView.findViewById(R.id.tv_commision_title);
                holder.iv_commision_title = (ImageView) convertView.findViewById(R.id.iv_commision_title);
                // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
                holder.tv_order_num.setTypeface(tf);
                holder.tv_create_time.setTypeface(tf);
                holder.tv_commision.setTypeface(tf);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            /** 订单编号 */
            holder.tv_order_num.setText("订单" + rebateEntity.getOrder_num());
            /** 创建时间 */
            holder.tv_create_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", rebateEntity.getCreate_time() * 1000L));
            /** 提成金额 */
            holder.tv_commision.setText(rebateEntity.getCommision() + "元");

            /** 返现方式：1为立减现金，2为先返后付，3为自助返现 */
            if (rebateEntity.getWay() == 1) {
                holder.tv_way.setText(" - 立减现金");
            } else if (rebateEntity.getWay() == 2) {
                holder.tv_way.setText(" - 先返后付");
            } else if (rebateEntity.getWay() == 3) {
                holder.tv_way.setText(" - 自助返现");
            }

            // Refund status 1 shows the refund marker and draws the title and amount in gray with
            // the plain dot icon. The title wording still follows state: 1 gives the
            // estimated-amount text and any other state the paid-out text.
            if (rebateEntity.getRefund_status() == 1) {
                // Visibility, icon, wording and colors are set in every branch because rows are
                // recycled and would otherwise keep the previous record's styling.
                holder.tv_refund.setVisibility(View.VISIBLE);

                if (rebateEntity.getState() == 1) {
                    holder.tv_commision_title.setText("预计返现金额");
                } else {
                    holder.tv_commision_title.setText("已返现金额");
                }

                holder.iv_commision_title.setImageResource(R.drawable.icon_order_dot);
                holder.tv_commision_title.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                holder.tv_commision.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
            } else {
                // Without refund status 1, state picks wording, icon and color together: state 1
                // uses the orange set and any other state the green set.
                holder.tv_refund.setVisibility(View.GONE);

                if (rebateEntity.getState() == 1) {
                    holder.iv_commision_title.setImageResource(R.drawable.icon_order_dot_1);
                    holder.tv_commision_title.setText("预计返现金额");
                    holder.tv_commision_title.setTextColor(fragment.getActivity().getResources().getColor(R.color.orange_1));
                    holder.tv_commision.setTextColor(fragment.getActivity().getResources().getColor(R.color.orange_1));
                } else {
                    holder.iv_commision_title.setImageResource(R.drawable.icon_order_dot_2);
                    holder.tv_commision_title.setText("已返现金额");
                    holder.tv_commision_title.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                    holder.tv_commision.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                }
            }

        }

        // Returns either a freshly inflated placeholder or the bound data row.
        return convertView;
    }

    public List<RebateEntity> getList() {
        return list;
    }

    /**
     * Only replaces the reference; getCount and getView read the new list the next time the list
     * view asks for rows, and the adapter does not notify the list view itself.
     */
    public void setList(List<RebateEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    /**
     * Caches a data row's child views so rebinding avoids repeated lookups.
     */
    private static class ViewHolder {
        TextView tv_order_num;
        TextView tv_commision;
        TextView tv_create_time;
        TextView tv_commision_title;
        TextView tv_way;
        TextView tv_refund;
        ImageView iv_commision_title;
    }

}
