/*
 * Runs a camera QR scanner screen. The scanner view starts its preview and recognition in onStart,
 * stops in onStop and is released in onDestroy. A non-empty decoded text is routed by its
 * lowercased content to one of three request singletons, with this activity passed along. The
 * flashlight flag and its icon are state shared between the flashlight button and onStop. The
 * return button closes the screen and may open BrandActivity; the close icon only closes it.
 */
package com.lorvovel.cutter.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.AboutUdp;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.brand.BrandActivity;

public class Scan2Activity extends BaseActivity implements BaseInterface, QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = "Scan2Activity";
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.ll_floatlayer_return)
    LinearLayout ll_floatlayer_return;
    @BindView(R.id.ll_floatlayer_flashlight)
    LinearLayout ll_floatlayer_flashlight;
    @BindView(R.id.iv_floatlayer_flashlight)
    ImageView iv_floatlayer_flashlight;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_qcode_title)
    LinearLayout ll_qcode_title;
    /**
     * Mirrors whether openFlashlight was the last call made. It decides which call the flashlight
     * button makes next, and onStop resets it.
     */
    public boolean isFlashlightOpen = false;
    @BindView(R.id.tv_floatlayer_return)
    TextView tv_floatlayer_return;
    @BindView(R.id.b_floatlayer_return)
    ImageView b_floatlayer_return;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan2);
        // Keeps the display from dimming while the camera is aimed, so a slow scan is not cut off
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // init uses zxingview, so the bound views must already be set when onCreate reaches this
        // call. It also registers the delegate before onStart starts recognition.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        zxingview.setDelegate(this);
    }

    @Override
    public void initView() {
        ll_floatlayer_return.setOnClickListener(this);
        ll_floatlayer_flashlight.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_floatlayer_return://退出
                // finish() only marks the screen to close after this handler returns, so the code
                // below still runs and can open BrandActivity in its place.
                finish();
                if (StringUtils.isCrad(this)) {
                    Intent intent = new Intent(this, BrandActivity.class);
                    intent.putExtra("orderType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_floatlayer_flashlight://闪光灯
                // Opening and closing are chosen from the flag, not from the camera. The icon is
                // switched along with it, so the two always change together.
                if (!isFlashlightOpen) {
                    zxingview.openFlashlight();
                    isFlashlightOpen = true;
                    iv_floatlayer_flashlight.setBackgroundResource(R.drawable.icon_floatlayer_flashlight1_selected);
                } else {
                    zxingview.closeFlashlight();
                    isFlashlightOpen = false;
                    iv_floatlayer_flashlight.setBackgroundResource(R.drawable.icon_floatlayer_flashlight_normal);
                }
                break;
        }
    }

    /**
     * 二维码识别成功
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // An empty decode is not sent anywhere; recognition is restarted after a pause instead.
        if (TextUtils.isEmpty(result)) {
            startSpot();
        } else {
            // Matching uses the lowercased text and checks the whole text, not only the start. A
            // text holding both markers goes to the seller call, because that marker is tested
            // first. For example, "ATCutter_7" becomes "atcutter_7", and that is what the seller
            // request receives.
            if (result.toLowerCase().contains("atcutter_")) {
                SellerUdp.getInstance().getRecordCodeSeller(result.toLowerCase(), this);
            } else if (result.toLowerCase().contains("appinstall_")) {
                AboutUdp.getInstance().setInstallationStatistics(result.toLowerCase(), this);
            } else {
                // Any other text is passed in its original case, unlike the two marker branches.
                // Only the empty branch above restarts recognition in this method.
                OrderUdp.getInstance().getStoreListByCateBrandV2(result, this);
            }
        }
    }

    /**
     * 打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * 二维码识别失败2秒后继续识别
     */
    public void startSpot() {
        // Posting on the scanner view runs the restart on the UI thread 2000 ms later, which gives
        // a pause before the next attempt.
        zxingview.postDelayed(new Runnable() {
            @Override
            public void run() {
                zxingview.startSpot();
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The preview has to be open before recognition starts, hence this order. Doing it in
        // onStart resumes scanning every time the screen becomes visible again.
        zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        // The flag and icon are reset along with the camera stop. After coming back to the screen,
        // the first tap then calls openFlashlight rather than closeFlashlight.
        isFlashlightOpen = false;
        iv_floatlayer_flashlight.setBackgroundResource(R.drawable.icon_floatlayer_flashlight_normal);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the activity's own teardown runs.
        zxingview.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }
}
