/*
 * Shows up to three refund images as square grid cells sized from the available width. When fewer
 * than three are present and isAdd is true, an extra add cell follows them. getCount counts that
 * slot, getItem returns null for it, and getView uses Glide to load the add-picture drawable for
 * null or the LocalMedia path otherwise.
 */
package com.lorvovel.cutter.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class RefundImgAdapter extends BaseAdapter {

    private Context context;
    private List<LocalMedia> list;
    private int itemWidth;
    /**
     * When false, no add cell is appended, so the grid only displays the given images.
     */
    private boolean isAdd;

    public RefundImgAdapter(Context context, List<LocalMedia> list,int maxWith,boolean isAdd,double density) {
        super();
        this.context = context;
        this.list = list;
        this.isAdd = isAdd;
        // Subtracts 30 density units and two 3-unit gaps from maxWith, then divides by three,
        // truncating to int. Example: maxWith 1080 at density 3 gives (1080 - 90 - 18) / 3 = 324.
        itemWidth = (int)((maxWith-30*density-3*2*density)/3);
    }

    /**
     * 适配器条数，不足3张且可添加时多一个添加按钮
     */
    @Override
    public int getCount() {
        // Example: two images with isAdd give 3 cells, the last being the add button; three images
        // give 3 cells and no button; with isAdd false only the images count.
        if (list.size()<3 && isAdd){
            return list.size()+1;
        }
        return list.size();
    }

    /**
     * 获取适配器当前显示数据
     */
    @Override
    public LocalMedia getItem(int position) {
        // The only position past the list is the trailing add slot, which returns null.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * 条目ID即位置
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LocalMedia localMedia = getItem(position);
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_img, null);
            holder = new ViewHolder();
            holder.iv_img= (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        }
        // Size is reapplied on every bind, so every cell, recycled or new, is itemWidth square.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        holder.iv_img.setLayoutParams(linearParams);
        // A null item marks the add slot; Glide loading into the same ImageView replaces any
        // earlier request for a recycled cell.
        if (localMedia==null){
            Glide.with(context).load(R.drawable.icon_add_pictures_click).into(holder.iv_img);
        }else{
            Glide.with(context).load(localMedia.getPath()).into(holder.iv_img);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_img;
    }


    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * Only swaps the reference; getCount reflects the new size once the adapter is notified.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

}
