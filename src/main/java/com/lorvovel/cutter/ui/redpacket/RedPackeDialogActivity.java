/*
 * Shows a dialog-style screen that lists the red packets carried in the launching intent, with the
 * total amount in a heading and a close button. onCreate reads the intent entity in init, and then
 * initView, initData and initListener fill and wire the bound views. On API level 26, a
 * translucent or floating theme is handled in two places: before super.onCreate the activity's
 * orientation is reset to unspecified through reflection, and later setRequestedOrientation calls
 * are dropped. Closing by the button or the back key finishes with a fade animation.
 */
package com.lorvovel.cutter.ui.redpacket;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.udp.entity.RedPacketListEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.redpacket.adapter.RedPacketDialogAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class RedPackeDialogActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.lv_list)
    ListView lv_list;

    RedPacketDialogAdapter adapter;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    private List<RedPacketEntity> list;
    RedPacketListEntity redPacketListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The check runs before super.onCreate so that the orientation is already unspecified when
        // the base onCreate runs. On other API levels nothing is changed.
        if (android.os.Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                Log.i("RedPackeDialogActivity", "onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        super.onCreate(savedInstanceState);
        STATUS_COLOR = true;
        setContentView(R.layout.activity_red_packe_dialog);
        StatusBarUtils.setStatus(activity, true, null);//修改状态栏字体
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        // Precondition: the intent must carry a RedPacketListEntity under this key, with a
        // non-null red list, because both are used later without null checks.
        redPacketListEntity = (RedPacketListEntity) getIntent().getSerializableExtra("RedPacketListEntity");
        list = redPacketListEntity.getRed_list();
    }

    @Override
    public void initView() {
        StringUtils.setTextFont(tv_total_money);
    }

    @Override
    public void initData() {
        tv_total_money.setText("送你" + StringUtils.getPrice(redPacketListEntity.getTotal_money())+"元红包");
        // More than three items cap the list height at 242 density-scaled units, for example 726
        // px at density 3.0. Three or fewer items keep the layout's own height.
        if(list.size()>3) {
            lv_list.getLayoutParams().height= (int) (density*242);
        }
        adapter = new RedPacketDialogAdapter(activity, list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * 8.0系统需要判断是否为透明主题，如果是透明主题，不能设置屏幕的方向
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the framework's internal Window attribute array by reflection so the theme's
            // window attributes can be passed to the hidden ActivityInfo check. Any failure is
            // caught, and the method then reports false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 通过反射把Activity中mActivityInfo的屏幕方向改为未指定
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            // Changes the ActivityInfo object the Activity holds, so later reads of its
            // screenOrientation see unspecified. Returns false if the field cannot be reached.
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, requests are ignored entirely, so the
        // orientation set by fixOrientation stays unspecified.
        if (android.os.Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                Log.i("RedPackeDialogActivity", "avoid calling setRequestedOrientation when Oreo.");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button: it finishes with a fade instead of the default
        // transition.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
