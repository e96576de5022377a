/*
 * Runs the screen where a user applies for the VIP card. It fetches the card list, shows the VIP
 * card's prices and privileges, and offers two paths: paying for the VIP card through the Alipay
 * dialog, or switching to the silver-card layout and claiming the ordinary card. The is_up flag
 * comes from the launching intent. It controls whether the silver option is shown and is passed to
 * every pay dialog. onActivityResult reads the card_type reply from the next screen and either
 * restores the gold layout or closes this one.
 */
package com.lorvovel.cutter.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.MyScrollView;
import com.lorvovel.cutter.frame.view.NoScrollGridView;
import com.lorvovel.cutter.udp.CardUdp;
import com.lorvovel.cutter.udp.entity.CardEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.card.adapter.KingCardDiscountAdapter;
import com.lorvovel.cutter.ui.card.model.Discount;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/*
*
* 申请vip
* */
public class ApplyKingCardActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.iv_king_card_head)
    ImageView iv_king_card_head;
    //领取按钮
    @BindView(R.id.ll_get_card)
    LinearLayout ll_get_card;
    @BindView(R.id.ll_king_card_normal)
    LinearLayout ll_king_card_normal;
    //银卡和银卡按钮
    @BindView(R.id.ll_get_card_normal)
    LinearLayout ll_get_card_normal;
    @BindView(R.id.rl_get_king_card)
    RelativeLayout rl_get_king_card;
    //领取按钮
    @BindView(R.id.tv_get_card)
    TextView tv_get_card;
    //真实价格
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.rl_get_normal_card)
    LinearLayout rl_get_normal_card;
    //领取银卡的文本
    @BindView(R.id.tv_get_normal_card)
    TextView tv_get_normal_card;
    @BindView(R.id.tv_get_vip_card)
    TextView tv_get_vip_card;
    //原价
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    //提示
    @BindView(R.id.tv_get_normal_card_tip)
    TextView tv_get_normal_card_tip;
    @BindView(R.id.iv_get_normal_card_tip)
    ImageView iv_get_normal_card_tip;
    @BindView(R.id.tv_special_info)
    TextView tv_special_info;
    private int cardType;

    private KingCardDiscountAdapter adapter;

    /**
     * Read from the "is_up" extra and defaulting to 1; a value of 1 hides the silver-card entry
     * and is also handed to createAliPayDialog.
     */
    private int is_up;
    /**
     * Both cards stay null until updateData receives a list with at least two entries: index 0 is
     * the ordinary card and index 1 the VIP card.
     */
    private CardEntity ordinaryCard;
    private CardEntity vipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        STATUS_COLOR = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_king_card);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.yellow_1), true);
        // init must run before initView, because initView reads is_up to decide whether the
        // silver-card entry is shown.
        init();
        initData();
        initView();
        initListener();
        initListener();
        initRequest();
    }

    @Override
    public void init() {
        is_up = getIntent().getIntExtra("is_up", 1);
    }

    @Override
    public void initView() {
        tv_top_title.setText(R.string.apply_king_card);
        iv_king_card_head.setFocusable(true);
        iv_king_card_head.setFocusableInTouchMode(true);
        iv_king_card_head.requestFocus();
        List<Discount> maps = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            maps.add(new Discount());
        }
        // The grid starts with an empty list and is filled only when updateData hands it the VIP
        // card's privileges.
        adapter = new KingCardDiscountAdapter(new ArrayList<>(), this);
        gridView.setAdapter(adapter);
        // The silver entry is made INVISIBLE, so it keeps its space in the layout, while the two
        // tip views are GONE and collapse.
        if (is_up == 1) {
            rl_get_normal_card.setVisibility(View.INVISIBLE);
            tv_get_normal_card_tip.setVisibility(View.GONE);
            iv_get_normal_card_tip.setVisibility(View.GONE);
        }
        StringUtils.setTextFont(tv_real_price, tv_old_price);
    }

    @Override
    public void initRequest() {
        addUdpHttp(CardUdp.getInstance().getCardList(this, true));
    }

    /**
     * With fewer than two entries only showFail(false) runs, so the prices, privileges and card
     * fields stay unchanged. For example, a VIP card with special_type 0 and amount 99 shows
     * "当前优惠价¥99 ".
     */
    public void updateData(List<CardEntity> cardEntities) {
        showFail(false);
        if (cardEntities.size() > 1) {
            ordinaryCard = cardEntities.get(0);
            vipCard = cardEntities.get(1);
            tv_old_price.setText("原价¥" + vipCard.getOriginal_amount());
            adapter.setList(cardEntities.get(1).getPrivilege());
            adapter.notifyDataSetChanged();
            // The VIP card's special_type picks the mode, as in the pay dialog (createAliPayDialog).
            if (vipCard.getSpecial_type() == 0) {
                tv_special_info.setVisibility(View.GONE);
                tv_real_price.setText("当前优惠价¥" + vipCard.getAmount() + " ");
            } else {
                tv_special_info.setVisibility(View.VISIBLE);
                tv_real_price.setText("限时特价¥" + vipCard.getSpecial_amount() + " ");
                tv_special_info.setText(vipCard.getSpecial_info());
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The 45dp threshold is converted to pixels; at a density of 2 the top bar turns
                // white once the scroll reaches 90px and goes back to transparent above that.
                if (scrollY >= DensityUtil.dip2px(activity, 45.0F)) {
                    rl_top.setBackgroundResource(R.color.WHITE);
                    StatusBarCompat.setStatusBarColor(activity, getResources().getColor(R.color.WHITE), true);
                } else {
                    rl_top.setBackgroundResource(R.color.transparent);
                    StatusBarCompat.setStatusBarColor(activity, getResources().getColor(R.color.yellow_1), true);
                }
            }
        });
        // This button and tv_get_vip_card open the same pay dialog with the same arguments.
        ll_get_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.createAliPayDialog(is_up, vipCard, activity);
            }
        });
        // Switches to the silver-card layout by hiding the gold claim area and swapping the header
        // to the silver background; onActivityResult reverses this when card_type is 1.
        rl_get_normal_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_get_king_card.setVisibility(View.GONE);
                ll_get_card_normal.setVisibility(View.VISIBLE);
                ll_king_card_normal.setVisibility(View.VISIBLE);
                iv_king_card_head.setBackgroundResource(R.drawable.bg_silver_card);
            }
        });
        tv_get_normal_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUdpHttp(CardUdp.getInstance().receiveOrdinaryCard(activity));
            }
        });
        tv_get_vip_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.createAliPayDialog(is_up, vipCard, activity);
            }
        });
    }


    @Override
    public void rightClick() {
        finish();
    }

    /**
     * Any requestCode is accepted. A RESULT_OK is passed on to this screen's caller, and a missing
     * intent counts as card_type 0, which closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            if ((data != null ? data.getIntExtra("card_type", 0) : 0) == 1) {
                // is_up is set to 1 so that later pay dialogs opened from this screen receive 1,
                // and the gold layout replaces the silver one.
                is_up = 1;
                rl_get_king_card.setVisibility(View.VISIBLE);
                ll_get_card_normal.setVisibility(View.GONE);
                ll_king_card_normal.setVisibility(View.GONE);
                iv_king_card_head.setBackgroundResource(R.drawable.bg_golden_card);
            } else {
                finish();
            }
        }
    }
}
