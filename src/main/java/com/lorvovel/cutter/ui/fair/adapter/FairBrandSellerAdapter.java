/*
 * Shows a single-choice list of sellers (RecordEntity), drawing the row at selectItem with a
 * checked icon and every other row with an unchecked icon. Tapping a row moves selectItem to that
 * position and redraws the list, and callers read the choice back through getSelectItem. Each row
 * except the last shows a divider view.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.entity.RecordEntity;

import java.util.List;

public class FairBrandSellerAdapter extends BaseAdapter {
    private Activity activity;
    private List<RecordEntity> list;
    /**
     * The selection starts at 0, so the first row is preselected. It is a position in list and is
     * not reset when setList swaps the list.
     */
    private int selectItem = 0;
    private int isNullView = 0;

    public FairBrandSellerAdapter(Activity activity, List<RecordEntity> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup arg2) {
        View view = null;
        ViewHolder holder = null;
        final RecordEntity entity = list.get(position);
        // Any non-null recycled view is reused and its tag is cast to ViewHolder.
        if (null == contentView) {
            holder = new ViewHolder();
            view = View.inflate(activity, R.layout.item_fair_brand_seller, null);
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.tv_brand_name = view.findViewById(R.id.tv_brand_name);
            holder.ll_itme = view.findViewById(R.id.ll_itme);
            holder.view = view.findViewById(R.id.view);
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();
        }
        holder.iv_head = view.findViewById(R.id.iv_head);
        // For example, with selectItem = 2, row 2 gets the checked icon and rows 0, 1 and 3 get
        // the unchecked one. Because every bind sets one of the two icons, a recycled row never
        // keeps a stale check.
        if (position == selectItem) {   // 根据选中项设置图标
            holder.iv_head.setImageResource(R.drawable.icon_fair_check);
        } else {
            holder.iv_head.setImageResource(R.drawable.icon_fair_uncheck);
        }
        holder.tv_brand_name.setText(entity.getSeller_name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing rebinds the visible rows, so the previously checked row switches to
                // the unchecked icon.
                selectItem = position;
                notifyDataSetChanged();
            }
        });
        // For a list of 3 rows, positions 0 and 1 show the divider and position 2 hides it.
        if (position < list.size() - 1) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        ImageView iv_head;
        LinearLayout ll_itme;
        TextView tv_brand_name;
        View view;
    }

    public List<RecordEntity> getList() {
        return list;
    }

    public void setList(List<RecordEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    public int getSelectItem() {
        return selectItem;
    }
}
