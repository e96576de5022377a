/*
 * Shows one refund request: it reads refund and order ids from the launching intent, asks OrderUdp
 * for the refund details, and fills a list header with brand, refund way, amounts, reasons, remark
 * and pictures, while the list rows show the refund log entries. updateView writes a response into
 * the header and the log list and also takes both ids back from it, so the cancel button and the
 * order link use the ids of the latest response. requestFail drops the header and clears the logs
 * instead. Pull-to-refresh repeats the request, the order row opens OrderDetailActivity, and
 * cancel sends a cancel request for the current refund_id.
 */
package com.lorvovel.cutter.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.picture.PicturePreview2Activity;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.frame.view.NoScrollListView;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.ReFoundLogEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.order.adapter.ChargeBackLogAdapter;
import com.lorvovel.cutter.ui.order.adapter.RefundImgAdapter;
import com.lorvovel.cutter.ui.pay.adapter.Gift2Adapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 此类描述的是：退单 -- 退款详情
 */
public class OrderRefundDetailsActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Row adapter for the refund log, built over the logs list; that list is later refilled in
     * place so this adapter keeps seeing the same object.
     */
    private ChargeBackLogAdapter adapter;
    private RelativeLayout rl_real_money;
    private RelativeLayout rl_order_info;
    private View headView;
    private TextView tv_order_num;
    private TextView tv_order_type;   //退单的方式
    private TextView tv_order_money;  //退单金额
    private TextView tv_real_money;   //退单实收金额
    private TextView tv_discount_money;  //退单返现金额
    private TextView tv_describe;
    private TextView tv_reason;
    private TextView tv_mark;
    private GridViewForScrollView gv_refund_img;
    private LinearLayout ll_describe;  //退单说明区域
    private LinearLayout ll_mark;  //退单备注区域
    private NoScrollListView lv_gift;
    private LinearLayout ll_money;  //价格区域
    private View v_divider;
    private List<ReFoundLogEntity> logs = new ArrayList<>();
    /**
     * Both default to 0 when the intent lacks the extra, and updateView overwrites both from each
     * response.
     */
    private long refund_id, cut_order_id;
    private boolean isSoftInputOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_details);
        initView();
        addListener();
    }

    private void initView() {
        // Sets the shared preference flag chargeBack to true each time this screen is created.
        StringUtils.setPrefsBoolean("chargeBack", true);
        refund_id = getIntent().getLongExtra("refund_id", 0);
        cut_order_id = getIntent().getLongExtra("cut_order_id", 0);
        tv_top_title.setText(R.string.charge_back_detail);
        refreshLayout.setEnableLoadMore(false);

        // The header is inflated without a parent and kept in a field so requestFail can remove it
        // and updateView can add the same instance back.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_head_charge_back_detail, null);
        tv_order_num = headView.findViewById(R.id.tv_order_num);
        tv_order_type = headView.findViewById(R.id.tv_order_type);
        tv_order_money = headView.findViewById(R.id.tv_order_money);
        tv_real_money = headView.findViewById(R.id.tv_real_money);
        tv_discount_money = headView.findViewById(R.id.tv_discount_money);
        tv_describe = headView.findViewById(R.id.tv_describe);
        tv_reason = headView.findViewById(R.id.tv_reason);
        tv_mark = headView.findViewById(R.id.tv_mark);
        gv_refund_img = headView.findViewById(R.id.gv_refund_img);
        rl_real_money = headView.findViewById(R.id.rl_real_money);
        ll_mark = headView.findViewById(R.id.ll_mark);
        ll_describe = headView.findViewById(R.id.ll_describe);
        rl_order_info = headView.findViewById(R.id.rl_order_info);
        lv_gift = headView.findViewById(R.id.lv_gift);
        v_divider = headView.findViewById(R.id.v_divider);
        ll_money = headView.findViewById(R.id.ll_money);

        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView after an adapter is set; it takes position 0 above the log rows.
        lv_list.addHeaderView(headView);

        adapter = new ChargeBackLogAdapter(logs, this);
        lv_list.setAdapter(adapter);

        StringUtils.setTextFont(tv_order_money, tv_real_money, tv_discount_money); //设置字体
        // The first load shows a progress indicator; pull-to-refresh passes false because the
        // refresh layout already shows its own.
        requestData(true);
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        //订单信息
        rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses cut_order_id as last set, either from the intent or from the latest
                // response.
                intent.setClass(activity, OrderDetailActivity.class);
                intent.putExtra("cut_order_id", cut_order_id);
                startActivity(intent);
            }
        });

        //撤销申请
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever refund_id is held now, which is 0 if the intent had none and no
                // response has arrived yet.
                addUdpHttp(OrderUdp.getInstance().cancelRefundOrder(refund_id, OrderRefundDetailsActivity.this));
            }
        });
    }

    /**
     * 请求详情数据
     */
    public void requestData(boolean isShowProgress) {
        addUdpHttp(OrderUdp.getInstance().getRefundOrderInfo(refund_id, cut_order_id, isShowProgress, this));
    }

    /**
     * 刷新界面
     */
    public void updateView(OrderEntity entity) {
        refreshLayout.setVisibility(View.VISIBLE);
        // Ends the refresh animation whether this response came from a pull or from the initial
        // request.
        refreshLayout.finishRefresh();

        cut_order_id = entity.getCut_order_id();
        // 从订单打开时只带 cut_order_id，撤销要用回复里的 refund_id
        refund_id = entity.getRefund_id();
        // 上次刷新失败时移除了表头，成功后加回
        if (lv_list.getHeaderViewsCount() == 0) lv_list.addHeaderView(headView);
        // Refund_rt 1 hides the cancel button and any other value shows it, so the button returns
        // if a later response changes the value.
        if (entity.getRefund_rt() == 1) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        tv_order_num.setText(entity.getBrand_name());
        int way = entity.getWay();
        // Way 1 shows orange text and the real-money row; ways 2 and 3 use green text and hide
        // that row with INVISIBLE, which keeps its space. Any other value leaves text, colour and
        // row visibility as they were before this call.
        if (way == 1) {
            tv_order_type.setTextColor(activity.getResources().getColor(R.color.orange_1));
            rl_real_money.setVisibility(View.VISIBLE);
            tv_order_type.setText("立减现金");
        } else if (way == 2) {
            tv_order_type.setTextColor(activity.getResources().getColor(R.color.text_green_color));
            rl_real_money.setVisibility(View.INVISIBLE);
            tv_order_type.setText("先返后付");
        } else if (way == 3) {
            tv_order_type.setTextColor(activity.getResources().getColor(R.color.text_green_color));
            rl_real_money.setVisibility(View.INVISIBLE);
            tv_order_type.setText("自助返现");
        }
        tv_real_money.setText("¥ " + StringUtils.getPrice(entity.getAmount()));
        tv_order_money.setText("¥ " + StringUtils.getPrice(entity.getTotal_price()));
        tv_discount_money.setText("¥ " + StringUtils.getPrice(entity.getDiscount()));

        if (StringUtils.isNotEmpty(entity.getInfo())) {
            ll_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(entity.getInfo());
        } else {
            ll_describe.setVisibility(View.GONE);
        }

        // Three cases: gifts with a discount above 0 show the money area, gift list and divider;
        // gifts with a discount of 0 or less show only the gift list; no gifts show only the money
        // area. For example two gifts and discount 500 show all three.
        if (entity.getGift_list().size() > 0 && entity.getDiscount() > 0) {
            ll_money.setVisibility(View.VISIBLE);
            lv_gift.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.VISIBLE);
        } else if (entity.getGift_list().size() > 0) {
            ll_money.setVisibility(View.GONE);
            lv_gift.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.GONE);
        } else {
            ll_money.setVisibility(View.VISIBLE);
            lv_gift.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        }
        // A new gift adapter is set on every update; its local name hides the log adapter field,
        // which is why the log refresh below uses this.adapter.
        Gift2Adapter adapter = new Gift2Adapter(activity, entity.getGift_list());
        lv_gift.setAdapter(adapter);

        // Non-empty reason titles are joined with a trailing space each, so titles A, empty, B
        // give the text "A B ".
        StringBuffer buffer = new StringBuffer();
        for (String s : entity.getReason_title()) {
            if (StringUtils.isNotEmpty(s)) {
                buffer.append(s + " ");
            }
        }
        tv_reason.setText(buffer.toString());
        // The remark area is hidden only when the remark is empty and there are no pictures;
        // otherwise the picture grid and the remark text are shown or hidden separately below.
        if (!StringUtils.isNotEmpty(entity.getRemark()) && (entity.getPic() == null || entity.getPic().size() <= 0)) {
            ll_mark.setVisibility(View.GONE);
        } else {
            ll_mark.setVisibility(View.VISIBLE);
            // Each update builds a fresh media list from the picture paths, and the click listener
            // below captures it, so previews use the pictures of the latest response.
            final List<LocalMedia> pathlist = new ArrayList<>();
            final ArrayList<String> pic = entity.getPic();
            if (null != pic && pic.size() > 0) {
                gv_refund_img.setVisibility(View.VISIBLE);
                for (String s : pic) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    pathlist.add(media);
                }
                RefundImgAdapter adapter1 = new RefundImgAdapter(activity, pathlist, widthPixels, false, density);
                gv_refund_img.setAdapter(adapter1);
                gv_refund_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Quick repeated taps are ignored so one tap opens one preview.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            //预览图片
                            Intent intent = new Intent(activity, PicturePreview2Activity.class);
                            // The whole picture list and the tapped index are passed so the
                            // preview opens at that picture; it is started for result with request
                            // code 188.
                            intent.putExtra("previewSelectList", (Serializable) pathlist);  //选中的图片集合
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 188);
                            overridePendingTransition(R.anim.a5, 0);
                        }
                    }
                });
            } else {
                gv_refund_img.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(entity.getRemark())) {
                tv_mark.setVisibility(View.VISIBLE);
                tv_mark.setText(entity.getRemark());
            } else {
                tv_mark.setVisibility(View.GONE);
            }
        }

        //退单日志
        List<ReFoundLogEntity> log_list = entity.getLog_list();
        // Cleared and refilled in place because the log adapter holds this same list object;
        // assigning a new list to the field would leave the adapter on the old one.
        logs.clear();
        logs.addAll(log_list);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * On failure the header and all log rows are removed, leaving an empty list while
     * pull-to-refresh stays available for another try.
     */
    public void requestFail() {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        lv_list.removeHeaderView(headView);
        logs.clear();
        adapter.notifyDataSetChanged();
    }
}
