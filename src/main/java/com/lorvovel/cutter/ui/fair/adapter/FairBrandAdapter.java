/*
 * Lists fair brands as name-and-logo rows for FairBrandActivity; a row tap hands its entity to
 * activity.click. updateData replaces the whole list. scrollToSection jumps to the first brand
 * whose pinyin initial matches a section letter. Scrolling needs the layout manager given through
 * setLayoutManager. The stateChanged flag decides whether row 0 is redrawn, both in
 * refreshLocationItem and in a delayed check after scrolling.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.FairBrandEntity;
import com.lorvovel.cutter.ui.fair.FairBrandActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class FairBrandAdapter extends RecyclerView.Adapter<FairBrandAdapter.ViewHolder> {
    private static final int VIEW_TYPE_CURRENT = 10;
    private static final int VIEW_TYPE_HOT = 11;

    /**
     * May be null; getItemCount and scrollToSection treat null as empty.
     */
    private List<FairBrandEntity> mData;
    private LinearLayoutManager mLayoutManager;
    private FairBrandActivity activity;

    public FairBrandAdapter(FairBrandActivity activity, List<FairBrandEntity> mData) {
        this.mData = mData;
        this.activity = activity;
    }

    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    public void updateData(List<FairBrandEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Cleared by refreshLocationItem once row 0 has been redrawn for it.
     */
    private boolean stateChanged;

    /**
     * 刷新定位的条目
     */
    public void refreshLocationItem() {
        // Redraws only when row 0 is the first visible item. Resetting the flag makes it happen
        // once per change. mLayoutManager must be set by then.
        if (stateChanged && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    /**
     * 滚动列表至指定的section
     */
    public void scrollToSection(String section) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            return;
        }
        // Row redrawn by the delayed check below. It is never reassigned, which the inner Runnable
        // requires.
        int isFirst = 0;
        for (int i = 0, size = mData.size(); i < size; i++) {
            // Compares only the first character of section with the upper-cased first character of
            // each brand's pinyin. For example, section "B" against a brand at index 5 with pinyin
            // "bao" scrolls with scrollToPositionWithOffset(5, 0). An empty pinyin throws
            // StringIndexOutOfBoundsException.
            if (TextUtils.equals(section.substring(0, 1), mData.get(i).getFpinyin().substring(0, 1).toUpperCase())) {
                /**
                 * mLayoutManager.scrollToPositionWithOffset(i, 0): 从i号条目开始展示，并且偏移量为0
                 *
                 * 滚动到指定位置，目前只能滚动到指定位置。
                 */
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    // 判断状态是否改变 - 位置
                    if (TextUtils.equals(section.substring(0, 1), "当")) {
                        // new Handler() binds to the calling thread's looper, so this must run on
                        // a looper thread such as the UI thread. Row 0 is redrawn one second later
                        // only if stateChanged is set by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stateChanged) {
                                    notifyItemChanged(isFirst);
                                }
                            }
                        }, 1000);
                    }
                }
                // Stops at the first match, even with no layout manager set, in which case nothing
                // scrolls. No match at all also does nothing.
                return;
            }
        }
    }

    @Override
    public FairBrandAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fair_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FairBrandAdapter.ViewHolder holder, int position) {
        // Reads the entity at the holder's adapter position rather than the passed position.
        int pos = holder.getAdapterPosition();
        FairBrandEntity data = mData.get(pos);
        if (data == null) {
            return;
        }
        holder.name.setText(data.getBrand_name());
        Glide.with(activity).load(data.getBrand_logo()).into(holder.iv_head);
        holder.ll_itme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's entity, so a tap reports the brand bound at
                // that time.
                activity.click(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * Views are looked up by id once per holder, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv_head;
        LinearLayout ll_itme;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cp_list_item_name);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            ll_itme = (LinearLayout) view.findViewById(R.id.ll_itme);

        }
    }
}
