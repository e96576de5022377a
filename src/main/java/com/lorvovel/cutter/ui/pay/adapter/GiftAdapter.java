/*
 * Fills one ListView row per GiftEntity from the item_gift layout: the first picture, the name,
 * the current price wrapped in fixed text, and the count. A divider separates rows but is left off
 * the last one. Rows are recycled through a ViewHolder stored in each view's tag. Every bind
 * re-attaches a click that opens WebActivity with the gift's url and name. One typeface loaded
 * from assets in the constructor styles the price text of each newly inflated row.
 */
package com.lorvovel.cutter.ui.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.entity.GiftEntity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
    private Activity activity;
    private List<GiftEntity> list;
    /**
     * Loaded once per adapter and reused for every inflated row, so no asset is read per row.
     */
    private Typeface tf;

    private static class ViewHolder {
        private ImageView iv_img;
        private TextView tv_gift_name;
        private TextView tv_gift_price;
        private TextView tv_gift_num;
        private View v_divider;
    }

    public GiftAdapter(Activity activity, List<GiftEntity> list) {
        this.list = list;
        this.activity = activity;
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GiftEntity getItem(int position) {
        // Gives null rather than throwing for positions past the end; with 2 gifts, getItem(2) is
        // null. getView uses the result directly, so callers must stay below getCount.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable when items are added, removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GiftEntity giftEntity = getItem(position);
        ViewHolder viewHolder;
        // A tagless view has no holder to reuse, so a new row is inflated instead.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_gift, null);
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_gift_name = convertView.findViewById(R.id.tv_gift_name);
            viewHolder.tv_gift_price = convertView.findViewById(R.id.tv_gift_price);
            viewHolder.tv_gift_num = convertView.findViewById(R.id.tv_gift_num);
            viewHolder.v_divider = convertView.findViewById(R.id.v_divider);
            // Applied only at inflation, because a recycled row keeps the typeface it was given.
            viewHolder.tv_gift_price.setTypeface(tf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first picture is shown; an empty picture list starts no load and clears the
        // image view.
        if (giftEntity.getGift_pic().size() > 0) {
            // Calling into on a reused view replaces its previous Glide request. A picture still
            // loading for an older row therefore cannot appear on this one.
            Glide.with(activity)
                    .load((String) giftEntity.getGift_pic().get(0))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(viewHolder.iv_img);
        } else {
            Glide.with(activity).clear(viewHolder.iv_img);
            viewHolder.iv_img.setImageDrawable(null);
        }
        viewHolder.tv_gift_name.setText(giftEntity.getGift_name());
        // The current price sits between two fixed text fragments, and its value is concatenated
        // as given.
        viewHolder.tv_gift_price.setText("\u4ef7\u503c" + giftEntity.getCurrent_price() + "\u5143");
        // A count of 3 shows as "x3".
        viewHolder.tv_gift_num.setText("x" + giftEntity.getNum());
        // With 5 gifts, only position 4 hides its divider. The VISIBLE branch restores a divider
        // that a recycled view lost while it was the last row.
        if (position == getCount() - 1) {
            viewHolder.v_divider.setVisibility(View.GONE);
        } else {
            viewHolder.v_divider.setVisibility(View.VISIBLE);
        }
        // Attached anew on every bind so the click reflects the gift currently shown, not one from
        // the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url", giftEntity.getGift_url());
                intent.putExtra("title", giftEntity.getGift_name());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    public List<GiftEntity> getList() {
        // Hands out the adapter's own list object, so edits through it affect the rows after the
        // next refresh.
        return list;
    }

    public void setList(List<GiftEntity> list) {
        // Swaps the reference without notifying the ListView, so the caller must call
        // notifyDataSetChanged afterwards.
        this.list = list;
    }
}
