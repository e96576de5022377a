/*
 * Feeds brand search results to the activity's list, drawing each brand's logo and its name with
 * the first case-insensitive match of the activity's searchString tinted orange. When the list is
 * empty it reports one row whose item is null and draws a status view the height of the list in
 * its place. The activity swaps data with setList and the status kind with setIsNullView, and must
 * then notify the adapter itself.
 */
package com.lorvovel.cutter.ui.brand.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.ui.brand.BrandSearchActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Brand search results. An empty list shows one placeholder row (getItem null): loading, or empty
 * when isNullView is 1. The matched part of a name is coloured.
 */
public class BrandSearchAdapter extends BaseAdapter {
    private BrandSearchActivity activity;
    private List<BrandEntity> list;
    private int isNullView = 0;
    private int selectColor;

    public BrandSearchAdapter(BrandSearchActivity activity, List<BrandEntity> list) {
        this.activity = activity;
        this.list = list;
        selectColor = activity.getResources().getColor(R.color.orange_1);
    }

    @Override
    public int getCount() {
        // Reporting one row for an empty list gives the loading or empty view a slot to appear in.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public BrandEntity getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandEntity entity = getItem(position);
        if (entity == null) {
            // The status view is inflated fresh each time and never reused from convertView.
            View view = View.inflate(activity, isNullView == 1 ? R.layout.ptrlistview_nullcontent : R.layout.preloading_view, null);
            // Its height is the list's current height so it fills the screen; before the list is
            // laid out getHeight returns 0.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
            return view;
        }
        // The tag marks a real result row; status views carry no tag, so a recycled status view is
        // never reused to show a brand.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(activity, R.layout.item_fair_brand, null);
            convertView.setTag(Boolean.TRUE);
        }
        TextView name = convertView.findViewById(R.id.cp_list_item_name);
        String brandName = entity.getBrand_name();
        // Both sides are lowercased, so the search "ni" matches "Nike" at index 0; the span below
        // then covers searchString.length() characters, tinting "Ni".
        int start = brandName.toLowerCase().indexOf(activity.searchString.toLowerCase());
        if (start != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(brandName);
            style.setSpan(new ForegroundColorSpan(selectColor), start, start + activity.searchString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            name.setText(style);
        } else {
            name.setText(brandName);
        }
        // Glide replaces any earlier load on this recycled image view, so a fast scroll does not
        // leave an older logo in place.
        Glide.with(activity).load(entity.getBrand_logo()).into((ImageView) convertView.findViewById(R.id.iv_head));
        return convertView;
    }

    public void setList(List<BrandEntity> list) {
        this.list = list;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }
}
