/*
 * Supplies the item views for an XMarqueeView that scrolls through gift records (Gift2Entity).
 * Each bind fills the gift picture, the title, and the info text, which is prefixed with the time
 * elapsed since add_time. It also wires a lottery button that opens WebActivity at lottery_url for
 * a logged-in user, and sets a badge from prize_num. lottery_url and prize_num are shared by all
 * items and are changed only through their setters.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.Gift2Entity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nys.xmarqueeview.XMarqueeView;
import com.nys.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<Gift2Entity> {
    private Context mContext;
    /**
     * Shared by every item's lottery button.
     */
    private String lottery_url = "";
    /**
     * Shown in each item's badge until setPrize_num replaces it.
     */
    private long prize_num = 3;

    public MarqueeViewAdapter(List<Gift2Entity> datas, Context context) {
        super(datas);
        this.mContext = context;

    }

    @Override
    public View onCreateView(XMarqueeView marqueeView) {
        // Inflating with a null parent means the root layout params from the XML are not applied
        // here.
        return LayoutInflater.from(marqueeView.getContext()).inflate(R.layout.item_marqueeview, null);
    }

    @Override
    public void onBindView(View viewroot, View view, final int position) {
        // mDatas is the list passed to the XMarqueeViewAdapter constructor.
        final Gift2Entity entity = mDatas.get(position);
        ImageView iv_gift_pic = view.findViewById(R.id.iv_gift_pic);
        TextView tv_gift_title = view.findViewById(R.id.tv_gift_title);
        TextView tv_gift_info = view.findViewById(R.id.tv_gift_info);
        TextView tv_lottery = view.findViewById(R.id.tv_lottery);
        TextView tv_lottery_tip = view.findViewById(R.id.tv_lottery_tip);

        // The image is center-cropped first, and only then are its corners rounded to a 10 px
        // radius, so the rounding applies to the cropped shape.
        Glide.with(mContext).load(entity.getGift_pic()).apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(10))).into(iv_gift_pic);
        tv_gift_title.setText(entity.getGift_title());
        // add_time is multiplied by 1000L to turn seconds into milliseconds in long arithmetic,
        // and the difference from now goes to DateUtil.getDistanceTime.
        tv_gift_info.setText(DateUtil.getDistanceTime(System.currentTimeMillis() - entity.getAdd_time() * 1000L) + entity.getGift_info());

        tv_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false, this handler starts nothing.
                if (StringUtils.isLogin(mContext)) {
                    // 跳转抽奖界面
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebActivity.class);
                    intent.putExtra("url", lottery_url);
                    intent.putExtra("title", mContext.getResources().getString(R.string.lottery));
                    mContext.startActivity(intent);
                }
            }
        });

        // For example, 150 shows "99+", 7 shows "7", and 0 or any negative count hides the badge
        // as INVISIBLE, so it still keeps its space in the layout.
        if (getPrize_num() > 99) {
            tv_lottery_tip.setText("99+");
            tv_lottery_tip.setVisibility(View.VISIBLE);
        } else if (getPrize_num() > 0) {
            tv_lottery_tip.setVisibility(View.VISIBLE);
            tv_lottery_tip.setText("" + getPrize_num());
        } else {
            tv_lottery_tip.setVisibility(View.INVISIBLE);
        }
    }

    public String getLottery_url() {
        return lottery_url;
    }

    public void setLottery_url(String lottery_url) {
        this.lottery_url = lottery_url;
    }

    public long getPrize_num() {
        return prize_num;
    }

    public void setPrize_num(long prize_num) {
        this.prize_num = prize_num;
    }
}
