/*
 * Confirms that a card was obtained and reports the user's next choice back to the caller. The
 * layout follows the stored user's card_type: a value of 1 shows the ordinary-card panel, and any
 * other value shows the VIP panel with privileges read from the local database. Every exit path
 * sets RESULT_OK with a "card_type" extra, where 1 means go on to the VIP card and 0 means done.
 * ApplyKingCardActivity reads that extra to decide whether to show its gold layout or to finish.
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
import com.lorvovel.cutter.db.entity.PrivilegeEntity;
import com.lorvovel.cutter.frame.view.NoScrollGridView;
import com.lorvovel.cutter.udp.CardUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.adapter.KingCardDiscountAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class GetCardSuccessActivity extends BaseActivity {
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.iv_success)
    ImageView iv_success;
    @BindView(R.id.ll_vip_card)
    LinearLayout ll_vip_card;
    @BindView(R.id.ll_normal_card)
    LinearLayout ll_normal_card;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.rl_top_right)
    RelativeLayout rl_top_right;
    @BindView(R.id.ll_vip_apply)
    LinearLayout ll_vip_apply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        STATUS_COLOR = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_card_success);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.yellow_1), true);
        init();
        initView();
        initData();
        initListener();
    }
    private void init() {

    }

    private void initView() {
        iv_success.setFocusable(true);
        iv_success.setFocusableInTouchMode(true);
        iv_success.requestFocus();
        // The getMyCard request is issued during view setup, before initData reads the stored user
        // and privileges.
        addUdpHttp(CardUdp.getInstance().getMyCard(activity,false));
    }

    private void initData() {
        // Only card_type 1 picks the ordinary panel; for any other value the grid lists every
        // PrivilegeEntity row stored through the DAO.
        if (PhoneApplication.getInstance().getUserEntity().getCard_type() == 1) {
            ll_vip_card.setVisibility(View.GONE);
            ll_normal_card.setVisibility(View.VISIBLE);
        } else {
            ll_vip_card.setVisibility(View.VISIBLE);
            ll_normal_card.setVisibility(View.GONE);
            List<PrivilegeEntity> list = PhoneApplication.getInstance().getDaoSession().getPrivilegeEntityDao().queryBuilder().list();
            KingCardDiscountAdapter adapter = new KingCardDiscountAdapter(list, this);
            gridView.setAdapter(adapter);
        }
    }

    public void initListener() {
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // card_type 1 tells the caller to stay open and show the VIP card.
                intent.putExtra("card_type", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rl_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // card_type 0 makes ApplyKingCardActivity finish as well.
                intent.putExtra("card_type", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ll_vip_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("card_type", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("card_type", 0);
        setResult(RESULT_OK, intent);
        finish();
    }
}
