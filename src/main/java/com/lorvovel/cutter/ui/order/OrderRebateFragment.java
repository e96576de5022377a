/*
 * Switches among four child order lists, f_all, f_tb, f_jd and f_pdd, which are declared in this
 * fragment's layout and shown one at a time. Each select method marks its tab through
 * updateBottom, shows its child while hiding the other three, and asks that child for a first load
 * with a settle code. In each select method, updateBottom and getData receive the same code. On
 * creation f_all is selected first, and the activity's selectView extra may then move the
 * selection to another tab. updareData refreshes only lists that have already started loading.
 */
package com.lorvovel.cutter.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;

public class OrderRebateFragment extends Fragment {
    private FragmentTransaction fragmentTransactionMain;
    private FragmentManager fragmentManager;
    private OrderRebateListFragment f_all, f_tb, f_jd, f_pdd;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_taobao)
    LinearLayout ll_taobao;
    @BindView(R.id.ll_jd)
    LinearLayout ll_jd;
    @BindView(R.id.ll_pdd)
    LinearLayout ll_pdd;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_taobao)
    TextView tv_taobao;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.tv_pdd)
    TextView tv_pdd;

    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_order_rebate, container, false);
        ButterKnife.bind(this, mView);
        this.initView();
        this.initListener();
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Children come from the child fragment manager because they are nested in this fragment's
     * layout; the casts assume each id holds an OrderRebateListFragment.
     */
    private void initView() {
        fragmentManager = this.getChildFragmentManager();
        f_all = (OrderRebateListFragment) fragmentManager.findFragmentById(R.id.f_all);
        f_tb = (OrderRebateListFragment) fragmentManager.findFragmentById(R.id.f_tb);
        f_jd = (OrderRebateListFragment) fragmentManager.findFragmentById(R.id.f_jd);
        f_pdd = (OrderRebateListFragment) fragmentManager.findFragmentById(R.id.f_pdd);
        // f_all is selected first, so its first load is requested even when the intent then picks
        // another tab; with no selectView extra, the default 0 keeps the all tab.
        selectAll();
        // 链接指定的子标签：selectView 5 淘宝, 6 京东, 7 拼多多
        int selectView = getActivity().getIntent().getIntExtra("selectView", 0);
        if (selectView == 5) selectTb();
        else if (selectView == 6) selectJd();
        else if (selectView == 7) selectPdd();
    }


    private void initListener() {
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAll();
            }
        });
        ll_taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTb();
            }
        });
        ll_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectJd();
            }
        });
        ll_pdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPdd();
            }
        });
    }

    /**
     * Enables one of the four tab texts and disables the rest: 0 is tv_all, 1 tv_taobao, 2 tv_pdd
     * and 3 tv_jd; any other value leaves all four unchanged.
     */
    private void updateBottom(int type) {
        if (type == 0) {
            tv_all.setEnabled(true);
            tv_taobao.setEnabled(false);
            tv_jd.setEnabled(false);
            tv_pdd.setEnabled(false);
        } else if (type == 1) {
            tv_all.setEnabled(false);
            tv_taobao.setEnabled(true);
            tv_jd.setEnabled(false);
            tv_pdd.setEnabled(false);
        } else if (type == 2) {
            tv_all.setEnabled(false);
            tv_taobao.setEnabled(false);
            tv_jd.setEnabled(false);
            tv_pdd.setEnabled(true);
        } else if (type == 3) {
            tv_all.setEnabled(false);
            tv_taobao.setEnabled(false);
            tv_jd.setEnabled(true);
            tv_pdd.setEnabled(false);
        }
    }

    /**
     * Does nothing unless a user is logged in and all four children were found. f_all is always
     * updated; fromType 1 or 2 also updates f_tb, 3 updates f_jd and 4 updates f_pdd. Each
     * update() reloads only a child whose first load has already started.
     */
    public void updareData(int fromType) {
        if (StringUtils.getUser_id() > 0 && f_all != null && f_tb != null && f_jd != null && f_pdd != null) {
            f_all.update();
            if (fromType == 1 || fromType == 2) {
                f_tb.update();
            } else if (fromType == 3) {
                f_jd.update();
            } else if (fromType == 4) {
                f_pdd.update();
            }
        }
    }

    public void selectAll() {
        updateBottom(0);
        // show and hide keep all four children alive, so each one keeps its rows and page position
        // while another tab is shown.
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .show(f_all)
                .hide(f_tb)
                .hide(f_jd)
                .hide(f_pdd);
        // commitAllowingStateLoss does not throw if the host's state was already saved, but a
        // switch committed then can be lost when that state is restored.
        fragmentTransactionMain.commitAllowingStateLoss();
        // Only the first getData call on a child starts a load; later taps just show the rows it
        // already holds.
        f_all.getData(0);
    }

    private void selectTb() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_all)
                .show(f_tb)
                .hide(f_jd)
                .hide(f_pdd);
        fragmentTransactionMain.commitAllowingStateLoss();
        f_tb.getData(1);
    }

    private void selectJd() {
        // Code 3 pairs tv_jd with f_jd, while selectPdd uses 2; these codes must stay matched with
        // the branches of updateBottom.
        updateBottom(3);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_all)
                .hide(f_tb)
                .show(f_jd)
                .hide(f_pdd);
        fragmentTransactionMain.commitAllowingStateLoss();
        f_jd.getData(3);
    }

    private void selectPdd() {
        updateBottom(2);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_all)
                .hide(f_tb)
                .hide(f_jd)
                .show(f_pdd);
        fragmentTransactionMain.commitAllowingStateLoss();
        f_pdd.getData(2);
    }
}
