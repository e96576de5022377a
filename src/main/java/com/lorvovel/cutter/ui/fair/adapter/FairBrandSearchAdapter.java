/*
 * Feeds a ListView of brand search results for FairBrandActivity, where a null entry in the list
 * stands for a placeholder row rather than a brand. For a placeholder, isNullView chooses between
 * an empty-result layout and a preloading layout, and the view is stretched to the ListView's
 * current height. Brand rows reuse a tagged ViewHolder, show the brand name with the first
 * case-insensitive match of the activity's searchString tinted orange, load the logo through
 * Glide, and pass taps back to activity.click. The list can be replaced through setList, and
 * getView reads the activity's lv_list and searchString fields directly.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.FairBrandEntity;
import com.lorvovel.cutter.ui.fair.FairBrandActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class FairBrandSearchAdapter extends BaseAdapter {
    private FairBrandActivity activity;
    private List<FairBrandEntity> list;
    private int selectItem = 0;
    /**
     * 1 picks the empty-content layout for a null entry; any other value picks the preloading
     * layout.
     */
    private int isNullView = 0;
    private int selectColor;

    public FairBrandSearchAdapter(FairBrandActivity activity, List<FairBrandEntity> list) {
        this.list = list;
        this.activity = activity;
        // The highlight colour is resolved once here instead of on every bind.
        selectColor = activity.getResources().getColor(R.color.orange_1);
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
        final FairBrandEntity entity = list.get(position);
        // Placeholder views are inflated fresh every time and never get a ViewHolder tag, which is
        // why the check below refuses to reuse them as brand rows.
        if (entity == null) {
            if (isNullView == 1) {
                view = View.inflate(activity, R.layout.ptrlistview_nullcontent, null);
                // The placeholder takes the ListView's height, so it fills the visible area
                // instead of wrapping its content.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
            } else {
                view = View.inflate(activity, R.layout.preloading_view, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
            }
        } else {
            // A recycled view is reused only if it carries a ViewHolder, because a recycled
            // placeholder view has no holder to cast.
            if (null == contentView || !(contentView.getTag() instanceof ViewHolder)) {
                holder = new ViewHolder();
                view = View.inflate(activity, R.layout.item_fair_brand, null);
                holder.name = view.findViewById(R.id.cp_list_item_name);
                holder.iv_head = view.findViewById(R.id.iv_head);
                holder.ll_itme = view.findViewById(R.id.ll_itme);
                view.setTag(holder);
            } else {
                view = contentView;
                holder = (ViewHolder) view.getTag();
            }
            // The plain name is set first so that a non-matching row does not keep a tinted span
            // from an earlier bind.
            holder.name.setText(entity.getBrand_name());

            // Only the first match is tinted. For example, with the name "Nike Air" and the search
            // "air", the lowercase index is 5, so the span covers characters 5 to 8 and "Air"
            // turns orange.
            if (entity.getBrand_name().toLowerCase().indexOf(activity.searchString.toLowerCase()) != -1) { // 变色
                SpannableStringBuilder style = new SpannableStringBuilder(entity.getBrand_name());
                style.setSpan(new ForegroundColorSpan(selectColor), entity.getBrand_name().toLowerCase().indexOf(activity.searchString.toLowerCase()), entity.getBrand_name().toLowerCase().indexOf(activity.searchString.toLowerCase()) + activity.searchString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.name.setText(style);
            }
            Glide.with(activity).load(entity.getBrand_logo()).into(holder.iv_head);
            // The listener is set again on every bind so that the captured entity always belongs
            // to the row's current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.click(entity);
                }
            });

        }
        return view;
    }

    static class ViewHolder {
        private TextView name;
        ImageView iv_head;
        LinearLayout ll_itme;
    }

    public List<FairBrandEntity> getList() {
        return list;
    }

    public void setList(List<FairBrandEntity> list) {
        this.list = list;
    }


    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

}
