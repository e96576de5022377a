/*
 * Collects a feedback submission made of one feedback type, a required remark and optional images
 * from the camera or gallery. onCreate runs the BaseInterface hooks, and initRequest asks
 * SettingUdp for the feedback types. updateData receives a type list and builds both grid
 * adapters; until it runs, the grids have no adapter. On submit, any images in pathlist are
 * uploaded through PublicUdp, and chargeBackOrder then sends the type ids and uploaded paths to
 * SettingUdp.saveFeedback. pathlist is shared state: onActivityResult rewrites it, and the picker,
 * the preview and the upload all read it.
 */
package com.lorvovel.cutter.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.picture.PicturePreview2Activity;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.SettingUdp;
import com.lorvovel.cutter.udp.entity.FileEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.order.adapter.RefundImgAdapter;
import com.lorvovel.cutter.ui.order.adapter.RefundReasonAdapter;
import com.lorvovel.netsdk.file.FileUpload;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements BaseInterface{


    @BindView(R.id.gv_feed_back)
    GridViewForScrollView gv_feed_back;

    @BindView(R.id.gv_refund_img)
    GridViewForScrollView gv_refund_img;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.et_remark)
    EditText et_remark;


    private RefundReasonAdapter adapter;
    private RefundImgAdapter imgAdapter;

    /**
     * Ids of the selected feedback types. The type click handler keeps this list to at most one
     * id, and the same list object is given to RefundReasonAdapter.
     */
    public List<Long> listType =new ArrayList<>();
    /**
     * Images to attach. Results under 188 replace this reference and results under 909 append to
     * it, so the adapter has to be handed the current reference again after each result.
     */
    public List<LocalMedia> pathlist =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        init();
        initView();
        initData();
        initRequest();
        initListener();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        tv_top_title.setText("意见反馈");
    }

    @Override
    public void initRequest() {

        addUdpHttp(SettingUdp.getInstance().getFeedbackType(this));
    }

    /**
     * The type grid shares listType with its adapter, and the image grid is built over pathlist
     * using widthPixels and density from BaseActivity.
     */
    public void updateData(List<TextEntity> list) {
        adapter = new RefundReasonAdapter(activity,list,listType);
        gv_feed_back.setAdapter(adapter);

        imgAdapter = new RefundImgAdapter(activity,pathlist,widthPixels,true,density);
        gv_refund_img.setAdapter(imgAdapter);

    }

    @Override
    public void initData() {


    }


    @Override
    public void initListener() {
        gv_feed_back.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a type that is not selected clears listType and stores only that id,
                // which makes the choice single-select. Tapping the already selected type does
                // nothing, so a type cannot be deselected.
                TextEntity textEntity = (TextEntity) adapterView.getItemAtPosition(i);
                if (!listType.contains(textEntity.getId())){
                    listType.clear();
                    listType.add(textEntity.getId());
                    adapter.setListType(listType);
                }
            }
        });
        gv_refund_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LocalMedia item = (LocalMedia)adapterView.getItemAtPosition(i);
                // A null item opens the bottom sheet with the camera, gallery and cancel choices,
                // while a real image opens the preview instead.
                if (item == null) {
                    final  AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_select_2);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    TextView tv_select1 = (TextView) dialog.findViewById(R.id.tv_select1);
                    TextView tv_select2 = (TextView) dialog.findViewById(R.id.tv_select2);
                    TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    tv_select1.setText("拍摄");
                    tv_select2.setText("从手机相册选择");
                    tv_cancel.setText("取消");
                    tv_select1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The camera result comes back under request code 909, and
                            // onActivityResult appends it to pathlist.
                            PictureSelector.create(activity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style2)
                                    .compress(false)
                                    .synOrAsy(true)
                                    .hideBottomControls(true)
                                    .isGif(false)
                                    .forResult(909);
                            dialog.dismiss();
                        }
                    });
                    tv_select2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gallery multi-select allows at most 3 images. Passing pathlist
                            // pre-selects the current images, so the result under 188 is the
                            // complete new list and replaces pathlist.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style2)
                                    .maxSelectNum(3)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .isCamera(false)
                                    .isZoomAnim(false)
                                    .compress(false)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .hideBottomControls(true)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .selectionMedia(pathlist)
                                    .forResult(188);
                            dialog.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // The preview is skipped when isFastDoubleClick reports a rapid repeated tap.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // The preview gets the whole list, the tapped index and the isDel flag. It
                        // returns under 188 like the gallery, so its result also replaces
                        // pathlist.
                        Intent intent = new Intent(activity, PicturePreview2Activity.class);
                        intent.putExtra("previewSelectList",
                                (Serializable) pathlist);
                        intent.putExtra("position", i);
                        intent.putExtra("isDel", true);
                        startActivityForResult(intent, 188);
                        overridePendingTransition(R.anim.a5, 0);
                    }
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending requires a selected type and a non-empty remark; otherwise only a tip is
                // shown.
                if (listType.size() > 0) {
                    if (StringUtils.isNotEmpty(et_remark.getText().toString())) {
                        final CommonProgressDialog dialog = UIUtils.createCommonProgress(activity, R.string.requesting);

                        // Each attachment becomes a FileEntity with the app guid and its local
                        // path. chargeBackOrder later reads getNetpath from these same objects.
                        final List<FileEntity> list = new ArrayList<>();
                        for (LocalMedia entity : pathlist) {
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setProgress(entity.getPosition());
                            fileEntity.setGuid(PhoneApplication.getInstance().getGuid());
                            fileEntity.setLocalpath(entity.getPath());
                            list.add(fileEntity);
                        }
                        if (list.size() > 0) {
                            // Uploading starts at index 0. With 3 images, position is reported as
                            // 0, 1 and 2, so the tip reads 1/3, 2/3 and 3/3.
                            PublicUdp.getInstance().UploadFile(list, 0, new FileCallbackInterFace() {
                                @Override
                                public void success() {
                                    // On success the feedback is saved with the same FileEntity
                                    // list, and the dialog text is reset to the requesting
                                    // message.
                                    super.success();
                                    dialog.setTipTextResId(R.string.requesting);
                                    chargeBackOrder(list, dialog);
                                }

                                @Override
                                public void position(int position) {
                                    dialog.setTipText("图片上传中(" + (position + 1) + "/" + list.size() + ")"); // position counts from 0
                                }

                                @Override
                                public void fail() {
                                    super.fail();
                                    // The failure message is posted to the UI thread before the
                                    // dialog is touched.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.onFail("图片上传失败");
                                        }
                                    });
                                }
                            });
                        } else {
                            // With no images the feedback is saved immediately, and the image
                            // string sent is empty.
                            chargeBackOrder(list, dialog);
                        }
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                FileUpload.CancelAllTask();
                                clearUdpHttp();
                            }
                        });
                    } else {
                        UIUtils.createCommonProgress(activity, "输入备注内容", false);
                    }
                }else {
                    UIUtils.createCommonProgress(activity, "请选择反馈类型", false);
                }
            }
        });
    }


    /**
     * Joins the listType ids and each file's net path into comma-separated strings. For example,
     * ids [12] and paths a and b give "12" and "a,b". These are sent with the current remark, and
     * the dialog is passed on to saveFeedback.
     */
    public void chargeBackOrder(List<FileEntity> list, CommonProgressDialog dialog) {

        StringBuffer typeBuffer = new StringBuffer();
        for (Long id : listType) {
            if (typeBuffer.length() > 0) {
                typeBuffer.append(",");
            }
            typeBuffer.append(id);
        }

        StringBuffer netBuffer = new StringBuffer();
        for (FileEntity entity : list) {
            if (netBuffer.length() > 0) {
                netBuffer.append(",");
            }
            netBuffer.append(entity.getNetpath());
        }

        addUdpHttp(SettingUdp.getInstance().saveFeedback( typeBuffer.toString(), et_remark.getText().toString(), netBuffer.toString(),
                activity, dialog));
    }

    /**
     * Rebinds imgAdapter to the current pathlist reference, which is needed because a result under
     * 188 swaps in a new list object.
     */
    private void updateImg() {
        imgAdapter.setList(pathlist);
        imgAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, leave pathlist unchanged.
        if (resultCode == RESULT_OK) {
            // 188: gallery or preview replaces the list, 909: camera appends to it
            if (requestCode == 188) {
                Log.e("onActivityResult","onActivityResult");
                pathlist = PictureSelector.obtainMultipleResult(data);
                updateImg();
            }else if(requestCode == 909)
            {
                Log.e("onActivityResult","onActivityResult");
                pathlist.addAll(PictureSelector.obtainMultipleResult(data));
                updateImg();
            }
        }

    }
}
