/*
 * Refund request screen for one order. The user toggles refund reasons in one grid and picks
 * pictures in another. Reasons are kept as ids in listType and pictures in pathlist, and both
 * adapters read these lists. Submitting requires at least one reason and a remark. It first calls
 * checkChargeBackOrder, and on success uploads any pictures before chargeBackOrder sends the order
 * id, joined reason ids, remark and joined uploaded paths. The upload must finish before
 * chargeBackOrder runs, because that method reads each file's net path.
 */
package com.lorvovel.cutter.ui.order;

import android.app.Activity;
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
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.entity.FileEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.udp.entity.UtilEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.order.adapter.RefundImgAdapter;
import com.lorvovel.cutter.ui.order.adapter.RefundReasonAdapter;
import com.lorvovel.netsdk.file.FileUpload;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 退款申请
 */
public class OrderRefundActivity extends BaseActivity implements BaseInterface {

    /**
     * Order id from the intent; it is 0 when the extra is absent.
     */
    private long cut_order_id;

    /**
     * Supplies the reason texts; initView dereferences it, so the intent must carry it.
     */
    private UtilEntity utilEntity;

    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.gv_refund_reason)
    GridViewForScrollView gv_refund_reason;
    @BindView(R.id.gv_refund_img)
    GridViewForScrollView gv_refund_img;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private RefundReasonAdapter adapter;
    private RefundImgAdapter imgAdapter;

    /**
     * Ids of the selected reasons, shared with the reason adapter.
     */
    public List<Long> listType = new ArrayList<>();
    /**
     * Chosen pictures; onActivityResult may replace this list, so updateImg hands the new one to
     * the adapter.
     */
    public List<LocalMedia> pathlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        // init runs before initView because initView reads utilEntity.
        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        cut_order_id = getIntent().getLongExtra("cut_order_id", 0);
        utilEntity = (UtilEntity) getIntent().getSerializableExtra("utilEntity");
    }

    @Override
    public void initView() {
        tv_top_title.setText("退单申请");

        adapter = new RefundReasonAdapter(activity, utilEntity.getTextEntities(), listType);
        gv_refund_reason.setAdapter(adapter);
        imgAdapter = new RefundImgAdapter(activity, pathlist, widthPixels, true, density);
        gv_refund_img.setAdapter(imgAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        gv_refund_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a reason toggles its id in listType; tapping the same reason twice
                // leaves it unselected.
                TextEntity textEntity = (TextEntity) parent.getItemAtPosition(position);
                if (listType.contains(textEntity.getId())) {
                    listType.remove(textEntity.getId());
                } else {
                    listType.add(textEntity.getId());
                }
                adapter.setListType(listType);
            }
        });

        gv_refund_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalMedia media = (LocalMedia) parent.getItemAtPosition(position);
                // A null item is treated as the add slot and opens a bottom dialog offering camera
                // or gallery.
                if (media == null) {
                    AlertDialog dialog = DialogUtils.createAlertDialog(
                            activity, R.layout.dialog_select_2);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    TextView tv_select1 = dialog.findViewById(R.id.tv_select1);
                    TextView tv_select2 = dialog.findViewById(R.id.tv_select2);
                    TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

                    tv_select1.setText("拍摄");
                    tv_select2.setText("从手机相册选择");
                    tv_cancel.setText("取消");

                    tv_select1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Camera results come back under request code 909 and are appended to
                            // pathlist.
                            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                                    //主题样式配置 参照 demo theme设置
                                    .theme(R.style.picture_default_style2)
                                    .compress(false)// 是否压缩
                                    .synOrAsy(true)
                                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                    .isGif(false)
                                    .forResult(909);
                            dialog.dismiss();
                        }
                    });
                    tv_select2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gallery results come back under 188 with the current selection
                            // passed in, at most 4 pictures; the result replaces pathlist.
                            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style2)//主题样式配置 参照 demo theme设置
                                    .maxSelectNum(4)
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)
                                    .selectionMode(2)//单选or多选 参数1.单选 2.多选
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(false)// 是否显示拍照按钮
                                    .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                                    .compress(false)// 是否压缩
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .selectionMedia(pathlist)// 是否传入已选图片
                                    .forResult(188);
                            dialog.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    // Ignores a rapid second tap so the preview does not open twice.
                    if (DoubleUtils.isFastDoubleClick()) return;
                    Intent intent = new Intent(activity, PicturePreview2Activity.class);
                    // Preview opens with delete enabled and returns under 188, so its result also
                    // replaces pathlist.
                    intent.putExtra("previewSelectList", (Serializable) pathlist);
                    intent.putExtra("position", position);
                    intent.putExtra("isDel", true);
                    startActivityForResult(intent, 188);
                    overridePendingTransition(R.anim.a5, 0);
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order is reasons first, then remark; each failure only shows a
                // message.
                if (listType.size() > 0) {
                    if (StringUtils.isNotEmpty(et_remark.getText().toString())) {
                        // The order is checked first; uploading and submitting happen only in its
                        // success callback.
                        addUdpHttp(OrderUdp.getInstance().checkChargeBackOrder(density, cut_order_id, activity, new UDPCallbackInterFace() {

                            @Override
                            public void success() {
                                CommonProgressDialog dialog = UIUtils.createCommonProgress(activity, R.string.requesting);

                                // One FileEntity per picture, carrying the picture's position, the
                                // app guid and the local path.
                                List<FileEntity> list = new ArrayList<>();
                                for (LocalMedia localMedia : pathlist) {
                                    FileEntity fileEntity = new FileEntity();
                                    fileEntity.setProgress(localMedia.getPosition());//游标
                                    fileEntity.setGuid(PhoneApplication.getInstance().getGuid());
                                    fileEntity.setLocalpath(localMedia.getPath());
                                    list.add(fileEntity);
                                }
                                if (list.size() > 0) {
                                    // Uploads start at index 0; position updates the progress
                                    // text, as in 2/3, and success goes on to submit.
                                    PublicUdp.getInstance().UploadFile(list, 0, new FileCallbackInterFace() {
                                        @Override
                                        public void success() {
                                            super.success();
                                            dialog.setTipTextResId(R.string.requesting);
                                            chargeBackOrder(list, dialog);
                                        }

                                        @Override
                                        public void position(int position) {
                                            dialog.setTipText("图片上传中(" + position + "/" + list.size() + ")");
                                        }

                                        @Override
                                        public void fail() {
                                            super.fail();
                                            // The failure message is posted to the UI thread
                                            // before touching the dialog.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.onFail("图片上传失败");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // With no pictures, submission goes straight ahead and the
                                    // joined image string is empty.
                                    chargeBackOrder(list, dialog);
                                }

                                // Cancelling the progress dialog stops all uploads and drops
                                // tracked requests.
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        FileUpload.CancelAllTask();
                                        clearUdpHttp();
                                    }
                                });


                            }
                        }));

                    } else {
                        // Here a non-progress call to createCommonProgress is used to show a plain
                        // message.
                        UIUtils.createCommonProgress(activity, "输入备注内容", false);
                    }
                } else {
                    UIUtils.createCommonProgress(activity, "请选择退单合理", false);
                }
            }
        });
    }

    /**
     * Joins the values with commas, so ids [3, 7] become "3,7" and net paths are joined the same
     * way; it depends on netpath having been filled by the upload.
     */
    public void chargeBackOrder(List<FileEntity> list, CommonProgressDialog dialog) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Long entity : listType) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(entity);
        }

        StringBuffer stringBuffer2 = new StringBuffer();
        for (FileEntity entity : list) {
            if (stringBuffer2.length() > 0) {
                stringBuffer2.append(",");
            }
            stringBuffer2.append(entity.getNetpath());
        }

        // The request is registered through addUdpHttp so clearUdpHttp can drop it on cancel.
        addUdpHttp(OrderUdp.getInstance().chargeBackOrder(cut_order_id, stringBuffer.toString(), et_remark.getText().toString(),
                stringBuffer2.toString(), activity, dialog));
    }

    private void updateImg() {
        imgAdapter.setList(pathlist);
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results change pathlist; 188 replaces it, while 909 appends to it, so 2
        // pictures plus one photo give 3.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                Log.e("onActivityResult", "onActivityResult");
                //编辑
                pathlist = PictureSelector.obtainMultipleResult(data);
                updateImg();
            } else if (requestCode == 909) {
                Log.e("onActivityResult", "onActivityResult");
                //添加
                pathlist.addAll(PictureSelector.obtainMultipleResult(data));
                updateImg();
            }
        }
    }
}
