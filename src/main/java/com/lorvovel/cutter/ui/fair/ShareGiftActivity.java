/*
 * Shows a share poster for the ShareGift passed in the "shareGift" intent extra and lets the user
 * share it. The share button copies the description text to the clipboard, opens a progress dialog
 * and hands the title, description and link to ShareUtils. onPause cancels that dialog. When the
 * screen comes back, onResume reads the stored long "share_gift_result". If it is 1, it resets it
 * to 0 and shows either the present dialog or a thank-you prompt, depending on received.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.ShareUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.fair.model.ShareGift;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

public class ShareGiftActivity extends BaseActivity {

    @BindView(R.id.iv_poster)
    ImageView iv_poster;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_preloading)
    RelativeLayout rl_preloading;
    @BindView(R.id.rl_fail_content)
    RelativeLayout rl_fail_content;
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    @BindView(R.id.statusBarView)
    View statusBarView;

    private ShareGift shareGift;
    private ShareUtils shareUtils;
    private CommonProgressDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class's onCreate runs.
        STATUS_COLOR = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gift);
        // The status bar setup is bound to this activity and released in onDestroy.
        ImmersionBar.with(this).statusBarView(statusBarView)
                .navigationBarColor(R.color.WHITE).keyboardEnable(true).init();

        initView();
        addListener();
    }


    private void initView() {
        shareUtils = new ShareUtils(this);
        shareGift = (ShareGift) getIntent().getSerializableExtra("shareGift");
        setShareGift(shareGift);
    }

    private void addListener() {
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field so onPause can cancel it once the user leaves for the share.
                shareDialog = UIUtils.createCommonProgress(activity, "请稍后");
                //复制分享文案到粘贴板
                PhoneApplication.getInstance().getClipboard()
                        .setPrimaryClip(ClipData.newPlainText(null, shareGift.describe));
                shareUtils.shareToWeChat(1, shareGift.title, shareGift.describe,
                        shareGift.link, R.drawable.icon_personal_an_share);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches need the flag to be 1 and shareGift to be non-null. If received is not 1
        // and the gift list exists, the present dialog is shown; if received is 1, the thanks
        // prompt is shown. The flag is reset first so each result is shown once. If received is
        // not 1 and the list is null, the flag stays 1.
        if (ValueUtils.getPrefsLong("share_gift_result", 0) == 1 && shareGift != null
                && shareGift.received != 1 && shareGift.gitfs_list != null) {
            ValueUtils.setPrefsLong("share_gift_result", 0);
            DialogUtils.createPresentDialog(this, shareGift.gitfs_list);
        }else if (ValueUtils.getPrefsLong("share_gift_result", 0) == 1 && shareGift != null
                && shareGift.received == 1) {
            ValueUtils.setPrefsLong("share_gift_result", 0);
            UIUtils.createCommonProgress(activity,"感谢分享",true);
        }
    }

    /**
     * Changes which branch onResume takes on the next return.
     */
    public void setReceived(int received) {
        shareGift.received = received;
    }

    public void setShareGift(ShareGift gift) {
        // Switches to the content view and hides the loading and failure views; loadFail does the
        // reverse.
        rl_content.setVisibility(View.VISIBLE);
        rl_preloading.setVisibility(View.GONE);
        rl_fail_content.setVisibility(View.GONE);
        // A white placeholder is shown while loading and on error, and disk caching keeps the
        // poster for later visits.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.WHITE)
                .error(R.color.WHITE)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).applyDefaultRequestOptions(requestOptions)
                .load(shareGift.activities_img).into(iv_poster);
    }

    //加载失败
    public void loadFail() {
        rl_fail_content.setVisibility(View.VISIBLE);
        rl_preloading.setVisibility(View.GONE);
        rl_content.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checks that the dialog exists and is showing, since it is created only after the share
        // button is tapped.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.cancel();
        }
    }
}
