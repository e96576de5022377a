/*
 * Collects an exhibitor pass application: a name, a four-character exhibitor code and a
 * front-facing photo taken with the camera. The photo is held in localMedia, compressed with Luban
 * and previewed with rounded corners. Tapping apply checks the three inputs, uploads the photo
 * through PublicUdp with a cancellable progress dialog, and on upload success sends the
 * application through SellerUdp. onResume fills the code field from the application's clipboard
 * content after a short delay.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.frame.view.SeparatedEditText;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.netsdk.file.FileUpload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ExhibitorPassApplyActivity extends BaseActivity implements BaseInterface {


    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;


    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_code)
    SeparatedEditText et_code;

    @BindView(R.id.tv_apply_buy)
    TextView tv_apply_buy;

    /**
     * Read from intent extras in init (defaults 0, 0 and null) and passed unchanged into the apply
     * request.
     */
    private int fair_id;
    private long seller_id;
    private String seller_name;
    /**
     * Null means no photo yet; this gates both opening the camera and submitting.
     */
    LocalMedia localMedia = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_pass_apply);

        // Runs before the delayed clipboard read in onResume.
        PhoneApplication.getInstance().clearClipboardContent();

        // init reads the intent extras before any listener can use them.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        fair_id = getIntent().getIntExtra("fair_id", 0);
        seller_id = getIntent().getLongExtra("seller_id", 0);
        seller_name = getIntent().getStringExtra("seller_name");
    }

    @Override
    public void initView() {
        tv_top_title.setText("申请通行证");
    }

    @Override
    public void initData() {
        et_name.requestFocus();
    }

    @Override
    public void initListener() {
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only when there is no photo; the user has to delete the current
                // one first. Request code 909 matches the case in onActivityResult.
                if (localMedia == null) {
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style2)
                            .compress(false)
                            .synOrAsy(true)
                            .hideBottomControls(true)
                            .isGif(false)
                            .forResult(909);
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the preview and localMedia so a new photo can be taken.
                iv_delete.setVisibility(View.GONE);
                iv_img.setImageBitmap(null);
                localMedia = null;
            }
        });
        tv_apply_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (name, code, photo), and only the first failure is shown as
                // a message.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIUtils.createCommonProgress(activity, "请输入姓名", false);
                } else if (!StringUtils.isNotEmpty(et_code.getText().toString()) || et_code.getText().toString().length() != 4) {
                    UIUtils.createCommonProgress(activity, "请输入参展商代码", false);
                } else if (localMedia == null) {
                    UIUtils.createCommonProgress(activity, "请上传您的正面照", false);
                } else {
                    CommonProgressDialog dialog = UIUtils.createCommonProgress(activity, R.string.requesting);
                    // The guid identifies this upload so cancelling the dialog can stop it through
                    // FileUpload.
                    final long taskGuid = PhoneApplication.getInstance().getGuid();
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            //取消上传
                            FileUpload.CancelUploadFile(taskGuid + "");
                        }
                    });

                    // Uploads whatever path localMedia holds now: the compressed file if
                    // compression has finished, otherwise the camera's original.
                    PublicUdp.getInstance().UploadFile(taskGuid, localMedia.getPath(), new FileCallbackInterFace() {
                        @Override
                        public void success(String onLineFile) {
                            super.success(onLineFile);
                            // onLineFile is the uploaded file's remote path; the request carries
                            // it, the local path and the dialog.
                            addUdpHttp(SellerUdp.getInstance().setExhibitorPassApply(fair_id, seller_id, et_name.getText().toString(), et_code.getText().toString(), onLineFile, seller_name, localMedia.getPath(), dialog, activity));
                        }

                        @Override
                        public void fail() {
                            super.fail();
                            // The failure handler moves to the UI thread before touching the
                            // dialog, while the success path calls addUdpHttp on whatever thread
                            // delivers it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.onFail("图片上传失败");
                                }
                            });
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Starts the Umeng analytics session for this screen before the normal resume.
        MobclickAgent.onResume(activity);
        super.onResume();
        // After 500 ms, StringUtils.getCode extracts a code from the clipboard content; only a
        // non-empty result overwrites the field.
        et_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                String clipboardContent = PhoneApplication.getInstance().getClipboardContent();
                if (StringUtils.isNotEmpty(clipboardContent)) {
                    String content = StringUtils.getCode(activity, clipboardContent);
                    if (StringUtils.isNotEmpty(content))
                        et_code.setText(content);
                }
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures leave localMedia and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    Log.e("onActivityResult", "onActivityResult");
                    // Takes the first result; a single camera shot produces one item.
                    localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                    // Creates the Luban target directory if it does not exist yet.
                    File file = new File(ContentValue.IMAGE_PATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Luban.with(this)
                            .load(localMedia.getPath())
                            .ignoreBy(100)
                            .setTargetDir(ContentValue.IMAGE_PATH)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Skips compression for empty paths and for files ending in
                                    // ".gif" in any letter case.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    Log.e("OnCompressListener", "onStart");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Log.e("OnCompressListener", "onSuccess");
                                    // Points localMedia at the compressed file, so a later upload
                                    // sends the smaller image.
                                    localMedia.setPath(file.getPath());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("OnCompressListener", "onError");
                                }
                            }).launch();

                    // Previews the path localMedia holds when this line runs, which is the camera
                    // path unless compression has already called onSuccess.
                    Glide.with(activity)
                            .load(localMedia.getPath())
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(6)))
                            .into(iv_img);

                    // Shows the delete button so the photo can be removed and taken again.
                    iv_delete.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
