package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;

/**
 * The selected home tab cell, as two rows of a list the height of the cell: 0 the home icon, 1 the
 * back-to-top icon. PayFragment scrolls between them as the page passes its list.
 */
public class HomeBottomAdapter extends BaseAdapter {
    private static final int[] ICONS = {R.drawable.btn_bottom_home_selected, R.drawable.btn_bottom_home_top};
    private static final String[] NAMES = {"首页", "顶部"};
    private Activity activity;

    public HomeBottomAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_home_bottom, null);
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight()));
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(NAMES[position]);
        return convertView;
    }
}
