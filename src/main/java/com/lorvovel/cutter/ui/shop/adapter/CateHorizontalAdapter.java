/*
 * Adapter for a row of category chips built entirely in code, each a LinearLayout wrapping one
 * TextView sized in dp. onBindViewHolder shows the category name and picks the yellow selected
 * style when the category id is in cateIdList, otherwise the gray default style. A click hands the
 * category id to the registered OnRecyclerViewItemClickListener. The adapter never edits
 * cateIdList itself, so the caller changes it through getCateIdList or setCateIdList and then asks
 * for a rebind before the selection shows.
 */
package com.lorvovel.cutter.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.entity.CateEntity;

import java.util.ArrayList;
import java.util.List;

public class CateHorizontalAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<CateEntity> list;
    private List<Long> cateIdList = new ArrayList<>();
    private Activity activity;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private View.OnClickListener listener;

    public CateHorizontalAdapter(List<CateEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params;
        Context context = parent.getContext();
        // Density converts dp to pixels, e.g. at 2.0 the chip is 56 px high with 10 px side and
        // top margins and a 20 px bottom margin.
        float density = context.getResources().getDisplayMetrics().density;
        // 外层包一层线性布局
        LinearLayout ll = new LinearLayout(context);
        TextView tv = new TextView(context);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, Math.round(28 * density));
        params.leftMargin = Math.round(density * 5);
        params.rightMargin = Math.round(density * 5);
        params.topMargin = Math.round(density * 5);
        params.bottomMargin = Math.round(density * 10);
        tv.setLayoutParams(params);
        // Padding is truncated by the cast while margins are rounded, so at density 1.5 the
        // padding is 22 px, not 23.
        int padding = (int) (density * 15);
        tv.setPadding(padding, 0, padding, 0);
        tv.setGravity(Gravity.CENTER);
        // A DIP unit keeps the text size fixed in dp, so it does not follow the user's font-scale
        // setting the way sp would.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        ll.addView(tv);
        ViewHolder holder = new ViewHolder(ll, tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CateEntity cateEntity = list.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(cateEntity.getCate_name());
        // Both branches set background and color because recycled holders would otherwise keep the
        // previous item's style.
        if (cateIdList.contains(cateEntity.getCate_id())) {
            viewHolder.textView.setBackgroundResource(R.drawable.yellow_round_bg);
            viewHolder.textView.setTextColor(activity.getResources().getColor(R.color.evaluation_tag_text_color_selected));
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.gray_round_bg);
            viewHolder.textView.setTextColor(activity.getResources().getColor(R.color.evaluation_tag_text_color_default));

        }

        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        // 点击时回调分类id
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures cateEntity from this bind, so a recycled view reports the
                // id of the item it was most recently bound to; with no listener registered the
                // click does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, cateEntity.getCate_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<CateEntity> getList() {
        return list;
    }

    /**
     * Only the reference is swapped; nothing is redrawn until the caller notifies the adapter.
     */
    public void setList(List<CateEntity> list) {
        this.list = list;
    }

    public List<Long> getCateIdList() {
        return cateIdList;
    }

    /**
     * The list is stored by reference, so later edits to the caller's list change selection at the
     * next bind; a null list would make onBindViewHolder throw on contains.
     */
    public void setCateIdList(List<Long> cateIdList) {
        this.cateIdList = cateIdList;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onClick(v);
        }
    }

    /**
     * onItemClick receives the clicked item view and the category id, not the adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, long cateId);

        void onItemLongClick(View view, int pos);
    }

    /**
     * Holds the TextView directly so binding skips a lookup; itemView is the outer LinearLayout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }

}
