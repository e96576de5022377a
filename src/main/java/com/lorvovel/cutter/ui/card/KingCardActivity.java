/*
 * Shows the signed-in user's card page in one of three layouts, chosen by the card type stored on
 * the application's UserEntity, and lets the user start an apply or upgrade flow. onCreate runs
 * initView, initData and initListener in that order. initData fires the card requests and draws
 * the current state. onActivityResult repeats the card request and redraws after any return from
 * ApplyKingCardActivity. The scroll listener and updateData both set the status bar color, so
 * whichever runs last decides it.
 */
package com.lorvovel.cutter.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.PrivilegeEntity;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.MyScrollView;
import com.lorvovel.cutter.frame.view.NoScrollGridView;
import com.lorvovel.cutter.udp.CardUdp;
import com.lorvovel.cutter.udp.entity.CardEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.adapter.KingCardDiscountAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class KingCardActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_not_card)
    LinearLayout ll_not_card;
    @BindView(R.id.ll_vip_card)
    LinearLayout ll_vip_card;
    @BindView(R.id.ll_normal_card)
    LinearLayout ll_normal_card;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.tv_vip_num)
    TextView tv_vip_num;
    @BindView(R.id.tv_normal_num)
    TextView tv_normal_num;
    @BindView(R.id.tv_info)
    TextView tv_info;

    /**
     * Created once in initView with an empty list. updateData swaps in privilege rows for VIP
     * holders, so the adapter must exist before updateData runs.
     */
    private KingCardDiscountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_card);
        // initView must come first, because it creates the adapter that updateData (reached
        // through initData) hands new lists to.
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        // rl_top_left and tv_top_title are not declared in this class and come from BaseActivity.
        rl_top_left.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        tv_top_title.setText("我的大王卡");
        adapter = new KingCardDiscountAdapter(new ArrayList<>(), activity);
        gridView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // Both requests are handed to addUdpHttp. updateData(null) then draws from the UserEntity
        // already cached, without waiting for the replies.
        addUdpHttp(CardUdp.getInstance().getMyCard(this, true));
        addUdpHttp(CardUdp.getInstance().getCardList(activity, false));
        updateData(null);
    }
    /**
     * Picks a layout by card type: 0 shows only ll_not_card, 1 shows the normal card, and any
     * other value, 2 included, shows the VIP card with its privilege grid. The card number is
     * written to both counters whatever the type.
     */
    public void updateData(List<CardEntity> lists) {
        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
        if(userEntity.getCard_type() == 0) {
            scrollView.setVisibility(View.GONE);
            ll_not_card.setVisibility(View.VISIBLE);
        } else if(userEntity.getCard_type() == 1) {
            StatusBarCompat.setStatusBarColor(activity, activity.getResources().getColor(R.color.yellow_1), true);
            scrollView.setVisibility(View.VISIBLE);
            ll_not_card.setVisibility(View.GONE);
            ll_normal_card.setVisibility(View.VISIBLE);
            ll_vip_card.setVisibility(View.GONE);
            // A non-null list must hold at least one entry, since only the first entry's info is
            // read.
            if(lists != null)
                tv_info.setText(lists.get(0).getInfo());
        } else {
            StatusBarCompat.setStatusBarColor(activity, activity.getResources().getColor(R.color.yellow_1), true);
            scrollView.setVisibility(View.VISIBLE);
            ll_not_card.setVisibility(View.GONE);
            ll_normal_card.setVisibility(View.GONE);
            ll_vip_card.setVisibility(View.VISIBLE);
            // Privileges come from the local database, not from lists, so the grid fills even when
            // updateData is called with null.
            List<PrivilegeEntity> entity = PhoneApplication.getInstance().getDaoSession().getPrivilegeEntityDao().queryBuilder().list();
            adapter.setList(entity);
            adapter.notifyDataSetChanged();
        }
        tv_vip_num.setText(userEntity.getCard_num()+"");
        tv_normal_num.setText(userEntity.getCard_num()+"");
    }
    @Override
    public void initListener() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Past the threshold the top bar and status bar turn white. Back at the top, where
                // scrollY is 0, they return to transparent and yellow_1, the same color updateData
                // sets for card holders.
                if (scrollY >= DensityUtil.dip2px(activity, 45)) {
                    ll_top.setBackgroundResource(R.color.WHITE);
                    StatusBarCompat.setStatusBarColor(activity, activity.getResources().getColor(R.color.WHITE), true);
                } else {
                    ll_top.setBackgroundResource(R.color.transparent);
                    StatusBarCompat.setStatusBarColor(activity, activity.getResources().getColor(R.color.yellow_1), true);
                }
            }
        });

        // tv_update and ll_update both open the upgrade form with is_up 1 and request code 1.
        // tv_apply opens the apply form with is_up 0 and request code 2.
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ApplyKingCardActivity.class);
                intent.putExtra("is_up", 1);
                startActivityForResult(intent, 1);
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ApplyKingCardActivity.class);
                intent.putExtra("is_up", 0);
                startActivityForResult(intent, 2);
            }
        });

        ll_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ApplyKingCardActivity.class);
                intent.putExtra("is_up", 1);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void leftClick() {
        // leftClick and onBackPressed both report RESULT_OK, so the caller sees the same result
        // however the page is left.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked: any return refetches the card and redraws,
        // whether the form completed or was cancelled.
        addUdpHttp(CardUdp.getInstance().getMyCard(this, false));
        updateData(null);
    }
}
