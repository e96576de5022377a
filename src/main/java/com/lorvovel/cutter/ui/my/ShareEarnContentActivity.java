/*
 * Share screen that shows either a text-and-link block or an image, then sends that content
 * through several share buttons. initView reads shareType and the texts from the intent and
 * chooses which views appear. For types 1 and 3 it starts initQrCode, which encodes url into a
 * bitmap on a background executor, shows it, keeps it in shareBmp and writes it to qrcodePath.
 * Each handler in addListener branches on shareType again: type 0 passes url, types 1 and 3 pass
 * shareBmp or qrcodePath, and every other type passes the program string. Share results arriving
 * through onNewIntent are handed to shareUtils.
 */
package com.lorvovel.cutter.ui.my;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.ShareUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.udp.SettingUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

public class ShareEarnContentActivity extends BaseActivity {

    @BindView(R.id.rl_txt)
    RelativeLayout rl_txt;
    @BindView(R.id.tv_share_description)
    TextView tv_share_description;
    @BindView(R.id.tv_share_link)
    TextView tv_share_link;
    @BindView(R.id.iv_share_img)
    ImageView iv_share_img;
    @BindView(R.id.ll_share_2)
    LinearLayout ll_share_2;

    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;
    @BindView(R.id.rl_pyq)
    RelativeLayout rl_pyq;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rl_qqzone)
    RelativeLayout rl_qqzone;
    @BindView(R.id.rl_sina)
    RelativeLayout rl_sina;

    @BindView(R.id.rl_copy_link)
    RelativeLayout rl_copy_link;
    @BindView(R.id.rl_download)
    RelativeLayout rl_download;
    @BindView(R.id.tv_share_tip)
    TextView tv_share_tip;

    /**
     * Besides the values in the comment below, 3 is handled like 1 (a QR code built from url) but
     * gets its own title and tip text. Every value other than 0, 1 and 3 takes the image branch.
     */
    private int shareType;
    //0文本分享,1二维码分享,2图片分享
    private String url = "";
    private String img_url = "";
    private String shareTitle = "";
    private String shareDescription = "";
    private String program = "";
    private ShareUtils shareUtils;
    /**
     * Null until onPostExecute in initQrCode stores a bitmap, and it stays null for types other
     * than 1 and 3. A share click for type 1 or 3 before encoding finishes passes null.
     */
    private Bitmap shareBmp;
    /**
     * Per-user file path that the QQ handlers pass for types 1 and 3, so those shares depend on
     * the file that initQrCode writes.
     */
    private String qrcodePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_earn_content);
        initView();
        addListener();
    }

    private void initView() {
        Intent intent = getIntent();
        // With no extra the default is 0, so the screen falls back to the text share.
        shareType = intent.getIntExtra("shareType", 0);
        url = intent.getStringExtra("url");
        shareTitle = intent.getStringExtra("shareTitle");
        shareDescription = intent.getStringExtra("shareDescription");
        // img_url and program hold the same string. The QQ handlers read img_url and the other
        // handlers read program.
        img_url = program = intent.getStringExtra("program"); // the mini-program code image (shareType 2)
        if (shareType == 3) {
            tv_top_title.setText(R.string.my_installation_code);
        } else {
            tv_top_title.setText(R.string.share_earn_money);
        }
        shareUtils = new ShareUtils(this);
        File qrfile = new File(ContentValue.IMAGE_SYSTEM_PATH);
        // The directory is created before the QR file is written into it. The result is ignored,
        // and mkdirs returns false when the directory already exists.
        qrfile.mkdirs();
        // No separator is added, so IMAGE_SYSTEM_PATH must end with one. For a user id of 42 the
        // file name ends in qrcode_id_download_42.png.
        qrcodePath = ContentValue.IMAGE_SYSTEM_PATH + "qrcode_id_download_" + StringUtils.getUser_id() + ".png";
        if (shareType == 0) {
            rl_txt.setVisibility(View.VISIBLE);
            rl_copy_link.setVisibility(View.VISIBLE);
            rl_download.setVisibility(View.GONE);
            // INVISIBLE keeps the image and tip space in the layout, while GONE on the download
            // row removes it entirely.
            iv_share_img.setVisibility(View.INVISIBLE);
            tv_share_tip.setVisibility(View.INVISIBLE);

            tv_share_description.setText(shareDescription);
            tv_share_link.setText(url);
        } else {
            rl_txt.setVisibility(View.INVISIBLE);
            rl_copy_link.setVisibility(View.GONE);
            rl_download.setVisibility(View.VISIBLE);
            iv_share_img.setVisibility(View.VISIBLE);
            tv_share_tip.setVisibility(View.VISIBLE);
            if (shareType == 1) {
                initQrCode();
            } else if(shareType==3) {
                tv_share_tip.setText("在用户首次登录安团30分钟内扫此二维码");
                initQrCode();
            }else {
                Glide.with(activity).load(program).into(iv_share_img);
            }
        }
        // Shown for every share type.
        ll_share_2.setVisibility(View.VISIBLE);
    }

    private void addListener() {
        rl_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 0) {
                    // The first argument is 1 here and 0 in the rl_wx handler, which is the only
                    // difference between the two handlers.
                    shareUtils.shareToWeChat(1, shareTitle, shareDescription, url);
                } else if (shareType == 1 || shareType==3) {
                    shareUtils.shareToWeChatImg(1, shareTitle, shareDescription, shareBmp, "");
                } else {
                    shareUtils.shareToWeChatImg(1, shareTitle, shareDescription, null, program);
                }
            }
        });
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 0) {
                    shareUtils.shareToWeChat(0, shareTitle, shareDescription, url);
                } else if (shareType == 1 || shareType==3) {
                    shareUtils.shareToWeChatImg(0, shareTitle, shareDescription, shareBmp, "");
                } else {
                    shareUtils.shareToWeChatImg(0, shareTitle, shareDescription, null, program);
                }
            }
        });
        rl_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 0) {
                    // rl_sina passes url for every type. It adds the bitmap for types 1 and 3, or
                    // program for the other image types.
                    shareUtils.sendMultiMessage(2, shareTitle, shareDescription, url, null, "");
                } else if (shareType == 1 || shareType==3) {
                    shareUtils.sendMultiMessage(2, shareTitle, shareDescription, url, shareBmp, "");
                } else {
                    shareUtils.sendMultiMessage(2, shareTitle, shareDescription, url, null, program);
                }
            }
        });
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 0) {
                    shareUtils.shareToQQ(shareTitle, shareDescription, url, "", "");
                } else if (shareType == 1 || shareType==3) {
                    // For QR shares the QQ handlers pass the saved file path instead of the
                    // bitmap, so they rely on onPostExecute having written the file.
                    shareUtils.shareToQQ(shareTitle, shareDescription, "", qrcodePath, "");
                } else {
                    shareUtils.shareToQQ(shareTitle, shareDescription, "", "", img_url);
                }
            }
        });
        rl_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 0) {
                    shareUtils.shareToQQZone(shareTitle, shareDescription, url, "", "");
                } else if (shareType == 1 || shareType==3) {
                    shareUtils.shareToQQZone(shareTitle, shareDescription, "", qrcodePath, "");
                } else {
                    shareUtils.shareToQQZone(shareTitle, shareDescription, "", "", img_url);
                }
            }
        });
        rl_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the description, a newline and then the url. For example,
                // "abc" and "u" give "abc\nu". A null value is written as the text "null".
                cmb.setText(shareDescription + "\n" + url);
                UIUtils.createCommonProgress(activity, "文本已放入粘贴板", true);
            }
        });
        rl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For types 1 and 3 the file was already written by initQrCode, so this only shows
                // a message naming the directory. Other types hand program to
                // SettingUdp.savePicture.
                if (shareType == 1 || shareType==3) {
                    UIUtils.createCommonProgress(activity, "已保存到" + ContentValue.IMAGE_SYSTEM_PATH, true);
                } else {
                    saveProgramCode();
                }

            }
        });
    }

    private void saveProgramCode() {
        SettingUdp.getInstance().savePicture(program, activity);
    }


    private void initQrCode() {
        // Runs on PhoneApplication.executorMian. doInBackground decodes the icon_qrcode drawable
        // and passes it to ZxingUtil.syncEncodeQRCode along with url, a width of 200dp converted
        // to pixels, and black and white colors. onPostExecute then runs on the main thread, where
        // it can touch the views.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qrcode);
                return ZxingUtil.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(ShareEarnContentActivity.this, 200), Color.BLACK, Color.WHITE, bitmap);

            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result leaves the image empty, shareBmp null and no file written.
                if (bitmap != null) {
                    shareBmp = bitmap;
                    iv_share_img.setImageBitmap(bitmap);
                    FileOutputStream fOut = null;
                    File file = new File(qrcodePath);
                    try {
                        fOut = new FileOutputStream(file);
                        // PNG compression is lossless, so the quality value of 100 has no effect.
                        // The written file is then inserted into MediaStore by its path with its
                        // type, name and size.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        ContentResolver localContentResolver = PhoneApplication.getInstance().getContentResolver();
                        ContentValues localContentValues = new ContentValues(4);
                        localContentValues.put("mime_type", "image/png");
                        localContentValues.put("_display_name", file.getName());
                        localContentValues.put("_size", Long.valueOf(file.length()));
                        localContentValues.put("_data", file.getPath());
                        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
                        fOut.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fOut != null) {
                            try {
                                fOut.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }.executeOnExecutor(PhoneApplication.executorMian);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // These extras are read only for logging, and -1 is logged when the code is absent. The
        // whole intent is then passed to shareUtils.doResultIntent.
        String resultStr = intent.getStringExtra("_weibo_resp_errstr");
        int resultCode = intent.getIntExtra("_weibo_resp_errcode", -1);
        Log.e("share_result", "resultStr--->" + resultStr);
        Log.e("share_result", "resultCode--->" + resultCode);
        shareUtils.doResultIntent(intent);
    }
}
