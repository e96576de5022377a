/*
 * Lets the user collect receipt images from the camera or the gallery, shows them in a grid, and
 * on confirmation uploads them and sends a pay-confirmation request. onCreate runs init, initView,
 * initData and initListener in that order: init reads the brand, seller and store ids and the
 * total price from the intent, and initView attaches the grid adapter to pathlist. Grid clicks
 * open either a picker dialog or a preview screen, whose results come back through
 * onActivityResult and replace or extend pathlist. The confirm button turns pathlist into
 * FileEntity objects, uploads them through PublicUdp, and then chargeBackOrder joins the resulting
 * network paths and passes them to OrderUdp.paySureBack.
 */
package com.lorvovel.cutter.ui.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.picture.PicturePreview2Activity;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.entity.FileEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.order.adapter.RefundImgAdapter;
import com.lorvovel.netsdk.file.FileUpload;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BaseInterface, which supplies the four init hooks that onCreate calls.
 */
public class PaySureBackActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.gv_receipt_pic)
    GridViewForScrollView gv_receipt_pic;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private RefundImgAdapter imgAdapter;

    /**
     * Shared by the grid adapter, the gallery's preselection, the preview screen and the upload.
     * onActivityResult can replace this reference, so the adapter is re-given the list in
     * updateImg rather than relying on the old reference.
     */
    public List<LocalMedia> pathlist = new ArrayList<LocalMedia>();

    /**
     * Each id defaults to 0 when the intent lacks the extra, and that 0 is passed unchanged to
     * paySureBack.
     */
    private long brand_id, store_id;
    private long  seller_id;
    private String total_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the init hooks, because initView touches gv_receipt_pic
        // and tv_top_title.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_sure_back);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        brand_id = getIntent().getLongExtra("brand_id", 0);
        seller_id = getIntent().getLongExtra("seller_id", 0);
        store_id = getIntent().getLongExtra("store_id", 0);
        // Stays null if the extra is absent; it is forwarded as a string without parsing.
        total_price = getIntent().getStringExtra("total_price");
    }

    @Override
    public void initView() {
        tv_top_title.setText("上传凭证");
        // The adapter receives the same pathlist object together with the screen width and
        // density.
        imgAdapter = new RefundImgAdapter(activity, pathlist, widthPixels, true, density);
        gv_receipt_pic.setAdapter(imgAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        gv_receipt_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item of null opens the choice dialog for adding images; any other item opens
                // the preview for the existing images.
                LocalMedia img = (LocalMedia) parent.getItemAtPosition(position);
                if (img == null) {
                    final AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_select_2);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    TextView tvSelect1 = (TextView) dialog
                            .findViewById(R.id.tv_select1);
                    TextView tvSelect2 = (TextView) dialog
                            .findViewById(R.id.tv_select2);
                    TextView tvCancel = (TextView) dialog
                            .findViewById(R.id.tv_cancel);

                    tvSelect1.setText("拍摄");
                    tvSelect2.setText("从手机相册选择");
                    tvCancel.setText("取消");

                    tvSelect1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The camera result returns with request code 909, which
                            // onActivityResult appends to pathlist.
                            PictureSelector.create(activity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style2)
                                    .compress(false)
                                    .synOrAsy(true)
                                    .hideBottomControls(true)//隐藏 图片详情及已完成
                                    .isGif(false)
                                    .forResult(909);
                            dialog.dismiss();
                        }
                    });

                    tvSelect2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The gallery allows one to three images, and selectionMedia(pathlist)
                            // preselects the current images. The result under code 188 is
                            // therefore the complete new selection, which is why it replaces
                            // pathlist instead of being appended.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style2)
                                    .maxSelectNum(3)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .isCamera(false)
                                    .isZoomAnim(false)//动画
                                    .compress(false)
                                    .synOrAsy(true)//同步true或异步false 压缩
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .hideBottomControls(true)//隐藏 图片详情及已完成
                                    .isGif(false)//是否显示gif
                                    .freeStyleCropEnabled(true)
                                    .selectionMedia(pathlist)
                                    .forResult(188);
                            dialog.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // isFastDoubleClick suppresses a second tap in quick succession, so the
                    // preview is not launched twice.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(activity, PicturePreview2Activity.class);
                        intent.putExtra("previewSelectList", (Serializable) pathlist);
                        intent.putExtra("position", position);
                        intent.putExtra("isDel", true);
                        // The preview also reports back under 188, with deletion enabled. Its
                        // returned list replaces pathlist, so deleting one of three images leaves
                        // a grid of two.
                        startActivityForResult(intent, 188);
                        overridePendingTransition(R.anim.a5, 0);
                    }
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without images no request is made; the user only gets a message to upload a
                // payment or order receipt.
                if (pathlist.size() > 0) {
                    final CommonProgressDialog dialog = UIUtils.createCommonProgress(activity, R.string.requesting);
                    final List<FileEntity> list = new ArrayList<FileEntity>();

                    for (LocalMedia img : pathlist) {
                        // One entity per selected image, carrying the application's guid and the
                        // local file path for the upload.
                        FileEntity entity = new FileEntity();
                        entity.setProgress(img.getPosition());
                        entity.setGuid(PhoneApplication.getInstance().getGuid());
                        entity.setLocalpath(img.getPath());
                        list.add(entity);
                    }

                    if (list.size() > 0) {
                        PublicUdp.getInstance().UploadFile(list, 0, new FileCallbackInterFace() {
                            @Override
                            public void position(int position) {
                                // Shows upload progress against the total count, for example
                                // "图片上传中(2/3)" after the second of three files.
                                dialog.setTipText("图片上传中(" + position + "/" + list.size() + ")");
                            }

                            @Override
                            public void success() {
                                super.success();
                                dialog.setTipTextResId(R.string.requesting);
                                // chargeBackOrder reads each entity's netpath, so it is called
                                // only from the upload success callback, not before the upload
                                // finishes.
                                chargeBackOrder(list, dialog);
                            }

                            @Override
                            public void fail() {
                                super.fail();
                                // The failure message is posted to the UI thread before it is
                                // shown on the dialog.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        dialog.onFail("图片上传失败");
                                    }
                                });
                            }
                        });
                    } else {
                        chargeBackOrder(list, dialog);
                    }

                    // Cancelling the progress dialog stops every pending file upload task and
                    // drops the registered request through clearUdpHttp.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            FileUpload.CancelAllTask();
                            clearUdpHttp();
                        }
                    });
                } else {
                    UIUtils.createCommonProgress(activity, "请上传付款/订单凭证", false);
                }
            }
        });
    }

    /**
     * Joins the entities' network paths with commas, adding a separator only when the buffer is
     * already non-empty. Three paths a, b and c become "a,b,c", and an empty list gives "". The
     * progress dialog is passed to OrderUdp so the request can report its outcome there. The
     * returned request is registered with addUdpHttp so that clearUdpHttp can drop it.
     */
    public void chargeBackOrder(final List<FileEntity> list, final CommonProgressDialog dialog) {
        StringBuffer img_buff = new StringBuffer();
        for (FileEntity entity : list) {
            if (img_buff.length() > 0) {
                img_buff.append(",");
            }
            img_buff.append(entity.getNetpath());
        }

        addUdpHttp(OrderUdp.getInstance().paySureBack(brand_id, seller_id, store_id, total_price, img_buff.toString(), activity, dialog));
    }

    //更新图片
    private void updateImg() {
        // setList must come first because pathlist may now be a different object from the one the
        // adapter was built with.
        imgAdapter.setList(pathlist);
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes leave pathlist unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {//相册或预览
                Log.e("onActivityResult","onActivityResult");
                // Covers both the gallery and the preview, whose results are the full list to
                // show.
                pathlist = PictureSelector.obtainMultipleResult(data);
                updateImg();
            } else if (requestCode == 909) {
                Log.e("onActivityResult","onActivityResult");
                // The camera result adds to the existing images, so two images plus one shot gives
                // three.
                pathlist.addAll(PictureSelector.obtainMultipleResult(data));
                updateImg();
            }
        }
    }
}
