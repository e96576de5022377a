/*
 * Holds two fragments of different classes, RebateMoneyFragment and RebateMoneyYdsFragment, both
 * placed in the layout, and switches between them as tabs. The intent's "type" extra selects which
 * one is shown first, and tapping either row switches. A switch updates the two labels, then shows
 * one fragment and hides the other in a single transaction. It then calls the shown fragment's
 * getData, which takes no argument here.
 */
package com.lorvovel.cutter.ui.promoter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.ui.BaseActivity;

public class RebateMoneyActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.ll_wds)
    LinearLayout ll_wds;
    @BindView(R.id.tv_wds)
    TextView tv_wds;
    @BindView(R.id.ll_yds)
    LinearLayout ll_yds;
    @BindView(R.id.tv_yds)
    TextView tv_yds;

    private int type = 0;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransactionMain;

    private RebateMoneyFragment f_wds;
    private RebateMoneyYdsFragment f_yds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments are looked up by id in this layout, so it must be set before initView
        // runs.
        setContentView(R.layout.activity_rebate_money);

        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // tv_top_title is inherited from BaseActivity.
        tv_top_title.setText("网购返利");

        fragmentManager = getSupportFragmentManager();
        // These casts require the fragments in the layout to be exactly these classes.
        f_wds = (RebateMoneyFragment) fragmentManager.findFragmentById(R.id.f_wds);
        f_yds = (RebateMoneyYdsFragment) fragmentManager.findFragmentById(R.id.f_yds);
    }

    @Override
    public void initData() {
        // 0 opens the first tab and 1 opens the second. Other values select neither tab and
        // request nothing until a row is tapped.
        if (type == 0) {
            selectWds();
        } else if (type == 1) {
            selectYds();
        }
    }

    @Override
    public void initListener() {
        ll_wds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWds();
            }
        });

        ll_yds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYds();
            }
        });
    }

    /**
     * Enables the label of the chosen tab and disables the other; indexes other than 0 and 1
     * change nothing.
     */
    private void updateBottom(int index) {
        if (index == 0) {
            tv_wds.setEnabled(true);
            tv_yds.setEnabled(false);
        } else if (index == 1) {
            tv_wds.setEnabled(false);
            tv_yds.setEnabled(true);
        }
    }

    public void selectWds() {
        updateBottom(0);
        fragmentTransactionMain = fragmentManager.beginTransaction().show(f_wds).hide(f_yds);
        // commitAllowingStateLoss avoids an exception after the state is saved, but the visibility
        // change may then be lost on restore.
        fragmentTransactionMain.commitAllowingStateLoss();
        // Only the shown fragment is asked to load; the hidden one is left as it is.
        f_wds.getData();
    }

    private void selectYds() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction().hide(f_wds).show(f_yds);
        fragmentTransactionMain.commitAllowingStateLoss();
        f_yds.getData();
    }

}
