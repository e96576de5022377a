/*
 * Shows category names as one row per CategoryEntity. Each row is a LinearLayout holding a
 * TextView built in code rather than inflated. Tapping a row opens BrandActivity with that
 * category's cate_id. When an item-click callback has been set, taps landing on the text go to
 * that callback instead. The list reference is shared with callers through getList and setList,
 * and every bind reads it directly.
 */
package com.lorvovel.cutter.ui.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.ui.brand.BrandActivity;

import java.util.List;

public class BrandHorizontalAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Must be non-null, because getItemCount and binding read it without checks.
     */
    private List<CategoryEntity> list;
    private Activity activity;
    private View.OnClickListener listener;

    public BrandHorizontalAdapter(List<CategoryEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The sizes below are given in dp and converted to pixels with this density, then rounded.
        // At density 2.0, the 21 dp height becomes 42 px and each 10 dp side margin becomes 20 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        TextView t = new TextView(context);//动态添加TextView
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(21 * scale));
        layoutParams.leftMargin = Math.round(10 * scale);
        layoutParams.rightMargin = Math.round(10 * scale);
        t.setLayoutParams(layoutParams);
        // The size is in dip units, so unlike sp it ignores the user's font-scale setting.
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        t.setTextColor(activity.getResources().getColor(R.color.gray_3));
        layout.addView(t);
        return new ViewHolder(layout, t);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hodler, final int position) {
        final CategoryEntity categoryEntity = list.get(position);
        ViewHolder holder = (ViewHolder) hodler;
        holder.textView.setText(categoryEntity.getCate_name());
        hodler.itemView.setTag(position);
        // A new listener is attached on every bind, so a recycled row opens the category it
        // currently shows.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BrandActivity.class);
                intent.putExtra("cate_id", categoryEntity.getCate_id());
                activity.startActivity(intent);
            }
        });
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // Setting a listener makes the TextView clickable, so touches on the text are consumed
            // there and the row listener above does not fire. Taps in the side margins still reach
            // the row.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row view rather than the text, together with the position
                    // captured at bind time.
                    mOnItemClickListener.onItemClick(hodler.itemView, position);
                }
            });
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<CategoryEntity> getList() {
        return list;
    }

    /**
     * Replaces only the reference. The RecyclerView is not notified here, so the caller must
     * notify it before the change shows.
     */
    public void setList(List<CategoryEntity> list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to listener when one exists; otherwise the click does nothing.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    //创建一个回调接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Part of the contract, but this adapter only ever calls onItemClick.
         */
        void onItemLongClick(View view, int position);
    }

    //设置回调监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Must be set before rows are bound. Rows bound earlier keep only the BrandActivity
        // listener until they are bound again.
        this.mOnItemClickListener = listener;
    }

    //添加一个成员变量
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
}
