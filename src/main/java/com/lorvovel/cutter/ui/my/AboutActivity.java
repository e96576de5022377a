/*
 * Builds an about screen that reads a URL from the launching intent, encodes it as a QR code
 * bitmap with a logo on a background executor, and shows it in an image view. Three rows open
 * WebActivity with a page URL from string resources and a fixed Chinese title. The score row tries
 * to open this app's market details page, first in the market package that UIUtils reports, then
 * in any app that handles the link, and shows a tip if both fail. onCreate runs init before
 * initView because the QR task reads the url field that init fills.
 */
package com.lorvovel.cutter.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.bumptech.glide.Glide;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.rl_strategy)
    RelativeLayout rl_strategy;
    @BindView(R.id.rl_special_state)
    RelativeLayout rl_special_state;

    /**
     * QR code content, set once in init from the "url" extra; it is null when the launching intent
     * carries no such extra.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come before initView: the background encoder reads url, and would otherwise always
        // see null.
        init();
        initView();
        addListener();
    }

    private void init() {
        url = getIntent().getStringExtra("url");
    }

    private void addListener() {
        // Each of the three web rows builds an explicit intent to WebActivity with "url" and
        // "title" extras; only the resource id and the title differ.
        rl_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.clause));
                intent.putExtra("title", "隐私");
                startActivity(intent);
            }
        });

        rl_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.help));
                intent.putExtra("title", "使用帮助");
                startActivity(intent);
            }
        });

        rl_special_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.special_state));
                intent.putExtra("title", "特别声明");
                startActivity(intent);
            }
        });

        rl_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null package name means no preferred market is known, so the else
                // branch goes straight to the generic market intent.
                String systemAppMarketPacketName = UIUtils.getSystemAppMarketPacketName();
                if (StringUtils.isNotEmpty(systemAppMarketPacketName)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        // setPackage limits resolution to that one market; if it cannot handle the
                        // link, startActivity throws and the catch retries without a package.
                        intent.setPackage(systemAppMarketPacketName);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Lets the chooser or the market start in a new task, as it would from
                            // a non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            // Reached only when neither intent could be started; shows the
                            // to_score_tip text instead of opening anything.
                            UIUtils.createCommonProgress(activity, getResources().getString(R.string.to_score_tip), false);
                        }
                    }
                } else {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIUtils.createCommonProgress(activity, getResources().getString(R.string.to_score_tip), false);
                    }
                }
            }
        });
    }

    private void initView() {
        // tv_top_title is inherited from BaseActivity, so the base layout handling must already
        // have supplied it.
        tv_top_title.setText("关于我们");

        // 生成二维码
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Decoding the logo here keeps resource decoding and QR encoding off the UI
                // thread.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qrcode);
                // The code is a 150 dp square converted to pixels for this screen, drawn black on
                // white with the logo laid over it.
                return ZxingUtil.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(AboutActivity.this, 150), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the UI thread; a null result leaves the image view
                // unchanged.
                if (bitmap != null) {
                    Glide.with((Activity) activity)
                            .load(bitmap)
                            .into(iv_code);
                }
            }
        }.executeOnExecutor(PhoneApplication.executorMian);

    }
}
