/*
 * Backs a search-result ListView with a list of City entries, where a null entry stands for a
 * full-height placeholder row. Placeholders show a no-match message when isNullView is 1 and a
 * loading view otherwise. City rows reuse a tagged ViewHolder, color the first case-insensitive
 * match of the activity's searchString, and pass the city to activity.dismiss with code 0 on
 * click. setList only swaps the backing list and does not notify the ListView.
 */
package com.lorvovel.cutter.frame.citypicker.adapter;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.citypicker.CityPickerActivity;
import com.lorvovel.cutter.frame.citypicker.model.City;

import java.util.List;

/**
 * 城市列表适配器
 */

public class CitySearchAdapter extends BaseAdapter {

    private List<City> list;
    private int selectItem = 0;
    /**
     * A value of 1 picks the no-match layout for null entries; any other value picks the loading
     * layout.
     */
    private int isNullView = 0;
    private CityPickerActivity activity;
    /**
     * Resolved once in the constructor and reused for every match highlight.
     */
    private int selectColor;

    public CitySearchAdapter(CityPickerActivity cityPickerActivity, List<City> list) {
        this.list = list;
        activity = cityPickerActivity;
        selectColor = cityPickerActivity.getResources().getColor(R.color.orange_1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final City city = list.get(position);
        if (city == null) {
            if (isNullView == 1) {
//            没有匹配到结果，提示
                convertView = View.inflate(activity, R.layout.ptrlistview_nullcontent, null);
                // A width of -1 is MATCH_PARENT, and the height copies lv_list so the message
                // fills the list area.
                convertView.setLayoutParams(new AbsListView.LayoutParams(-1, activity.lv_list.getHeight()));

            } else {
//            分页加载中的提示
                convertView = View.inflate(activity, R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(-1, activity.lv_list.getHeight()));
            }
        } else {
            ViewHolder holder = null;
            // Placeholder views carry no tag, so a recycled placeholder is inflated anew rather
            // than cast to a ViewHolder.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.cp_list_item_search, null);
                holder.cp_list_item_name = (TextView) convertView
                        .findViewById(R.id.cp_list_item_name);
                convertView.setTag(holder);
            } else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Plain text is set first so a reused view drops any earlier highlight when this name
            // has no match.
            holder.cp_list_item_name.setText(city.getName());
            if (city.getName().toLowerCase().indexOf(activity.searchString.toLowerCase()) != -1) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(city.getName());
                // For the name "Shanghai" and the search "hai", the lowercased index is 5, so the
                // span covers 5 to 8.
                spannableString.setSpan(new ForegroundColorSpan(selectColor),
                        city.getName().toLowerCase().indexOf(activity.searchString.toLowerCase()), city.getName().toLowerCase().indexOf(activity.searchString.toLowerCase()) + activity.searchString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.cp_list_item_name.setText(spannableString);

            }
            // The listener is set on every bind so a recycled row dismisses with its current city.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity.dismiss(0, city);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView cp_list_item_name;

    }
    public List<City> getList() {
        return list;
    }

    public void setList(List<City> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }
}
