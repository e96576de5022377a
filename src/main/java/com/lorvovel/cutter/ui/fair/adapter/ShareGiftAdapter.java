/*
 * Shows gifts from a Present list as rows and lets the user pick one. Each row shows a check or
 * uncheck icon, the gift name with its count and an image loaded by Glide. Tapping a row stores
 * its position and redraws the list so that only that row shows as checked. getSelectItem reports
 * the pick, and it is -1 while nothing is chosen.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.fair.model.Present;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 分享时选择对应的礼品
 */
public class ShareGiftAdapter extends BaseAdapter {
    
	private List<Present> list;
    private Activity activity;
    /**
     * -1 matches no position, so no row starts checked.
     */
    private int selectItem = -1;
    private int isNullView =0;

    public ShareGiftAdapter(Activity activity, List<Present> list) {
        this.list = list;
        this.activity = activity;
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

    static class ViewHolder {
    	 ImageView iv_select;
         ImageView iv_img;
         TextView tv_gift_name;
         View view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ViewHolder viewHolder;
    	 final Present present = list.get(position);
        // A new row is inflated and its views cached in a ViewHolder tag. A recycled row reuses
        // the tag and skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_list_share_gift,null);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);
            viewHolder.view = (View) convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       
        if(position == selectItem){
        	viewHolder.iv_select.setImageResource(R.drawable.icon_fair_check);
        }else{
        	viewHolder.iv_select.setImageResource(R.drawable.icon_fair_uncheck);
        }
     
        // For example, gifts_name "Mug" and gifts_nums 2 read "Mugx2".
        viewHolder.tv_gift_name.setText(present.gifts_name+"x"+present.gifts_nums);
        Glide.with(activity).load(present.gifts_img).into(viewHolder.iv_img);
        
        
        // The listener is replaced on each call so a recycled row selects its current position,
        // not the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem = position;
				notifyDataSetChanged(); 
			}
		});
        // Hides the divider under the last row. With 3 gifts, rows 0 and 1 show it and row 2 does
        // not.
        if(position < list.size()-1){
        	viewHolder.view.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.view.setVisibility(View.GONE);
        }
        return convertView;
    }

	public List<Present> getList() {
		return list;
	}

	/**
	 * Swaps in a new list without notifying the view and keeps the old selectItem position.
	 */
	public void setList(List<Present> list) {
		this.list = list;
	}

	public int getIsNullView() {
		return isNullView;
	}

	public void setIsNullView(int isNullView) {
		this.isNullView = isNullView;
	}

	/**
	 * Position of the checked row, or -1 if no row has been tapped.
	 */
	public int getSelectItem() {
		return selectItem;
	}


}
