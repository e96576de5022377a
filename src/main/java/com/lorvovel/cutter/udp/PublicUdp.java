/*
 * Groups shared requests: sequential file uploads, fetching company-wide settings into
 * preferences, counting a video share, and loading home-screen ad and recommendation data. Uploads
 * go through AtNetSdkServiceStub.AtUploadFile. The other calls go through lksudprequest and parse
 * replies with Gson into HttpResult, treating code 0 as success. Fetched data is persisted with
 * ValueUtils, either as separate preference keys or as the whole raw JSON reply, so other screens
 * read it from preferences rather than from a return value.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.content.Intent;

import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.AdEntranceEntity;
import com.lorvovel.cutter.udp.entity.FileEntity;
import com.lorvovel.cutter.udp.entity.HomeRecommendEntity;
import com.lorvovel.cutter.udp.entity.PublicInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.util.List;

public class PublicUdp {
    public static PublicUdp udp;

    /**
     * Lazily creates the shared instance on the first call and reuses it afterwards.
     */
    public static PublicUdp getInstance() {
        if (udp == null) {
            udp = new PublicUdp();
        }
        return udp;
    }

    /**
     * Uploads list entries one at a time by recursing from each success callback, so upload n+1
     * starts only after upload n has returned its network path. With three files starting at 0 the
     * sequence is: position(0), upload, setNetpath; then the same for 1 and 2; then the call with
     * position 3 fails the bound check and success() is reported once. The first failure ends the
     * chain, so later entries get no netpath. An empty list, or a start position at or past the
     * end, reports success at once without uploading.
     */
    public void UploadFile(final List<FileEntity> list, final int position, final FileCallbackInterFace fileCallbackInterFace) {
        // Same test as position < list.size().
        if (position + 1 <= list.size()) {
            // Reports the index before its upload starts, so the caller knows which entry is in
            // flight.
            fileCallbackInterFace.position(position);
            AtNetSdkServiceStub.AtUploadFile(list.get(position).getGuid(), list.get(position).getLocalpath(), new FileCallbackInterFace() {

                @Override
                public void success(String str) {
                    super.success(str);
                    // Stores the returned string on the entry itself, changing the caller's list
                    // in place before moving on.
                    list.get(position).setNetpath(str);
                    UploadFile(list, position + 1, fileCallbackInterFace);
                }

                @Override
                public void fail() {
                    super.fail();
                    fileCallbackInterFace.fail();
                }
            });
        } else {
            fileCallbackInterFace.success();
        }
    }

    /**
     * Single-file form: uploads one file under the given guid and forwards the success string or
     * the failure to the caller's callback unchanged.
     */
    public void UploadFile(long guid, String localPath, final FileCallbackInterFace fileCallbackInterFace) {
        AtNetSdkServiceStub.AtUploadFile(guid, localPath, new FileCallbackInterFace() {
            @Override
            public void success(String str) {
                super.success(str);
                fileCallbackInterFace.success(str);
            }

            @Override
            public void fail() {
                super.fail();
                fileCallbackInterFace.fail();
            }
        });
    }

    /**
     * Fetches company-level settings for the current company_id. On code 0 each field is copied
     * into preferences under the keys below, and then a broadcast is sent to the main screen. A
     * non-zero code or a transport failure leaves the stored values untouched and sends no
     * broadcast.
     */
    public long publicInfo() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.publicInfo, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<PublicInfoEntity> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<PublicInfoEntity>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    PublicInfoEntity info = rst.getData();
                    ValueUtils.setPrefsString("m_video_url", info.getM_video_url());
                    ValueUtils.setPrefsString("w_video_url", info.getW_video_url());
                    ValueUtils.setPrefsString("company_service_telephone", info.getCompany_service_telephone());
                    ValueUtils.setPrefsLong("share_num", info.getShare_num());
                    ValueUtils.setPrefsString("boss_phone", info.getBoss_phone());
                    ValueUtils.setPrefsLong("is_show_boss", info.getIs_show_boss());
                    ValueUtils.setPrefsLong("is_buy_return", info.getIs_buy_return());
                    ValueUtils.setPrefsLong("close_pay", info.getClose_pay());

                    // The broadcast is built only after every preference write has run, and it
                    // carries type 8 as its extra.
                    Intent intent1 = new Intent();
                    intent1.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent1.putExtra("type", 8);
                    PhoneApplication.getInstance().sendBroadcast(intent1);
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Records a video share on the server. The reply is parsed with the same PublicInfoEntity type
     * as publicInfo, but only its code is read. The caller's success runs only for code 0; nothing
     * is reported in any other case.
     */
    public long saveVideoShareNum(final UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.saveVideoShareNum, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<PublicInfoEntity> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<PublicInfoEntity>>() {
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
     * Loads the home ad entrance for the company. On code 0 the raw reply is cached before the
     * callback runs. If a startup entry with a non-empty material URL exists, Glide preloads that
     * image. The callback may be null, so every notification checks it first.
     */
    public long getHomeAdEntrance(final UDPCallbackInterFace udpCallbackInterFace, final Activity activity) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getHomeAdEntrance, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                final HttpResult<AdEntranceEntity> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<AdEntranceEntity>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    // Stores the unparsed reply string, not the entity, so anything reading
                    // home_ad_entrance has to parse it again.
                    ValueUtils.setPrefsString("home_ad_entrance", str);
                    if (udpCallbackInterFace != null) {
                        udpCallbackInterFace.success();
                    }

                    if (rst.getData().getStartup() != null && StringUtils.isNotEmpty(rst.getData().getStartup().getMaterial())) {
                        // The preload is posted to the UI thread and is skipped if the activity is
                        // null or already finishing by the time it runs.
                        PhoneApplication.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null && !activity.isFinishing()) {
                                    Glide.with(activity).load(rst.getData().getStartup().getMaterial()).preload();
                                }
                            }
                        });
                    }
                } else {
                    if (udpCallbackInterFace != null) {
                        udpCallbackInterFace.fail();
                    }
                }
            }

            @Override
            public void fail() {
                if (udpCallbackInterFace != null) {
                    udpCallbackInterFace.fail();
                }
            }
        });
    }

    /**
     * Follows the pattern of getHomeAdEntrance without the preload. On code 0 the raw JSON list is
     * cached under home_recommend_entity, then success is reported. A non-zero code and a
     * transport failure both report fail, each guarded against a null callback.
     */
    public long getHomeRecommendData(final UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getHomeRecommendData, new UDPCallbackInterFace() {
            @Override
            public void success(String str) {
                HttpResult<List<HomeRecommendEntity>> rst = StringUtils.fromJsonToJava(str, new TypeToken<HttpResult<List<HomeRecommendEntity>>>() {
                }.getType());
                if (rst.getCode() == 0) {
                    ValueUtils.setPrefsString("home_recommend_entity", str);
                    if (udpCallbackInterFace != null) {
                        udpCallbackInterFace.success();
                    }
                } else {
                    if (udpCallbackInterFace != null) {
                        udpCallbackInterFace.fail();
                    }
                }
            }

            @Override
            public void fail() {
                if (udpCallbackInterFace != null) {
                    udpCallbackInterFace.fail();
                }
            }
        });
    }
}
