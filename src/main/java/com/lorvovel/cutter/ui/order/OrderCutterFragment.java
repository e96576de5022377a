/*
 * Toggles between two OrderListFragment children declared in its layout, driven by two clickable
 * headers. After binding views, initView finds both children through the child fragment manager
 * and shows the first list. Each selection enables one header's text, shows its child, hides the
 * other, and asks that child to load with 1 or 2. updareData refreshes both lists only for a
 * positive user id and when both children were found.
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
import com.lorvovel.cutter.ui.main.MainActivity;

public class OrderCutterFragment extends Fragment {
    private MainActivity activity;
    @BindView(R.id.ll_wjs) LinearLayout ll_wjs;
    @BindView(R.id.tv_wjs) TextView tv_wjs;
    @BindView(R.id.ll_yjs) LinearLayout ll_yjs;
    @BindView(R.id.tv_yjs) TextView tv_yjs;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransactionMain;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        this.activity = ((MainActivity) activity);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_cutter, container, false);
        // Binding must come before initView, since selectWjs there changes the header text views.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        //获取FragmentManager用来控制fragemnt界面
        fragmentManager = getChildFragmentManager();
        //由添加到布局中的fragment的ID查找到相应的fragmen
        f_wjs = (OrderListFragment) fragmentManager.findFragmentById(R.id.f_wjs);
        // Both children must be found here, because selectWjs below calls methods on each of them.
        f_yjs = (OrderListFragment) fragmentManager.findFragmentById(R.id.f_yjs);

        // Starts on the first list, with its header enabled.
        selectWjs();
    }

    private void initListener() {
        ll_wjs.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                selectWjs();
            }
        });
        ll_yjs.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                selectYjs();
            }
        });
    }


    public void updareData(){
        // Both lists are refreshed together, so the hidden list is up to date when it is shown
        // again.
        if(StringUtils.getUser_id() > 0 && f_wjs != null && f_yjs != null){
            f_wjs.update();
            f_yjs.update();
        }
    }

    /**
     * Only 0 and 1 change anything; the header of the selected list is enabled and the other
     * disabled.
     */
    private void updateBottom(int index) {
        if (index == 0) {
            tv_wjs.setEnabled(true);
            tv_yjs.setEnabled(false);
        } else if (index == 1) {
            tv_wjs.setEnabled(false);
            tv_yjs.setEnabled(true);
        }
    }

    /**
     * Assigned in initView from the layout; they stay null until onCreateView has run.
     */
    private OrderListFragment  f_wjs;
    private OrderListFragment  f_yjs;

    /**
     * 显示第一个订单列表
     */
    public void selectWjs() {
        updateBottom(0);
        fragmentTransactionMain = fragmentManager.beginTransaction().show(f_wjs).hide(f_yjs);
        // commitAllowingStateLoss lets the switch go through even after the fragment's state has
        // been saved, at the cost of that change being lost if the state is later restored.
        fragmentTransactionMain.commitAllowingStateLoss();
        // Loads the list again every time this tab is chosen; the argument 1 tells the two lists
        // apart, 2 being used for the other.
        f_wjs.getData(1);
    }

    /**
     * 显示第二个订单列表
     */
    private void selectYjs() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction().hide(f_wjs).show(f_yjs);
        fragmentTransactionMain.commitAllowingStateLoss();
        f_yjs.getData(2);
    }
}
