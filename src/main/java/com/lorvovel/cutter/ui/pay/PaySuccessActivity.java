/*
 * Shows the result screen for one cut-price order after a payment or a bargain. init reads the
 * order ids from the launching intent, and initRequest queues a fetch of the order through
 * addUdpHttp. The loaded OrderEntity arrives through the public updataDate, which picks one of
 * three layouts by the order's way value and ties every click handler to that entity. Shared
 * fields hold the ids, the last order shown and two one-shot flags, so the appraisal request and
 * the missing-address prompt each happen at most once per activity. A guarded broadcast and OK
 * results from the screens it starts refetch the order or save a chosen address.
 */
package com.lorvovel.cutter.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.picture.PicturePreview2Activity;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.frame.view.NoScrollListView;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.OrderSubEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.order.adapter.PayListAdapter;
import com.lorvovel.cutter.ui.order.adapter.RefundImgAdapter;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate calls the BaseInterface steps init, initView, initData, initRequest and initListener,
 * in that order.
 */
public class PaySuccessActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.sv_1)
    ScrollView sv_1;
    @BindView(R.id.tv_kj_title)
    TextView tv_kj_title;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.tv_amount_text)
    TextView tv_amount_text;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.iv_pay_state)
    ImageView iv_pay_state;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_fair_discount)
    TextView tv_fair_discount;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_final_discount)
    TextView tv_final_discount;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.ll_pay_way)
    LinearLayout ll_pay_way;
    @BindView(R.id.tv_way_2)
    TextView tv_way_2;
    @BindView(R.id.tv_way_3)
    TextView tv_way_3;
    @BindView(R.id.rl_gift)
    RelativeLayout rl_gift;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.tv_gift)
    TextView tv_gift;
    @BindView(R.id.ll_xfhf)
    LinearLayout ll_xfhf;
    @BindView(R.id.tv_check_state)
    TextView tv_check_state;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;
    @BindView(R.id.ll_pay_state)
    LinearLayout ll_pay_state;
    @BindView(R.id.ll_xfhf_2)
    LinearLayout ll_xfhf_2;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address_null)
    TextView tv_address_null;
    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address_info)
    TextView tv_address_info;
    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rl_discount_money)
    RelativeLayout rl_discount_money;
    @BindView(R.id.lv_list)
    NoScrollListView lv_list;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_shopowner_name)
    TextView tv_shopowner_name;
    @BindView(R.id.tv_shopowner_phone)
    TextView tv_shopowner_phone;
    @BindView(R.id.iv_shopowner_pic)
    ImageView iv_shopowner_pic;
    @BindView(R.id.iv_shopowner_sign)
    ImageView iv_shopowner_sign;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.iv_top_right)
    ImageView iv_top_right;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.ll_continue)
    LinearLayout ll_continue;
    @BindView(R.id.gv_receipt_pic)
    GridViewForScrollView gv_receipt_pic;
    @BindView(R.id.ll_receipt_pic)
    LinearLayout ll_receipt_pic;

    /**
     * Read once in init and sent with every order request. It is 0 when the intent carries no such
     * extra.
     */
    private long cut_order_id;
    /**
     * Also the sub-order that a newly chosen shipping address is saved to in onActivityResult.
     */
    private long order_sub_id;
    private PayListAdapter adapter;
    /**
     * Lets getOrderAppraise be requested at most once, because openAppraise can be reached again
     * from updataDate and updateAddress on every reload.
     */
    private boolean isFirst = true;
    /**
     * Limits the missing-address dialog to the first time an empty address is seen.
     */
    private boolean isFirstAddress = true;
    /**
     * The last order passed to updataDate. openAppraise reads it, so openAppraise must not run
     * before updataDate has stored it.
     */
    private OrderEntity orderEntity2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STATUS_COLOR = true;
        setContentView(R.layout.activity_pay_success);
        StatusBarUtils.setStatus(activity, true, null);
        // init must come first, because initData and initRequest both use the ids it reads from
        // the intent.
        init();
        initView();
        initData();
        initRequest();
        initListener();
    }

    @Override
    public void init() {
        cut_order_id = getIntent().getLongExtra("cut_order_id", 0);
        order_sub_id = getIntent().getLongExtra("order_sub_id", 0);
        // The receiver is registered with a permission string, so only senders holding that
        // permission can deliver to it. Each matching broadcast reruns initRequest. onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorvovel.cutter.ui.pay.PaySuccessActivity.PaySuccessBroadcast");
        paySuccessBroadcast = new PaySuccessBroadcast();
        registerReceiver(paySuccessBroadcast, intentFilter, "com.lorvovel.cutter.permission.BROADCAST", null);
    }

    @Override
    public void initView() {
        StringUtils.setTextFont(tv_final_discount, tv_total_price, tv_discount, tv_amount, tv_phone);
    }

    @Override
    public void initData() {
        // The adapter starts with an empty list. updataDate gives it the sub-orders only when way
        // is 1 and the sub list is not empty.
        adapter = new PayListAdapter(cut_order_id, 1, density, activity, new ArrayList<OrderSubEntity>());
        lv_list.setAdapter(adapter);
        // Its return value is dropped, unlike the request in initRequest, which is passed to
        // addUdpHttp.
        UserUdp.getInstance().getSellerRed(0, cut_order_id, 1);
    }

    @Override
    public void initRequest() {
        // The same fetch runs again from the broadcast receiver and from onActivityResult, and
        // each run calls for a full re-render through updataDate.
        addUdpHttp(OrderUdp.getInstance().getCutOrderInfo(cut_order_id, order_sub_id, activity));
    }

    /**
     * Renders a loaded order. finalDisc collects the saving that the shared gift logic below
     * checks. It stays 0.0 when way is not 1, 2 or 3, and when way is 1 with no sub-orders, so a
     * gift in those cases takes the gift-only layout.
     */
    public void updataDate(final OrderEntity orderEntity) {
        showFail(false);
        this.orderEntity2 = orderEntity;
        double finalDisc = 0.0;
        if (orderEntity.getWay() == 1) {//支付
            tv_success.setText("支付成功");
            // Order type 2 adds a source line and renders the fair discount as HTML, with its red
            // part wrapped in a font tag.
            if (orderEntity.getOrder_type() == 2) {
                tv_way_2.setVisibility(View.VISIBLE);
                tv_way_2.setText("来自星禾家博会现场砍价");
                tv_fair_discount.setText(Html.fromHtml(orderEntity.getFair_discount() + "<font color=#ff4343>" + orderEntity.getFair_discount_red() + "</font>"));
                tv_fair_discount.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the line's space in the layout, while GONE removes the fair
                // discount row entirely.
                tv_way_2.setVisibility(View.INVISIBLE);
                tv_fair_discount.setVisibility(View.GONE);
            }
            tv_discount.setText("¥" + StringUtils.getPrice(orderEntity.getDiscount()));
            tv_amount.setText("¥" + StringUtils.getPrice(orderEntity.getAmount()));
            // The unpaid remainder is total_price minus total_sub_amount. For example, a total of
            // 1000 with 600 paid shows 400 in red under the remaining label, and a difference of
            // zero or less shows the order amount in black. Either branch overwrites the amount
            // set just above.
            if (orderEntity.getTotal_price() - orderEntity.getTotal_sub_amount() > 0) {
                tv_amount.setText("¥" + StringUtils.getPrice(orderEntity.getTotal_price() - orderEntity.getTotal_sub_amount()));
                tv_amount_text.setText("剩余未付");
                tv_amount.setTextColor(getResources().getColor(R.color.red_1));
                tv_amount_text.setTextColor(getResources().getColor(R.color.red_1));
            } else {
                tv_amount.setText("¥" + StringUtils.getPrice(orderEntity.getAmount()));
                // A reload of a now fully paid order drops the red "剩余未付" label set above.
                tv_amount_text.setText(R.string.tv_amount_text);
                tv_amount.setTextColor(getResources().getColor(R.color.black_2));
                tv_amount_text.setTextColor(getResources().getColor(R.color.black_2));
            }
            ll_pay_way.setVisibility(View.VISIBLE);

            tv_total_price.setText("¥" + StringUtils.getPrice(orderEntity.getTotal_price()));

            // Only the first sub-order decides the status. A pay_state of 3 shows the spinner and
            // the pending text, and any other value shows the success icon.
            if (orderEntity.getSub_list().size() > 0) {
                OrderSubEntity orderSubEntity = orderEntity.getSub_list().get(0);

                if (orderSubEntity.getPay_state() == 3) {
                    tv_success.setText("待确认");
                    progressbar.setVisibility(View.VISIBLE);
                    iv_pay_state.setVisibility(View.GONE);
                } else {
                    tv_success.setText("支付成功");
                    progressbar.setVisibility(View.GONE);
                    iv_pay_state.setVisibility(View.VISIBLE);
                }

                // The gift check uses final_discount, while the headline shows thrift_money. A
                // gift with a final_discount of 0 therefore still replaces the headline with the
                // gift count.
                finalDisc = orderSubEntity.getFinal_discount();

                tv_final_discount.setText(StringUtils.getPrice(orderSubEntity.getThrift_money()));

                adapter.setList(orderEntity.getSub_list());
                adapter.notifyDataSetChanged();
            }

            // PayNumActivity is started with request code 1. Any OK result from it falls into the
            // refetch branch of onActivityResult.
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
                    intent.putExtra("seller_name", orderEntity.getSeller_name());
                    intent.putExtra("brand_logo", orderEntity.getBrand_logo());
                    startActivityForResult(intent, 1);
                }
            });

        } else if (orderEntity.getWay() == 2) {//砍价
            // For a bargain, the saving comes from the order itself rather than from a sub-order.
            // The payment rows and the continue button are hidden, and the status rows are shown.
            tv_success.setText("砍价成功");
            finalDisc = orderEntity.getDiscount();
            tv_final_discount.setText(StringUtils.getPrice(orderEntity.getDiscount()));
            tv_way_2.setVisibility(View.VISIBLE);
            ll_pay_way.setVisibility(View.GONE);
            ll_xfhf.setVisibility(View.VISIBLE);
            ll_xfhf_2.setVisibility(View.VISIBLE);
            ll_continue.setVisibility(View.GONE);

            // The title and colour come from server fields. The colour string must be one that
            // Color.parseColor accepts, such as #RRGGBB, or the call throws
            // IllegalArgumentException.
            tv_check_state.setText(orderEntity.getCheck_state_arr().getTitle());
            tv_check_state.setTextColor(Color.parseColor(orderEntity.getCheck_state_arr().getColor()));
            tv_pay_state.setText(orderEntity.getPay_state_arr().getTitle());
            tv_pay_state.setTextColor(Color.parseColor(orderEntity.getPay_state_arr().getColor()));

            // The gift row appears only when the first sub-order has gifts. Tapping it requests
            // the gift details of that sub-order.
            if (orderEntity.getSub_list().size() > 0 && orderEntity.getSub_list().get(0).getGift_num() > 0) {
                ll_gift.setVisibility(View.VISIBLE);
                tv_gift.setText("x" + orderEntity.getSub_list().get(0).getGift_num());
                rl_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderUdp.getInstance().getOrderSubGift(density, cut_order_id, orderEntity.getSub_list().get(0).getOrder_sub_id(), activity);
                    }
                });
            }

        } else if (orderEntity.getWay() == 3) {
            // The third way shows an estimated saving. finalDisc falls back to 0.0 when there are
            // no sub-orders.
            tv_success.setText("砍价成功");
            tv_kj_title.setText("此次砍价预计为您节省");
            tv_way_3.setVisibility(View.VISIBLE);
            finalDisc = orderEntity.getSub_list().size() > 0 ? orderEntity.getSub_list().get(0).getFinal_discount() : 0.0;

            if (orderEntity.getSub_list().size() > 0) {
                final OrderSubEntity orderSubEntity = orderEntity.getSub_list().get(0);
                // A positive min_discount turns the headline into a range, the formatted minimum
                // and final discounts joined by a hyphen. For example, 50 and 200 show as the two
                // prices with "-" between them.
                if (orderEntity.getMin_discount() > 0)
                    tv_final_discount.setText(StringUtils.getPrice(orderEntity.getMin_discount()) + "-" + StringUtils.getPrice(orderSubEntity.getFinal_discount()));
                else
                    tv_final_discount.setText(StringUtils.getPrice(orderSubEntity.getFinal_discount()));
            } else {
                tv_final_discount.setText(StringUtils.getPrice(orderEntity.getDiscount()));
            }

            tv_way_2.setVisibility(View.VISIBLE);
            tv_way_2.setText("砍价优惠价格将转至您的支付宝账户");
            ll_pay_way.setVisibility(View.GONE);
            ll_xfhf.setVisibility(View.VISIBLE);
            ll_xfhf_2.setVisibility(View.VISIBLE);
            ll_continue.setVisibility(View.GONE);

            tv_check_state.setText(orderEntity.getCheck_state_arr().getTitle());
            tv_check_state.setTextColor(Color.parseColor(orderEntity.getCheck_state_arr().getColor()));
            // This way shows only the check state; the payment state row stays hidden.
            ll_pay_state.setVisibility(View.GONE);

            if (orderEntity.getSub_list().size() > 0 && orderEntity.getSub_list().get(0).getGift_num() > 0) {
                ll_gift.setVisibility(View.VISIBLE);
                tv_gift.setText("x" + orderEntity.getSub_list().get(0).getGift_num());
                rl_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderUdp.getInstance().getOrderSubGift(density, cut_order_id, orderEntity.getSub_list().get(0).getOrder_sub_id(), activity);
                    }
                });
            }

            // Each receipt path is wrapped in a LocalMedia with only its path set. getReceipt_pic
            // must be non-null for the loop to run.
            ll_receipt_pic.setVisibility(View.VISIBLE);
            final List<LocalMedia> images = new ArrayList<>();
            for (String pic : orderEntity.getReceipt_pic()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(pic);
                images.add(localMedia);
            }
            RefundImgAdapter images_adapter = new RefundImgAdapter(activity, images, widthPixels, false, density);
            gv_receipt_pic.setAdapter(images_adapter);
            // DoubleUtils drops fast repeat taps. The preview opens on the tapped position with
            // the whole list, under request code 188, and an OK result from it also triggers a
            // refetch.
            gv_receipt_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(activity, PicturePreview2Activity.class);
                        intent.putExtra("previewSelectList", (Serializable) images);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 188);
                        overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });
        }

        // Shared by all ways: a gift on the first sub-order shows the address block, and otherwise
        // openAppraise is tried. Unlike the branches above, this check guards against a null sub
        // list.
        if (orderEntity.getSub_list() != null && orderEntity.getSub_list().size() > 0 && orderEntity.getSub_list().get(0).getGift_num() > 0) {
            OrderSubEntity orderSubEntity = orderEntity.getSub_list().get(0);
            rl_address.setVisibility(View.VISIBLE);
            updateAddress(orderEntity.getShip_address());
            // A saving of exactly 0.0 means only a gift was won. The headline then shows the gift
            // count with the count unit, so a gift_num of 2 displays "2". Otherwise the count
            // appears next to the saving.
            if (finalDisc == 0.0) {
                tv_kj_title.setText("抱歉此次砍价我们只为您争取到了礼品");
                tv_unit.setText("个");
                tv_way_2.setVisibility(View.GONE);
                tv_final_discount.setText("" + orderSubEntity.getGift_num());
            } else {
                tv_way_2.setVisibility(View.VISIBLE);
                tv_way_2.setText("此次砍价赠送您礼品");
                tv_gift_num.setVisibility(View.VISIBLE);
                tv_gift_num.setText("x" + orderSubEntity.getGift_num());
            }
            // The address block opens AddressActivity in select mode under request code 3, which
            // onActivityResult handles by saving the choice.
            rl_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AddressActivity.class);
                    intent.putExtra("select", true);
                    startActivityForResult(intent, 3);
                }
            });
        } else {
            // openAppraise acts only for way 1, so for the other ways this does nothing.
            openAppraise();
        }

        // A tail order shows the status row and hides the continue button, whatever the way.
        if (orderEntity.getTail_order() == 1) {
            ll_xfhf_2.setVisibility(View.VISIBLE);
            ll_continue.setVisibility(View.GONE);
        }

        // order_time is in seconds. The 1000L literal makes the product a long, so a value such as
        // 1,700,000,000 becomes 1,700,000,000,000 milliseconds without int overflow.
        tv_order_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", (orderEntity.getOrder_time() * 1000L)));
        tv_order_num.setText("" + orderEntity.getOrder_num());
        tv_brand_name.setText(orderEntity.getBrand_name());
        tv_store_name.setText(orderEntity.getStore_name());
        tv_shopowner_name.setText(orderEntity.getShopowner());
        tv_shopowner_phone.setText(orderEntity.getShopowner_tel());
        // RoundedCorners takes a radius in pixels, so the corners do not scale with screen
        // density.
        Glide.with(activity).load(orderEntity.getShopowner_pic()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(iv_shopowner_pic);
        Glide.with(activity).load(orderEntity.getShopowner_sign()).into(iv_shopowner_sign);//店主签名
        // The user's phone is turned into a string by concatenation before it is masked for
        // display.
        tv_tel.setText(StringUtils.hidePhoneNum(PhoneApplication.getInstance().getUserEntity().getPhone() + ""));
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seller's phone is requested by store id and queued through addUdpHttp like
                // the other requests.
                addUdpHttp(SellerUdp.getInstance().userGetSellerPhone(orderEntity.getStore_id(), activity));
            }
        });

        // The share row and the share icon open the same dialog for this order. The two "more"
        // handlers below differ only in the first argument they pass.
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

    /**
     * Starts the appraisal flow for the order in orderEntity2. It needs way 1, at least one
     * sub-order and isFirst still true, and it clears the flag after the call so later reloads
     * skip it.
     */
    private void openAppraise() {
        if (orderEntity2.getWay() == 1 && orderEntity2.getSub_list().size() > 0 && isFirst) {
            //开启评价
            OrderUdp.getInstance().getOrderAppraise(orderEntity2, orderEntity2.getSub_list().get(0), false, activity, null);
            isFirst = false;
        }
    }

    /**
     * An address counts as present only if it is non-null with a non-empty phone. In that case it
     * is shown and openAppraise is tried. When the address is empty, only the first call shows the
     * placeholder and a prompt, and later empty calls leave the views as they are.
     */
    public void updateAddress(AddressEntity shipAddress) {
        if (shipAddress != null && StringUtils.isNotEmpty(shipAddress.getPhone())) {
            tv_address_null.setVisibility(View.GONE);
            rl_address_info.setVisibility(View.VISIBLE);
            tv_name.setText(shipAddress.getName());
            tv_phone.setText(shipAddress.getPhone());
            tv_address_info.setText(shipAddress.getAddress());
            openAppraise();
        } else {
            if (isFirstAddress) {
                isFirstAddress = false;
                tv_address_null.setVisibility(View.VISIBLE);
                rl_address_info.setVisibility(View.GONE);
                final AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_confirm_1);
                // The dialog cannot be dismissed by back or an outside tap; only its button closes
                // it, after starting AddressActivity under request code 3.
                dialog.setCancelable(false);
                TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                TextView message = (TextView) dialog.findViewById(R.id.message);
                TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                tv_title.setText("提示");
                message.setText("请留下您的地址，我们会将礼品快递给您。");
                tv_sure.setText("完善地址");
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AddressActivity.class);
                        intent.putExtra("select", true);
                        startActivityForResult(intent, 3);
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void initListener() {
        // The top-right icon just finishes the activity; it returns no result.
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Kept so onDestroy can unregister the same receiver instance that init registered.
     */
    private PaySuccessBroadcast paySuccessBroadcast;

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before init has created the receiver.
        if (paySuccessBroadcast != null) {
            unregisterReceiver(paySuccessBroadcast);
        }
        super.onDestroy();
    }

    /**
     * An inner receiver that refetches the order on each broadcast. Exceptions from the request
     * are printed and swallowed, so a failing fetch does not escape onReceive.
     */
    public class PaySuccessBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                initRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Code 3 must carry an "addressEntity" extra: it is saved to
        // order_sub_id first, and the screen updates only when that request succeeds. Every other
        // code, including 1 from PayNumActivity and 188 from the preview, refetches the order.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                final AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("addressEntity");
                addUdpHttp(OrderUdp.getInstance().setSubOrderAddress(addressEntity.getAddress_id(), order_sub_id, this, new UDPCallbackInterFace() {
                    @Override
                    public void success() {
                        updateAddress(addressEntity);
                    }
                }));
            } else {
                addUdpHttp(OrderUdp.getInstance().getCutOrderInfo(cut_order_id, order_sub_id, this));
            }
        }
    }
}
