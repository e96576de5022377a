/*
 * Drives the settings screens: the app update check, listing, labelling, saving and deleting
 * shipping addresses, loading feedback types and sending feedback, and downloading an image into
 * the gallery. Network calls go through lksudprequest, most using the overload that takes a show
 * flag, a message resource and the activity. Replies are parsed with Gson into HttpResult, where
 * code 0 means success. Results go straight back to the concrete activity type passed in, which
 * ties each method to one screen. savePicture instead downloads through OkGoUpdateHttpUtil and
 * registers the file with MediaStore.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.download.OkGoUpdateHttpUtil;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.udp.entity.VersionEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.cutter.ui.setting.AddressAddActivity;
import com.lorvovel.cutter.ui.setting.FeedBackActivity;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;
import com.lzy.okgo.utils.HttpUtils;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.List;

public class SettingUdp {
    public static SettingUdp udp;

    /**
     * Lazily creates the shared instance on the first call and reuses it afterwards.
     */
    public static SettingUdp getInstance() {
        if (udp == null) {
            udp = new SettingUdp();
        }
        return udp;
    }

    /**
     * Asks the public endpoint for the latest version, sending fixed project_id and ctype values
     * along with the user id and the installed version name. With show false the check is silent
     * unless an upgrade dialog is due; with show true the SDK displays the loading message.
     */
    public long get_latest_version(final Activity activity, final boolean show) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("project_id", 6);
        params.addQueryStringParameter("ctype", 2);
        params.addQueryStringParameter("uid", StringUtils.getUser_id());
        params.addQueryStringParameter("version", PhoneApplication.getInstance().getVersionName());
        return AtNetSdkServiceStub.lksudprequest(AtNetSdkServiceStub.CMD_PUBLIC_REQUEST, params, URI.Address.get_latest_version, show, R.string.loading,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<VersionEntity> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<VersionEntity>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    // The download and temporary directories are created on every code-0 reply,
                    // before the version comparison and whether or not an update is offered.
                    File file = new File(ContentValue.DOWNLOAD_PATH);
                    if (!file.exists())file.mkdirs();
                    file = new File(ContentValue.DOWNLOAD_PATH_TEM);
                    if (!file.exists())file.mkdirs();
                    final VersionEntity data = rst.getData();
                    // An update is offered only when the server version is non-empty and
                    // compareVersion returns a positive value against the installed version name.
                    // Even then, the upgrade dialog with the force flag appears only if both the
                    // remark and the download URL are non-empty. Otherwise nothing is shown.
                    if (StringUtils.isNotEmpty(data.getVersion()) && StringUtils.compareVersion(data.getVersion(), PhoneApplication.getInstance().getVersionName()) > 0) {
                        String desc = data.getRemark();
                        String downloadUrl = data.getDownload();
                        if (StringUtils.isNotEmpty(desc) && StringUtils.isNotEmpty(downloadUrl)) {
                            DialogUtils.versionUpgrades(data.getForce_up(),desc, downloadUrl, activity);
                        }
                    } else {
                        // An up-to-date reply produces the already-latest notice only for a
                        // user-triggered check where show is true.
                        if (show) {
                            UIUtils.createCommonProgress(activity, "您已经是最新版本", true);
                        }
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * Fetches one page of shipping addresses; isShowProgress controls whether the SDK shows the
     * requesting message. Only a code-0 reply reaches the activity, through updateData, and errors
     * are not reported to it.
     */
    public long getShipAddressList(long current, long rowCount, boolean isShowProgress, final AddressActivity activity) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("rowCount", rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getShipAddressList,isShowProgress, R.string.requesting,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<PageEntity<AddressEntity>> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<PageEntity<AddressEntity>>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    activity.updateData(rst.getData());
                }
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * Loads the available address labels with progress shown. The list goes to updateData on code
     * 0, and showFail(true) is called for a non-zero code or a transport failure.
     */
    public long getAddressLabel(final AddressAddActivity activity) {
        RequestParams params = new RequestParams();
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getAddressLabel, true, R.string.requesting,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<List<TextEntity>> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<List<TextEntity>>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    activity.updateData(rst.getData());
                }else {
                    activity.showFail(true);
                }
            }

            @Override
            public void fail() {
                activity.showFail(true);
            }
        });
    }

    /**
     * Saves a shipping address. address_id is sent only when it is positive, so 0 or a negative
     * value leaves the key out and the request carries no id. On code 0 a notice is shown, and
     * 2500 ms later the activity sets RESULT_OK and finishes. Any other outcome leaves the screen
     * open without a message.
     */
    public long saveShipAddress(String name, String phone, String address, String zip_code, String label, int address_id, int is_default, final AddressAddActivity activity) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("zip_code", zip_code);
        params.addQueryStringParameter("label", label);
        params.addQueryStringParameter("is_default", is_default);
        if (address_id>0)params.addQueryStringParameter("address_id", address_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.saveShipAddress, true, R.string.requesting,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<String> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<String>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    UIUtils.createCommonProgress(activity, "添加成功", true);
                    PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            activity.setResult(activity.RESULT_OK);
                            activity.finish();
                        }
                    }, 2500);
                }
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * Deletes one address by id with progress shown. The callback's success runs only for code 0,
     * and a failure produces no callback at all.
     */
    public long deleteShipAddress(int address_id, final AddressActivity activity,final UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("address_id", address_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.deleteShipAddress, true, R.string.requesting,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<String> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<String>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    udpCallbackInterFace.success();
                }
            }

            @Override
            public void fail() {
            }
        });
    }


    /**
     * Loads feedback types and adapts each item in place for the shared TextEntity display by
     * copying type_id into id and title into text. On success showFail(false) is called before
     * updateData receives the adapted list. A non-zero code or a transport failure calls
     * showFail(true).
     */
    public long getFeedbackType(final FeedBackActivity activity) {
        RequestParams params = new RequestParams();
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getFeedbackType, true, R.string.requesting,activity, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<List<TextEntity>> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<List<TextEntity>>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    activity.showFail(false);
                    List<TextEntity> list = rst.getData();
                    for (TextEntity item : list) {
                        item.setId(item.getType_id());
                        item.setText(item.getTitle());
                    }
                    activity.updateData(rst.getData());
                }else {
                    activity.showFail(true);
                }
            }

            @Override
            public void fail() {
                activity.showFail(true);
            }
        });
    }

    /**
     * Submits the feedback type, remark and picture reference, reporting through a dialog supplied
     * by the caller. Code 0 shows a success message and finishes the activity after 2500 ms. A
     * non-zero code shows the server's msg, and a transport failure uses the dialog's
     * network-failure text.
     */
    public long saveFeedback(String type, String remark, String pic, final Activity activity, final CommonProgressDialog dialog) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("remark", remark);
        params.addQueryStringParameter("pic", pic);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.saveFeedback, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<String> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<String>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    dialog.onSuccess("反馈成功");
                    PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, 2500);
                }else {
                    dialog.onFail(rst.getMsg());
                }
            }

            @Override
            public void fail() {
                dialog.onFailCausedByNet();
            }
        });
    }

    /**
     * Saves an image from url into the system image folder, naming it after the last path segment;
     * a url ending in /a/b.jpg is saved as b.jpg. If a file with that name already exists, the
     * dialog reports it as saved and no download starts. Otherwise OkGoUpdateHttpUtil downloads it
     * while the dialog shows a running percentage.
     */
    public void savePicture(String url, Activity activity) {
        final CommonProgressDialog dialog = UIUtils.createCommonProgress(activity, "正在下载(0%)");
        // If the url contains no slash, lastIndexOf returns -1, so the whole url becomes the file
        // name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (new File(ContentValue.IMAGE_SYSTEM_PATH+fileName).exists()){
            dialog.onSuccessPost("已保存到" + ContentValue.IMAGE_SYSTEM_PATH);
            return;
        }
        HttpManager httpManager = new OkGoUpdateHttpUtil();

        httpManager.download(url, ContentValue.IMAGE_SYSTEM_PATH, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onProgress(float progress, long total) {
                Log.e("onProgress", "progress:" + progress + ",total:" + total);
                // progress is treated as a fraction, so 0.427 is multiplied to 42.7 and truncated
                // by the int cast to show 42%.
                dialog.setTipText("正在下载("+((int)(progress*100))+"%)");
            }

            @Override
            public void onError(String error) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.onFailPost("下载失败");
                    }
                });
            }

            @Override
            public void onResponse(File response) {
                // Success is reported first. The MediaStore insert then runs only if the
                // downloaded file exists.
                dialog.onSuccessPost("已保存到" + ContentValue.IMAGE_SYSTEM_PATH);
                if (response.exists()) {
                    ContentResolver localContentResolver = PhoneApplication.getInstance().getContentResolver();
                    // Registers the file with the external image provider using its name, size and
                    // path in the _data column. The MIME type is set to image/jpeg whatever the
                    // file's real format.
                    ContentValues localContentValues = new ContentValues(4);
                    localContentValues.put("mime_type", "image/jpeg");
                    localContentValues.put("_display_name", response.getName());
                    localContentValues.put("_size", response.length());
                    localContentValues.put("_data", response.getPath());
                    localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
                }
            }
        });
    }
}
