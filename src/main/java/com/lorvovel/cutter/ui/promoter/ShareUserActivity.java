/*
 * Hosts three tabs of shared-user lists: one ShareNumFragment and two CutterNumFragment instances,
 * all declared in the layout and looked up by id. The starting tab comes from the intent's type
 * extra. Each tab header click shows one fragment, hides the other two and asks the shown fragment
 * to load with its tab index. The order in onCreate matters: init reads type before initData uses
 * it, and initView finds the fragments before any select method touches them.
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

public class ShareUserActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.ll_share_num)
    LinearLayout ll_share_num;
    @BindView(R.id.tv_share_num)
    TextView tv_share_num;

    @BindView(R.id.ll_cutter_num)
    LinearLayout ll_cutter_num;
    @BindView(R.id.tv_cutter_num)
    TextView tv_cutter_num;

    @BindView(R.id.ll_rebate_num)
    LinearLayout ll_rebate_num;
    @BindView(R.id.tv_rebate_num)
    TextView tv_rebate_num;

    /**
     * Read from the intent extra; a value other than 0, 1 or 2 selects no tab at start.
     */
    private int type; // 默认开启第一个，可改：0-拉取；1-砍价；2-返利

    private FragmentManager fragmentManager;
    private ShareNumFragment f_share_num; // 拉取
    private CutterNumFragment f_cutter_num; // 砍价
    /**
     * Same fragment class as the cutter tab, told apart only by the type passed to getData.
     */
    private CutterNumFragment f_rebate_num; // 返利

    private FragmentTransaction fragmentTransactionMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_user);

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
        tv_top_title.setText("分享用户");

        fragmentManager = getSupportFragmentManager();
        // The fragments come from the layout, so these lookups depend on setContentView having
        // run.
        f_share_num = (ShareNumFragment) fragmentManager.findFragmentById(R.id.f_share_num);
        f_cutter_num = (CutterNumFragment) fragmentManager.findFragmentById(R.id.f_cutter_num);
        f_rebate_num = (CutterNumFragment) fragmentManager.findFragmentById(R.id.f_rebate_num);
    }

    @Override
    public void initData() {
        // Any other type leaves all three fragments as the layout shows them.
        if (type == 0) {
            selectShareNum();
        } else if (type == 1) {
            selectCutterNum();
        } else if (type == 2) {
            selectRebateNum();
        }
    }

    @Override
    public void initListener() {
        ll_share_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectShareNum();
            }
        });

        ll_cutter_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCutterNum();
            }
        });

        ll_rebate_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRebateNum();
            }
        });
    }

    /**
     * Exactly one label is enabled for 0, 1 or 2; any other value changes nothing.
     */
    private void updateBottom(int type) {
        if (type == 0) {
            tv_share_num.setEnabled(true);
            tv_cutter_num.setEnabled(false);
            tv_rebate_num.setEnabled(false);
        } else if (type == 1) {
            tv_share_num.setEnabled(false);
            tv_cutter_num.setEnabled(true);
            tv_rebate_num.setEnabled(false);
        } else if (type == 2) {
            tv_share_num.setEnabled(false);
            tv_cutter_num.setEnabled(false);
            tv_rebate_num.setEnabled(true);
        }
    }


    public void selectShareNum() {
        updateBottom(0);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .show(f_share_num)
                .hide(f_cutter_num)
                .hide(f_rebate_num);
        // commitAllowingStateLoss lets the switch commit even after state is saved, but then the
        // switch can be lost when the activity is restored.
        fragmentTransactionMain.commitAllowingStateLoss();

        // ShareNumFragment.getData loads only the first time, so switching back keeps the list
        // already shown.
        f_share_num.getData(0);
    }

    private void selectCutterNum() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_share_num)
                .show(f_cutter_num)
                .hide(f_rebate_num);
        fragmentTransactionMain.commitAllowingStateLoss();

        // Passes tab index 1; the rebate tab passes 2 to the same fragment class.
        f_cutter_num.getData(1);
    }

    private void selectRebateNum() {
        updateBottom(2);
        fragmentTransactionMain = fragmentManager.beginTransaction()
                .hide(f_share_num)
                .hide(f_cutter_num)
                .show(f_rebate_num);
        fragmentTransactionMain.commitAllowingStateLoss();

        f_rebate_num.getData(2);
    }
}
