/*
 * Hosts two CutterMoneyFragment instances declared in the layout and switches between them like
 * tabs. The launching intent's "type" extra picks the starting tab, and tapping either bottom row
 * switches to that tab. Each switch enables one label and disables the other, and it shows one
 * fragment and hides the other. It then asks the shown fragment to load, passing 1 for the first
 * fragment and 2 for the second as the request type.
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

public class CutterMoneyActivity extends BaseActivity implements BaseInterface {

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

    private CutterMoneyFragment f_wds;
    private CutterMoneyFragment f_yds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because both fragments are looked up by id
        // inside it.
        setContentView(R.layout.activity_cutter_money);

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
        // tv_top_title is not declared here, so it is inherited from BaseActivity.
        tv_top_title.setText("砍价返利");

        fragmentManager = getSupportFragmentManager();
        // The fragments are found by id rather than created, so both exist as soon as the layout
        // is inflated.
        f_wds = (CutterMoneyFragment) fragmentManager.findFragmentById(R.id.f_wds);
        f_yds = (CutterMoneyFragment) fragmentManager.findFragmentById(R.id.f_yds);
    }

    @Override
    public void initData() {
        // A type of 0 opens the first tab and 1 opens the second. Any other value selects neither,
        // so nothing loads until the user taps a row.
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
     * Only 0 and 1 change anything; after either call exactly one label is enabled, marking the
     * active tab.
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
        // Show and hide go in one transaction so both fragments change visibility together.
        fragmentTransactionMain = fragmentManager.beginTransaction().show(f_wds).hide(f_yds);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // visibility change may then be lost on restore.
        fragmentTransactionMain.commitAllowingStateLoss();
        // getData acts only on its first call with a logged-in user, so switching back to this tab
        // does not reload the list.
        f_wds.getData(1);
    }

    private void selectYds() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction().hide(f_wds).show(f_yds);
        fragmentTransactionMain.commitAllowingStateLoss();
        f_yds.getData(2);
    }

}
