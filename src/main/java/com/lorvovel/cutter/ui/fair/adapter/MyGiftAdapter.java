/*
 * RecyclerView adapter for MyGiftActivity's list of gifts. When the list is empty it shows a
 * single placeholder row chosen by loadState: preloading, empty with an optional help link, or
 * failure with a retry. Otherwise it shows one MViewHolder per Gift, styled by status. A status-0
 * row sends a pickup-code request through UserUdp. getGift then shows the code as a barcode
 * dialog, and a later call with toStamp set animates a stamp inside that same dialog;
 * giftCodeDialogDismiss closes it. Status-2 rows show the shipping address and open
 * AddressActivity with request code 2.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.ui.fair.MyGiftActivity;
import com.lorvovel.cutter.ui.fair.model.Gift;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyGiftActivity activity;
    private List<Gift> list;
    /**
     * The most recent dialog built by getGift. Stamp calls and giftCodeDialogDismiss both act on
     * this one.
     */
    private AlertDialog dialog;
    /**
     * When this is non-empty, the empty-list row shows a help link that opens this URL.
     */
    private String helpUrl;

    /**
     * The barcode size is computed once: the screen width minus the pixel value for 70dp, by a
     * height of 92dp.
     */
    private int barCodeW;
    private int barCodeH;
    /**
     * Read only when the list is empty: 0 means preloading, 1 means loaded but empty, and any
     * other value means loading failed.
     */
    private int loadState;
    private RequestOptions requestOptions;

    public MyGiftAdapter(MyGiftActivity activity, List<Gift> list) {
        this.activity = activity;
        this.list = list;
        barCodeW = activity.widthPixels - DensityUtil.convertDpToPixel(70.0F, activity);
        barCodeH = DensityUtil.convertDpToPixel(92.0F, activity);

        // White placeholder and error drawables fill the image slot before loading finishes or
        // when it fails, and all image variants are cached on disk.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.WHITE)
                .error(R.color.WHITE);
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 1 to 3 come from getItemViewType for the empty-list placeholders, and any other
        // type (4) gets a gift row.
        if (viewType == 1) {
            View preloading_view = LayoutInflater.from(activity).inflate(R.layout.preloading_view, viewGroup, false);
            return new NoContentPlaceHolder(preloading_view);
        } else if (viewType == 2) {
            View ptrlistview_nullcontent = LayoutInflater.from(activity).inflate(R.layout.gift_nullcontent, viewGroup, false);
            return new NoContentPlaceHolder(ptrlistview_nullcontent);
        } else if (viewType == 3) {
            View ptrlistview_failloading = LayoutInflater.from(activity).inflate(R.layout.ptrlistview_failloading, viewGroup, false);
            return new NoContentPlaceHolder(ptrlistview_failloading);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_my_gift, viewGroup, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int currentGiftIndex) {
        if (viewHolder instanceof MViewHolder) {
            final Gift gift = list.get(currentGiftIndex);
            MViewHolder holder = (MViewHolder) viewHolder;
            Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(gift.gifts_img).into(holder.iv_gift);
            holder.tv_gift_name.setText(gift.gifts_name);
            int status = gift.status;
            holder.tv_gift_tip.setText(gift.source_title);
            holder.tv_gift_status.setText(gift.status_name);
            // Only status 0 enables the button and gives it a listener. For other statuses a
            // recycled view may keep an earlier listener, but setEnabled(false) stops it from
            // firing.
            if (status == 0) {
                holder.tv_gift_status.setEnabled(true);
                holder.tv_gift_status.setTextColor(activity.getResources().getColor(R.color.WHITE));
                holder.tv_gift_status.setBackgroundResource(R.drawable.bg_round_red3);
                holder.tv_gift_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index is sent along with the prize id, and the returned request
                        // id is registered with the activity through addUdpHttp.
                        long req = UserUdp.getInstance().getMyGiftsCode(gift.prizes_id, currentGiftIndex, activity);
                        activity.addUdpHttp(req);
                    }
                });
            } else if (status == 2) {
                holder.tv_gift_status.setEnabled(false);
                holder.tv_gift_status.setTextColor(activity.getResources().getColor(R.color.gray_3));
                holder.tv_gift_status.setBackgroundResource(R.drawable.yellow_round_bg);
            } else {
                holder.tv_gift_status.setEnabled(false);
                holder.tv_gift_status.setTextColor(activity.getResources().getColor(R.color.gray_3));
                holder.tv_gift_status.setBackgroundResource(R.drawable.bg_round_gray2);
            }
            // Status 2 swaps the v_status_0 block for the address block.
            if (status == 2) {
                holder.ll_status_2.setVisibility(View.VISIBLE);
                holder.v_status_0.setVisibility(View.GONE);
                // The address counts as present only when ship_address is non-null and its address
                // text is non-empty; otherwise the add-address prompt is shown.
                if (gift.ship_address != null && StringUtils.isNotEmpty(gift.ship_address.getAddress())) {
                    holder.ll_address_null.setVisibility(View.GONE);
                    holder.ll_address.setVisibility(View.VISIBLE);
                    holder.tv_name.setText(gift.ship_address.getName() + "          " + StringUtils.hidePhoneNum(gift.ship_address.getPhone()));
                    holder.tv_gift_address.setText(gift.ship_address.getAddress());
                } else {
                    holder.ll_address_null.setVisibility(View.VISIBLE);
                    holder.ll_address.setVisibility(View.GONE);
                }
            } else {
                holder.ll_status_2.setVisibility(View.GONE);
                holder.v_status_0.setVisibility(View.VISIBLE);
            }
            holder.tv_gift_num.setText("x" + gift.gifts_num);
            holder.tv_time.setText("领取时间：" + gift.start_time + "至" + gift.end_time);
            holder.tv_address.setText("领取地点：" + gift.address);

            // Set on every row but reachable only for status 2, where ll_status_2 is visible.
            // prizes_id is stored on the activity before launching, because the intent carries
            // only the select flag.
            holder.ll_status_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.prizes_id = gift.prizes_id;
                    Intent intent = new Intent(activity, AddressActivity.class);
                    intent.putExtra("select", true);
                    activity.startActivityForResult(intent, 2);
                }
            });

        } else {
            final NoContentPlaceHolder holder = (NoContentPlaceHolder) viewHolder;
            // The type is recomputed from the current loadState so that the matching listener is
            // attached.
            int viewType = getItemViewType(currentGiftIndex);
            if (viewType == 3) {
                TextView tv_fail = holder.itemView.findViewById(R.id.tv_fail);
                tv_fail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.reLoadData();
                    }
                });
            } else if (viewType == 2) {
                LinearLayout ll_gift_help = holder.itemView.findViewById(R.id.ll_gift_help);
                if (StringUtils.isNotEmpty(helpUrl)) {
                    ll_gift_help.setVisibility(View.VISIBLE);
                    ll_gift_help.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(activity, WebActivity.class);
                            intent.putExtra("url", helpUrl);
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    ll_gift_help.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an empty list with loadState 1 gives type 2, the empty row, while a
        // non-empty list gives type 4 at every position.
        if (list.size() == 0) {
            if (loadState == 0) {
                return 1;
            } else if (loadState == 1) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 4;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder can be drawn.
        return list.size() == 0 ? 1 : list.size();
    }

    public void giftCodeDialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With toStamp false, this builds a new barcode dialog for list.get(index). With toStamp true,
     * it only animates iv_stamp in the dialog from an earlier call, so that earlier call must have
     * happened.
     */
    public void getGift(String code, int index, boolean toStamp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog));
        if (!toStamp) {
            dialog = builder.create();
            // The window is set to full brightness while the code is shown; the dismiss listener
            // below passes -1 and clears the activity's gift index.
            StringUtils.setWindowBrightness(activity, 1.0F);
            View v = LayoutInflater.from(activity).inflate(R.layout.dialog_get_gift, null);
            TextView tv_title = v.findViewById(R.id.tv_title);
            ImageView iv_code = v.findViewById(R.id.iv_code);
            TextView tv_bar_code = v.findViewById(R.id.tv_bar_code);
            TextView tv_know = v.findViewById(R.id.tv_know);
            tv_title.setText("领取" + list.get(index).gifts_name);
            iv_code.setImageBitmap(ZxingUtil.createBarcode(activity, code, barCodeW, barCodeH, false));
            tv_bar_code.setText(StringUtils.getBarCodeStr(code));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.setGiftIndex(-1);
                    StringUtils.setWindowBrightness(activity, -1.0F);
                }
            });
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            // show runs before setContentView because AlertDialog installs its own content when
            // first shown, so the custom view must replace it afterwards. The window gravity and
            // layout are likewise set after show.
            dialog.show();
            dialog.setContentView(v);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Looks up iv_stamp in the dialog_get_gift view that was installed earlier.
            ImageView iv_stamp = dialog.findViewById(R.id.iv_stamp);
            UIUtils.stampAnimator(iv_stamp);
        }
    }

    /**
     * Holder for the placeholder rows. Their child views are looked up at bind time instead.
     */
    public class NoContentPlaceHolder extends RecyclerView.ViewHolder {

        public NoContentPlaceHolder(View itemView) {
            super(itemView);
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        ImageView iv_gift;
        @BindView(R.id.tv_gift_name)
        TextView tv_gift_name;
        @BindView(R.id.tv_gift_status)
        TextView tv_gift_status;
        @BindView(R.id.tv_gift_tip)
        TextView tv_gift_tip;
        @BindView(R.id.tv_gift_num)
        TextView tv_gift_num;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.v_status_0)
        View v_status_0;
        @BindView(R.id.ll_status_2)
        LinearLayout ll_status_2;
        @BindView(R.id.ll_address_null)
        LinearLayout ll_address_null;
        @BindView(R.id.ll_address)
        LinearLayout ll_address;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_gift_address)
        TextView tv_gift_address;

        public MViewHolder(View itemView) {
            super(itemView);
            // Butter Knife fills the @BindView fields here through
            // MyGiftAdapter$MViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
