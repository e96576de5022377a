/*
 * Fills one ListView row per GiftEntity from the item_gift2 layout: the first picture, the name,
 * the spec text and the count. A divider shows under every row but the last. Row views are reused
 * through a ViewHolder kept in each view's tag. Each bind re-attaches a click listener that opens
 * WebActivity with the gift's url and name. The typeface read from assets once in the constructor
 * is applied to the spec text when a row is first inflated.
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

public class Gift2Adapter extends BaseAdapter {
    private Activity activity;
    private List<GiftEntity> list;
    /**
     * Created once per adapter and shared by every row, so inflating a row needs no asset read.
     */
    private Typeface tf;

    private static class ViewHolder {
        private ImageView iv_img;
        private TextView tv_gift_name;
        private TextView tv_gift_price;
        private TextView tv_gift_num;
        private View v_divider;
    }

    public Gift2Adapter(Activity activity, List<GiftEntity> list) {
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
        // Positions past the end give null instead of throwing; with 3 gifts, getItem(3) is null.
        // getView uses the result without a check, so it must only be called with positions below
        // getCount.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GiftEntity giftEntity = getItem(position);
        ViewHolder viewHolder;
        // A view without a tag carries no holder to reuse, so a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_gift2, null);
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_gift_name = convertView.findViewById(R.id.tv_gift_name);
            viewHolder.tv_gift_price = convertView.findViewById(R.id.tv_gift_price);
            viewHolder.tv_gift_num = convertView.findViewById(R.id.tv_gift_num);
            viewHolder.v_divider = convertView.findViewById(R.id.v_divider);
            // The typeface is set only on inflation, because reused views already carry it.
            viewHolder.tv_gift_price.setTypeface(tf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first picture is shown; with none, any earlier load is cleared and the image
        // view is emptied.
        if (giftEntity.getGift_pic().size() > 0) {
            // Glide ties this load to the activity's lifecycle. A new into call on a recycled view
            // replaces that view's earlier request, so an older picture does not land on the wrong
            // row.
            Glide.with(activity)
                    .load((String) giftEntity.getGift_pic().get(0))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(viewHolder.iv_img);
        } else {
            Glide.with(activity).clear(viewHolder.iv_img);
            viewHolder.iv_img.setImageDrawable(null);
        }
        viewHolder.tv_gift_name.setText(giftEntity.getGift_name());
        // The price view shows the spec text here, not a number.
        viewHolder.tv_gift_price.setText(giftEntity.getGift_spec());
        // A count of 2 shows as "x2".
        viewHolder.tv_gift_num.setText("x" + giftEntity.getNum());
        // With 4 gifts, only position 3 hides its divider. The explicit VISIBLE branch undoes a
        // hide left on a recycled view that was the last row before.
        if (position == getCount() - 1) {
            viewHolder.v_divider.setVisibility(View.GONE);
        } else {
            viewHolder.v_divider.setVisibility(View.VISIBLE);
        }
        // Re-set on each bind so the click uses the gift now shown, not the one the recycled view
        // showed before.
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
        // Returns the adapter's own list, not a copy, so changes made through it show after the
        // next refresh.
        return list;
    }

    public void setList(List<GiftEntity> list) {
        // Replaces the reference only. The caller must call notifyDataSetChanged for the ListView
        // to redraw.
        this.list = list;
    }
}
