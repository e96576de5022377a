/*
 * Shows one order's details, looked up by the "cut_order_id" long extra of the launching intent.
 * onCreate runs init, initView, initData, initRequest and initListener in that order: init reads
 * the id and registers a receiver, initData attaches an empty sub-order adapter, and initRequest
 * sends OrderUdp.getCutOrderInfo through addUdpHttp. The public updataDate takes an OrderEntity
 * and fills every view, first by the order's way (1, 2 or 3), then by tail_order and
 * refund_status, which override the visibilities the way branch set. The same detail request is
 * sent again when the pay-success broadcast arrives and when a child activity returns RESULT_OK,
 * and the receiver is unregistered in onDestroy.
 */
package com.lorvovel.cutter.ui.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.picture.PicturePreview2Activity;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.frame.view.NoScrollListView;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.order.adapter.PayListAdapter;
import com.lorvovel.cutter.ui.order.adapter.RefundImgAdapter;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.lv_list)
    NoScrollListView lv_list;
    @BindView(R.id.ll_continue)
    LinearLayout ll_continue;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.rv_list)
    RelativeLayout rv_list;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_shopowner_name)
    TextView tv_shopowner_name;
    @BindView(R.id.tv_shopowner_phone)
    TextView tv_shopowner_phone;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.iv_shopowner_pic)
    ImageView iv_shopowner_pic;
    @BindView(R.id.iv_shopowner_sign)
    ImageView iv_shopowner_sign;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_fair_discount)
    TextView tv_fair_discount;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_amount_tip)
    TextView tv_amount_tip;
    @BindView(R.id.tv_gift)
    TextView tv_gift;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_xfhf)
    LinearLayout ll_xfhf;
    @BindView(R.id.ll_xfhf_2)
    LinearLayout ll_xfhf_2;
    @BindView(R.id.tv_check_state)
    TextView tv_check_state;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;
    @BindView(R.id.ll_pay_state)
    LinearLayout ll_pay_state;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.rl_gift)
    RelativeLayout rl_gift;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.ll_receipt_pic)
    LinearLayout ll_receipt_pic;
    @BindView(R.id.gv_receipt_pic)
    GridViewForScrollView gv_receipt_pic;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.iv_refund_arrow)
    ImageView iv_refund_arrow;

    /**
     * Kept in a field so onDestroy can unregister the same instance that init registered.
     */
    private OrderDetailBroadcast orderDetailBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);

        // init has to run first because it sets cut_order_id, which initData and initRequest read;
        // initData must also run before updataDate, which fills the adapter it creates.
        init();
        initView();
        initData();
        initRequest();
        initListener();
    }

    private PayListAdapter adapter;
    /**
     * Set once in init from the intent and defaults to 0 when the extra is missing. It keys the
     * detail request, the adapter, the gift request and the PayNumActivity launch.
     */
    private long cut_order_id;
     @Override
    public void init() {

        cut_order_id = getIntent().getLongExtra("cut_order_id",0);
        Log.e("cut_order_id = ", ""+cut_order_id);

         //广播接收者
         IntentFilter intentFilter = new IntentFilter();
         // Any broadcast of this app with this action re-runs initRequest(), so the details are fetched again
         // while this screen is alive.
         String action = "com.lorvovel.cutter.ui.pay.PaySuccessActivity.PaySuccessBroadcast";
         intentFilter.addAction(action);
         orderDetailBroadcast = new OrderDetailBroadcast();
         // Only broadcasts from senders that hold this permission string are delivered, and the
         // null handler means onReceive runs on the main thread.
         registerReceiver(orderDetailBroadcast, intentFilter, "com.lorvovel.cutter.permission.BROADCAST", null);
    }

    @Override
    public void initView() {
        tv_top_title.setText("订单详情");
        StringUtils.setTextFont(tv_total_price,tv_amount);
    }

    @Override
    public void initData() {
        // Starts with an empty list, which updataDate replaces only for way 1 orders that have
        // sub-orders.
        adapter = new PayListAdapter(cut_order_id, 0, density, activity, new ArrayList<>());
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initRequest() {

        // The long returned by the request call is handed to addUdpHttp; onActivityResult repeats
        // these two lines inline instead of calling this method.
        long intent = OrderUdp.getInstance().getCutOrderInfo(cut_order_id, 0, activity);
        addUdpHttp(intent);
    }

    /**
     * Order of steps matters: the way branch sets up ll_continue and ll_xfhf_2, then tail_order
     * may swap them, and refund_status may hide both. Example: way 1 with tail_order 1 ends with
     * ll_continue gone and ll_xfhf_2 shown; add refund_status 1 and both end up gone.
     */
    public void updataDate(OrderEntity orderEntity) {

        showFail(false);

        tv_total_price.setText("¥" + StringUtils.getPrice(orderEntity.getTotal_price()));

        // Way 1 is the only case that keeps the continue-payment button and the sub-order list; it
        // also hides ll_xfhf_2.
        if (orderEntity.getWay() == 1) {//立减活动


            if (orderEntity.getOrder_type() == 2) {

                // fair_discount is shown as plain text followed by fair_discount_red in red, both
                // parsed together as HTML, and only when order_type is 2.
                tv_fair_discount.setText(Html.fromHtml(orderEntity.getFair_discount() + "<font color=#ff4343>" + orderEntity.getFair_discount_red() + "</font>"));

                tv_fair_discount.setVisibility(View.VISIBLE);
            } else {
                tv_fair_discount.setVisibility(View.GONE);

            }

            tv_order_money.setText("单号" + orderEntity.getOrder_num() + " - 立减现金");
            tv_amount.setText("¥" + StringUtils.getPrice(orderEntity.getAmount()));

            ll_continue.setVisibility(View.VISIBLE);
            ll_xfhf_2.setVisibility(View.GONE);

            // getSub_list() is dereferenced without a null check; an empty list hides the whole
            // list container.
            if (orderEntity.getSub_list().size() > 0) {
                adapter.setList(orderEntity.getSub_list());
                adapter.notifyDataSetChanged();
                rv_list.setVisibility(View.VISIBLE);
            } else {
                rv_list.setVisibility(View.GONE);
            }

            // The listener captures this orderEntity, so a later refresh that calls updataDate
            // again installs a new listener with the new data. Request code 1 leads back to
            // onActivityResult, which refetches on RESULT_OK.
            tv_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PayNumActivity.class);
                    intent.putExtra("cut_order_id", cut_order_id);
                    intent.putExtra("brand_id", orderEntity.getBrand_id());
                    intent.putExtra("seller_id", orderEntity.getSeller_id());
                    intent.putExtra("store_id", orderEntity.getStore_id());
                    intent.putExtra("brand_name", orderEntity.getBrand_name());
                    intent.putExtra("store_name", orderEntity.getStore_name());
                    intent.putExtra("brand_logo", orderEntity.getBrand_logo());
                    intent.putExtra("seller_name", orderEntity.getSeller_name());
                    startActivityForResult(intent, 1);
                }
            });


        } else if (orderEntity.getWay() == 2) {


            // Way 2 hides the sub-order list and continue button, shows both ll_xfhf rows, and
            // shows the discount in green as cashback.
            tv_order_money.setText("单号" + orderEntity.getOrder_num() + " - 先返后付");

            rv_list.setVisibility(View.GONE);
            ll_xfhf.setVisibility(View.VISIBLE);
            ll_xfhf_2.setVisibility(View.VISIBLE);

            ll_continue.setVisibility(View.GONE);

            tv_amount.setText("¥" + StringUtils.getPrice(orderEntity.getDiscount()));
            tv_amount.setTextColor(getResources().getColor(R.color.text_green_color));

            tv_amount_tip.setText("支付宝返现");
            tv_amount_tip.setTextColor(getResources().getColor(R.color.text_green_color));

            tv_check_state.setText(orderEntity.getCheck_state_arr().getTitle());
            // Color.parseColor throws IllegalArgumentException if the server color string is not a
            // parsable color, which would stop updataDate partway.
            tv_check_state.setTextColor(Color.parseColor(orderEntity.getCheck_state_arr().getColor()));

            tv_pay_state.setText(orderEntity.getPay_state_arr().getTitle());
            tv_pay_state.setTextColor(Color.parseColor(orderEntity.getPay_state_arr().getColor()));


            // The gift row is opened only when the first sub-order has gift_num above 0; otherwise
            // ll_gift keeps whatever visibility it already had.
            if (orderEntity.getSub_list().size() > 0 &&
                    orderEntity.getSub_list().get(0).getGift_num() > 0) {
                ll_gift.setVisibility(View.VISIBLE);
                tv_gift.setText("x" + orderEntity.getSub_list().get(0).getGift_num());

                rl_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the gifts of the first sub-order only, matching the count shown
                        // in tv_gift.
                        OrderUdp.getInstance().getOrderSubGift(density, cut_order_id, orderEntity.getSub_list().get(0).getOrder_sub_id(), activity);
                    }
                });

            }

        } else if (orderEntity.getWay() == 3) {

            // Way 3 is laid out like way 2, except the discount is shown in black as already
            // applied, the pay-state row is hidden and the receipt pictures are shown.
            tv_order_money.setText("单号" + orderEntity.getOrder_num() + " - 自助返现");

            rv_list.setVisibility(View.GONE);
            ll_xfhf.setVisibility(View.VISIBLE);
            ll_xfhf_2.setVisibility(View.VISIBLE);

            ll_continue.setVisibility(View.GONE);

            tv_amount.setText("¥" + StringUtils.getPrice(orderEntity.getDiscount()));
            tv_amount.setTextColor(getResources().getColor(R.color.black_2));

            tv_amount_tip.setText("已优惠");
            tv_amount_tip.setTextColor(getResources().getColor(R.color.black_2));

            tv_check_state.setText(orderEntity.getCheck_state_arr().getTitle());
            tv_check_state.setTextColor(Color.parseColor(orderEntity.getCheck_state_arr().getColor()));

            ll_pay_state.setVisibility(View.GONE);

            if (orderEntity.getSub_list().size() > 0 &&
                    orderEntity.getSub_list().get(0).getGift_num() > 0) {
                ll_gift.setVisibility(View.VISIBLE);
                tv_gift.setText("x" + orderEntity.getSub_list().get(0).getGift_num());

                rl_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderUdp.getInstance().getOrderSubGift(density, cut_order_id, orderEntity.getSub_list().get(0).getOrder_sub_id(), activity);
                    }
                });

            }

            //小票图片
            ll_receipt_pic.setVisibility(View.VISIBLE);
            // Each receipt path is wrapped in a LocalMedia, so the same list serves both the
            // thumbnail grid and the preview screen; no receipt paths give an empty grid.
            List<LocalMedia> pathlist = new ArrayList<>();
            for (String path : orderEntity.getReceipt_pic()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                pathlist.add(localMedia);
            }
            RefundImgAdapter refundImgAdapter = new RefundImgAdapter(activity, pathlist, widthPixels, false, density);
            gv_receipt_pic.setAdapter(refundImgAdapter);
            gv_receipt_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores a second tap that comes too soon after the first, so the preview is
                    // not opened twice.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(activity, PicturePreview2Activity.class);
                        // The whole list plus the tapped index is passed so the preview can page
                        // through every receipt starting at the tapped one.
                        intent.putExtra("previewSelectList", (Serializable) pathlist);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 188);
                        overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });

        }

        // Applied after the way branch, so it overrides that branch's button choice for any way
        // value.
        if (orderEntity.getTail_order() == 1) {
            //是否显示支付尾款按钮(1:是 0:否)
            ll_xfhf_2.setVisibility(View.VISIBLE);

            ll_continue.setVisibility(View.GONE);

        }

        // Checked after tail_order on purpose, so an order with a refund hides the tail-payment
        // row that the previous step may have just shown.
        if (orderEntity.getRefund_status() == 2) {
            //是否申请退款  0=不显示 1=已申请退款 2=申请退款
            //1和2都显示退款入口，且不显示【继续支付】【支付尾款】按钮

            ll_continue.setVisibility(View.GONE);
            ll_xfhf_2.setVisibility(View.GONE);
            tv_refund.setVisibility(View.VISIBLE);
            iv_refund_arrow.setVisibility(View.VISIBLE);
        } else if (orderEntity.getRefund_status() == 1) {
            ll_continue.setVisibility(View.GONE);
            ll_xfhf_2.setVisibility(View.GONE);
            tv_refund.setVisibility(View.VISIBLE);
            iv_refund_arrow.setVisibility(View.VISIBLE);
        } else {
            // Any value other than 1 or 2, including 0, hides the refund entry and leaves the
            // payment buttons as set above.
            tv_refund.setVisibility(View.GONE);
            iv_refund_arrow.setVisibility(View.GONE);
        }
        // Attached whatever the refund status is; it can only be tapped while tv_refund is
        // visible.
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, OrderRefundDetailsActivity.class);
                intent.putExtra("cut_order_id", orderEntity.getCut_order_id());
                startActivity(intent);
            }
        });

        // order_time is taken as seconds and multiplied by 1000L to get milliseconds; the long
        // literal keeps the product from overflowing int, e.g. 3600 seconds becomes 3,600,000 ms.
        tv_order_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", orderEntity.getOrder_time() * 1000L));
        // Concatenating with "" makes sure the CharSequence overload of setText is used, not the
        // int resource-id overload.
        tv_order_num.setText("" + orderEntity.getOrder_num());

        tv_brand_name.setText(orderEntity.getBrand_name());
        tv_store_name.setText(orderEntity.getStore_name());

        tv_name.setText(orderEntity.getBrand_name() + "-" + orderEntity.getStore_name());
        tv_shopowner_name.setText(orderEntity.getShopowner());
        tv_shopowner_phone.setText(orderEntity.getShopowner_tel());

        // Center-crops the shop owner photo first and then rounds its corners with a 10 pixel
        // radius; the signature image below is loaded without any transform.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10));

        Glide.with(activity).load(orderEntity.getShopowner_pic()).apply(options).into(iv_shopowner_pic);
        Glide.with(activity).load(orderEntity.getShopowner_sign()).into(iv_shopowner_sign);

        // Shows the logged-in user's phone from the application's user entity, not a number from
        // the order, masked by hidePhoneNum.
        tv_tel.setText(StringUtils.hidePhoneNum("" + PhoneApplication.getInstance().getUserEntity().getPhone()));

        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks up the seller phone by the order's store id; like the detail request, the
                // returned long goes to addUdpHttp.
                long intent = SellerUdp.getInstance().userGetSellerPhone(orderEntity.getStore_id(), activity);
                addUdpHttp(intent);

            }
        });

        // ll_share and iv_share open the same share dialog for this order.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.createShare(activity, orderEntity);

            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.createShare(activity, orderEntity);

            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both "more" entries use createMoreDialog, and the only difference is the first
                // argument: 1 here, 2 for ll_more.
                DialogUtils.createMoreDialog(1, activity, orderEntity);

            }
        });

        ll_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.createEvaluationSelect(orderEntity, activity);

            }
        });

        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.createMoreDialog(2, activity, orderEntity);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before init has created the
        // receiver.
        if (null != orderDetailBroadcast){
            unregisterReceiver(orderDetailBroadcast);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Refetches on RESULT_OK whatever the request code, so a result from PayNumActivity (code
        // 1) and from the receipt preview (code 188) are treated the same way.
        if (resultCode == Activity.RESULT_OK) {
            long intent = OrderUdp.getInstance().getCutOrderInfo(cut_order_id, 0, activity);
            addUdpHttp(intent);
        }

    }


    /**
     * Left empty because every click listener needs the loaded OrderEntity and is attached in
     * updataDate instead.
     */
    @Override
    public void initListener() {

    }

    /**
     * A non-static inner class, so onReceive can call the enclosing activity's initRequest
     * directly.
     */
    public class OrderDetailBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from sending the request is printed and swallowed, so a failed refresh
            // does not crash the broadcast delivery.
            try {
                initRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
