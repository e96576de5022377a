/*
 * Hosts four fragments for driving route, bus, metro and parking information and switches among
 * them from a bottom bar of four tabs. initView finds the fragments by id. initData opens the
 * driving tab first. Each tab click runs one select method, which enables only its own label and
 * commits a transaction that shows its fragment and hides the other three. The fragment fields and
 * fragmentManager are shared state that initView must fill before any select method runs.
 */
package com.lorvovel.cutter.ui.fair;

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

public class FairRoadActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.ll_road)
    LinearLayout ll_road;
    @BindView(R.id.tv_road)
    TextView tv_road;
    @BindView(R.id.ll_bus)
    LinearLayout ll_bus;
    @BindView(R.id.tv_bus)
    TextView tv_bus;
    @BindView(R.id.ll_metro)
    LinearLayout ll_metro;
    @BindView(R.id.tv_metro)
    TextView tv_metro;
    @BindView(R.id.ll_park)
    LinearLayout ll_park;
    @BindView(R.id.tv_park)
    TextView tv_park;

    private FairRoadFragment f_road;
    private FairBusFragment f_bus;
    private FairMetroFragment f_metro;
    private FairParkFragment f_park;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransactionMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fair_road);
        // The order matters: initView sets fragmentManager and the four fragment fields that
        // selectRoad reads when initData calls it, so initData cannot run first.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        tv_top_title.setText("路线攻略");
        fragmentManager = getSupportFragmentManager();
        // findFragmentById only looks these fragments up and never adds them, so the select
        // methods assume all four ids resolve to fragments of the cast types.
        f_road = (FairRoadFragment) fragmentManager.findFragmentById(R.id.f_road);
        f_bus = (FairBusFragment) fragmentManager.findFragmentById(R.id.f_bus);
        f_metro = (FairMetroFragment) fragmentManager.findFragmentById(R.id.f_metro);
        f_park = (FairParkFragment) fragmentManager.findFragmentById(R.id.f_park);
    }

    @Override
    public void initData() {
        selectRoad();
    }

    @Override
    public void initListener() {
        ll_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRoad();
            }
        });
        ll_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBus();
            }
        });
        ll_metro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMetro();
            }
        });
        ll_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPark();
            }
        });
    }

    /**
     * Index 0 to 3 stands for road, bus, metro and park, and any other index leaves all four
     * labels unchanged. Only the selected tab's label is enabled, so the enabled state is what
     * tells the selected tab apart.
     */
    private void updateBottom(int index) {
        if (index == 0) {
            tv_road.setEnabled(true);
            tv_bus.setEnabled(false);
            tv_metro.setEnabled(false);
            tv_park.setEnabled(false);
        } else if (index == 1) {
            tv_road.setEnabled(false);
            tv_bus.setEnabled(true);
            tv_metro.setEnabled(false);
            tv_park.setEnabled(false);
        } else if (index == 2) {
            tv_road.setEnabled(false);
            tv_bus.setEnabled(false);
            tv_metro.setEnabled(true);
            tv_park.setEnabled(false);
        } else if (index == 3) {
            tv_road.setEnabled(false);
            tv_bus.setEnabled(false);
            tv_metro.setEnabled(false);
            tv_park.setEnabled(true);
        }
    }

    /**
     * 展示自驾数据
     */
    public void selectRoad() {
        updateBottom(0);
        // Each select method names all four fragments in one transaction, so whichever one was
        // visible before gets hidden. show and hide keep every fragment and its map view alive, so
        // switching tabs does not recreate them. commitAllowingStateLoss avoids an exception when
        // a tab is tapped after state is saved, but a change made then may be lost if the activity
        // is restored.
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .show(f_road)
                .hide(f_bus)
                .hide(f_metro)
                .hide(f_park);
        fragmentTransactionMain.commitAllowingStateLoss();
    }

    /**
     * 展示公交数据
     */
    private void selectBus() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_road)
                .show(f_bus)
                .hide(f_metro)
                .hide(f_park);
        fragmentTransactionMain.commitAllowingStateLoss();
    }

    /**
     * 展示地铁数据
     */
    private void selectMetro() {
        updateBottom(2);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_road)
                .hide(f_bus)
                .show(f_metro)
                .hide(f_park);
        fragmentTransactionMain.commitAllowingStateLoss();
    }

    /**
     * 展示停车数据
     */
    private void selectPark() {
        updateBottom(3);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_road)
                .hide(f_bus)
                .hide(f_metro)
                .show(f_park);
        fragmentTransactionMain.commitAllowingStateLoss();
    }
}
