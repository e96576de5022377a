/*
 * Feeds a RecyclerView with the user's tickets, or with a single status row when the ticket list
 * is empty. getItemViewType picks the row kind from the list size and loadState,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills ticket rows. For
 * each ticket, its overdue state, type and refund flag choose the banner image and height, the
 * labels, the stamp and the barcode. Banner and barcode sizes are computed once in the constructor
 * from the activity's screen width. The list reference is kept as given and read on every call.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.fair.MyTicketActivity;
import com.lorvovel.cutter.ui.fair.TicketDetailActivity;
import com.lorvovel.cutter.ui.my.model.Ticket;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyTicketActivity activity;
    private List<Ticket> list;
    /**
     * 0 selects the preloading row, 1 the empty-content row, and any other value the failure row.
     * It is read only while the list is empty.
     */
    private int loadState;

    private int bannerW;
    private int bannerH;
    private int barCodeW;
    private int barCodeH;
    private int bannerGrayH;
    private RequestOptions requestOptions;
    public MyTicketAdapter(MyTicketActivity activity, List<Ticket> list){
        this.activity = activity;
        this.list = list;
        // The banner spans the screen width less 30dp. For example, widthPixels 1080 and a
        // conversion of 90 give bannerW 990, bannerH 990/2.2 = 450 and bannerGrayH 990/2.6538463 ≈
        // 373 after truncation.
        bannerW = activity.widthPixels - DensityUtil.convertDpToPixel(30,activity);
        bannerH = (int) ((bannerW) / 2.2f);
        // The barcode bitmap is as wide as the banner and a fixed 92dp tall.
        barCodeW = activity.widthPixels - DensityUtil.convertDpToPixel(30,activity);
        barCodeH = DensityUtil.convertDpToPixel(92,activity);
        bannerGrayH =(int) ((bannerW)/2.6538463f);
        // White is shown while a banner loads and if it fails. DiskCacheStrategy.ALL keeps both
        // source and transformed images on disk.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.WHITE)
                .error(R.color.WHITE);
    }

    /**
     * Only stores the state. It takes effect when the RecyclerView next asks for item view types.
     */
    public void setLoadState(int loadState){
        this.loadState = loadState;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 to 3 come from getItemViewType for an empty list and share one plain holder,
        // differing only in layout. Any other type gets a ticket row.
        if (viewType==1){
            View view = LayoutInflater.from(activity).inflate(R.layout.preloading_view, parent, false);
           return new NoContentPlaceHolder(view);
        }else if (viewType==2){
            View view = LayoutInflater.from(activity).inflate(R.layout.ptrlistview_nullcontent, parent, false);
            return new NoContentPlaceHolder(view);
        }else if (viewType==3){
            View view = LayoutInflater.from(activity).inflate(R.layout.ptrlistview_failloading, parent, false);
            return new NoContentPlaceHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_my_ticket, parent, false);
        return new MViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Ticket rows are the only MViewHolder instances, so every other holder is a status row.
        if (holder instanceof MViewHolder){
            final Ticket ticket = list.get(position);
            Ticket.UserData user_data = ticket.user_data;
            MViewHolder mViewHolder = (MViewHolder) holder;
            // The banner's params are edited in place and reapplied at the end of binding, so the
            // width and the height set in either branch take effect together.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewHolder.iv_banner.getLayoutParams();
            layoutParams.width = bannerW;

            int overdue_state = ticket.overdue_state;
            int ticket_type = ticket.ticket_type;
            int is_recede = ticket.is_recede;
            // overdue_state 0 takes the full-height banner with ticket info and barcode. Any other
            // value is handled as expired.
            if (overdue_state == 0){
                layoutParams.height = bannerH;
                // ticket_type 1 gets the VIP banner, label, colours and deposit text. Every other
                // type falls to the ordinary-ticket branch.
                if (ticket_type == 1){
                    Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(user_data.vip_banner).into(mViewHolder.iv_banner);
                    mViewHolder.tv_ticket_type.setText(R.string.vip_ticket);
                    mViewHolder.tv_ticket_type.setTextColor(activity.getResources().getColor(R.color.lorvovel_color));
                    mViewHolder.tv_deposit_state.setBackgroundResource(R.drawable.bg_round_lorvovel_color);
                    mViewHolder.tv_deposit_state.setText("请至活动现场退押金");

                    // With is_recede 1 the stamp appears. startAnimation is cleared after the
                    // first play, so rebinding the same ticket shows the stamp without animating
                    // again.
                    if (is_recede == 1){
                        if (ticket.startAnimation){
                            UIUtils.stampAnimator(mViewHolder.iv_stamp);
                            ticket.startAnimation = false;
                        }else {
                            mViewHolder.iv_stamp.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Hidden explicitly because a recycled row may still show a previous
                        // ticket's stamp.
                        mViewHolder.iv_stamp.setVisibility(View.INVISIBLE);
                    }

                }else { //普通票
                    Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(user_data.common_banner).into(mViewHolder.iv_banner);
                    mViewHolder.tv_ticket_type.setText(R.string.normal_ticket);
                    mViewHolder.tv_ticket_type.setTextColor(activity.getResources().getColor( R.color.orange_2));
                    mViewHolder.tv_deposit_state.setBackgroundResource(R.drawable.bg_round_orange_color);
                    mViewHolder.tv_deposit_state.setText("门票不可退");
                    mViewHolder.iv_stamp.setVisibility(View.INVISIBLE);
                }

                // The logged-in user's phone is masked to its first three and last four
                // characters. For example, 12345678901 becomes 123****8901, and the same number
                // appears on every ticket.
                String phone = String.valueOf(PhoneApplication.getInstance().getUserEntity().getPhone());
                mViewHolder.tv_phone.setText(phone.substring(0,3)+"****"+phone.substring(phone.length()-4,phone.length()));
                StringUtils.setTextFont(mViewHolder.tv_phone);

                // Visibilities are reset on each bind, since a recycled row may last have shown an
                // expired ticket.
                mViewHolder.rl_banner_cover.setVisibility(View.VISIBLE);
                mViewHolder.ll_back_stamp_tip.setVisibility(View.GONE);
                mViewHolder.ll_old_stamp.setVisibility(View.INVISIBLE);
                mViewHolder.rl_ticket_info.setVisibility(View.VISIBLE);

                // Without a code, the barcode image and text are cleared so a recycled row does
                // not keep a previous ticket's barcode.
                if (StringUtils.isNotEmpty(ticket.tickets_code)){
                    mViewHolder.iv_code.setImageBitmap(ZxingUtil.createBarcode(activity, ticket.tickets_code, barCodeW,barCodeH, false));
                    mViewHolder.tv_bar_code.setText(StringUtils.getBarCodeStr(ticket.tickets_code));
                }else {
                    mViewHolder.iv_code.setImageBitmap(null);
                    mViewHolder.tv_bar_code.setText("");
                }

                mViewHolder.tv_ticket_tip.setText(ticket.str);

            }else{ //已经过期
                // Expired tickets use the shorter grey-banner height and the banner_expire image,
                // whatever their type.
                layoutParams.height = bannerGrayH;

                mViewHolder.rl_banner_cover.setVisibility(View.INVISIBLE);
                mViewHolder.rl_ticket_info.setVisibility(View.GONE);

                Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(user_data.banner_expire).into(mViewHolder.iv_banner);

                if (ticket_type == 1){
                    // For an expired VIP ticket, is_recede 1 shows the old stamp. Otherwise the
                    // tip row is shown and opens TicketDetailActivity with this ticket under the
                    // "ticket" extra.
                    if (is_recede == 1){
                        mViewHolder.ll_old_stamp.setVisibility(View.VISIBLE);
                        mViewHolder.ll_back_stamp_tip.setVisibility(View.GONE);
                    }else {
                        mViewHolder.ll_old_stamp.setVisibility(View.INVISIBLE);
                        mViewHolder.ll_back_stamp_tip.setVisibility(View.VISIBLE);
                        // Registered on each such bind so the captured ticket matches the row's
                        // current position.
                        mViewHolder.ll_back_stamp_tip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(activity, TicketDetailActivity.class);
                                intent.putExtra("ticket",ticket);
                                activity.startActivity(intent);
                            }
                        });
                    }
                }else {
                    mViewHolder.ll_old_stamp.setVisibility(View.INVISIBLE);
                    mViewHolder.ll_back_stamp_tip.setVisibility(View.GONE);
                }
            }
            // Reapplying the params makes the new banner size take effect.
            mViewHolder.iv_banner.setLayoutParams(layoutParams);

        }else{
            NoContentPlaceHolder noContentHolder = (NoContentPlaceHolder) holder;
            // Only the failure row gets a click handler. Tapping its text asks the activity to
            // load again through loadData(true).
            if(getItemViewType(position)== 3 ){
               TextView tv_fail = (TextView) noContentHolder.itemView.findViewById(R.id.tv_fail);
               tv_fail.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       activity.loadData(true);
                   }
               });
            }
        }

    }
    @Override
    public int getItemViewType(int position) {
        // An empty list yields exactly one status row whose type follows loadState. A non-empty
        // list uses type 4 for every position.
        if (list.size()==0){
            if (loadState==0){
                return 1;
            }else if(loadState == 1){
                return 2;
            }else {
                return 3;
            }
        }
        return 4;
    }
    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the status row has a slot. For example, sizes 0, 1 and 5
        // give 1, 1 and 5.
        return list.size()==0?1:list.size();
    }

    /**
     * Holds one ticket row's views, filled by ButterKnife from the ids below when the holder is
     * constructed.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView iv_banner;
        @BindView(R.id.rl_banner_cover)
        RelativeLayout rl_banner_cover;
        @BindView(R.id.rl_ticket_info)
        RelativeLayout rl_ticket_info;

        @BindView(R.id.tv_ticket_type)
        TextView tv_ticket_type;
        @BindView(R.id.tv_deposit_state)
        TextView tv_deposit_state;
        @BindView(R.id.tv_phone)
        TextView tv_phone;

        @BindView(R.id.ll_bar_code)
        LinearLayout ll_bar_code;
        @BindView(R.id.iv_code)
        ImageView iv_code;
        @BindView(R.id.tv_bar_code)
        TextView tv_bar_code;
        @BindView(R.id.tv_ticket_tip)
        TextView tv_ticket_tip;

        @BindView(R.id.iv_stamp)
        ImageView iv_stamp;
        @BindView(R.id.ll_old_stamp)
        LinearLayout ll_old_stamp;
        @BindView(R.id.ll_back_stamp_tip)
        LinearLayout ll_back_stamp_tip;
        @BindView(R.id.ll_back_stamp)
        LinearLayout ll_back_stamp;


        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for any of the three status layouts. It keeps no view references, so views are looked
     * up from itemView when needed.
     */
    public class NoContentPlaceHolder extends RecyclerView.ViewHolder {
        public NoContentPlaceHolder(View itemView) {
            super(itemView);
        }
    }
}
