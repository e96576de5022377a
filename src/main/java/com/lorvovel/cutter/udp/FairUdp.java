/*
 * Fetches trade-fair data for the fair screens: the exhibition map, shuttle buses, metro, parking,
 * share-gift activities and gift sharing. Each request sends the saved fair_id preference, or 0
 * when none is saved, and passes RequestParams with a callback to
 * AtNetSdkServiceStub.lksudprequest, returning its long result. Most replies are parsed with Gson
 * into HttpResult, while getFairMapList and setShareMyGifts read the raw JSON with org.json. The
 * map and transport calls report failure to their screen through loadFail or requestFail; the two
 * gift calls stay silent on failure.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CompanyEntity;
import com.lorvovel.cutter.db.greendao.CompanyEntityDao;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.FairBusEntity;
import com.lorvovel.cutter.udp.entity.FairParkEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.fair.ExhibitionStrategyActivity;
import com.lorvovel.cutter.ui.fair.FairBusFragment;
import com.lorvovel.cutter.ui.fair.FairMetroFragment;
import com.lorvovel.cutter.ui.fair.FairParkFragment;
import com.lorvovel.cutter.ui.fair.MyGiftActivity;
import com.lorvovel.cutter.ui.fair.ShareGiftActivity;
import com.lorvovel.cutter.ui.fair.model.Exhibition;
import com.lorvovel.cutter.ui.fair.model.ShareGift;
import com.lorvovel.cutter.ui.fair.model.SubExhibition;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FairUdp {
    public static FairUdp udp;

    public static FairUdp getInstance() {
        if (udp == null) {
            udp = new FairUdp();
        }
        return udp;
    }

    /**
     * 获取展会地图信息
     */
    public long getFairMapList(final ExhibitionStrategyActivity activity) {
        // Sends the city code, the saved fair_id and a fixed state of 1, with a loading dialog.
        // The reply is walked by hand: each row of data.rows becomes an Exhibition, and its
        // content field, a JSON array stored inside a string, is parsed a second time into
        // SubExhibition entries.
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("baidu_city", ValueUtils.getCityCode());
        entity.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id", 0));
        entity.addQueryStringParameter("state", 1);
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getFairMapList, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                try {
                    JSONObject object = new JSONObject(Json);
                    int code = object.getInt("code");
                    List<Exhibition> list = new ArrayList<Exhibition>();
                    // A code-0 reply whose rows array is empty gives updateList an empty list
                    // instead of calling loadFail.
                    if (code == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("rows");
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Exhibition exhibition = new Exhibition();
                            // getString throws when a key is missing, which jumps to the catch
                            // below and fails the whole list, not only this row.
                            exhibition.id = jsonObject.getString("id");
                            exhibition.city_id = jsonObject.getString("city_id");
                            exhibition.fair_id = jsonObject.getString("fair_id");
                            exhibition.title = jsonObject.getString("title");
                            exhibition.sort = jsonObject.getString("sort");
                            exhibition.pic_url = jsonObject.getString("pic_url");
                            exhibition.content = jsonObject.getString("content");
                            List<SubExhibition> subExhibitions = new ArrayList<SubExhibition>();
                            // An empty content string leaves subExhibitions as an empty list. For
                            // example, content holding [{"name":"Hall
                            // A","sort":"1","pointzb":"x"}] yields one SubExhibition. A non-empty
                            // string that is not a JSON array throws and fails the whole load.
                            if (!TextUtils.isEmpty(exhibition.content)) {
                                JSONArray jsonArray1 = new JSONArray(exhibition.content);
                                int length = jsonArray1.length();
                                for (int j = 0; j < length; j++) {
                                    SubExhibition subExhibition = new SubExhibition();
                                    JSONObject object1 = jsonArray1.getJSONObject(j);
                                    subExhibition.name = object1.getString("name");
                                    subExhibition.sort = object1.getString("sort");
                                    subExhibition.pointzb = object1.getString("pointzb");
                                    subExhibitions.add(subExhibition);
                                }
                            }
                            exhibition.subExhibitions = subExhibitions;
                            list.add(exhibition);
                        }
                        activity.updateList(list);
                    } else {

                        activity.loadFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.loadFail();
                }
            }

            @Override
            public void fail() {
                activity.loadFail();
            }
        });
    }

    /**
     * 获取班车信息
     */
    public long getFairBus(final FairBusFragment fragment) {
        // Uses the lksudprequest overload that takes no dialog flag or activity. The saved fair id
        // is sent under the key fair_ids, unlike the other requests here.
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("fair_ids", ValueUtils.getPrefsLong("fair_id", 0));
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getFairBus, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<List<FairBusEntity>> result = (HttpResult<List<FairBusEntity>>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<List<FairBusEntity>>>() {
                }.getType());
                // On code 0, getData is passed to the fragment as it is, so a null list would
                // reach updateData unchanged.
                if (result.getCode() == 0) {
                    fragment.updateData(result.getData());
                } else {
                    fragment.requestFail();
                }
            }

            @Override
            public void fail() {
                fragment.requestFail();
            }
        });
    }

    /**
     * 获取地铁信息
     */
    public long getFairSubways(final FairMetroFragment fragment) {
        RequestParams entity = new RequestParams();
        CompanyEntityDao companyEntityDao = PhoneApplication.getInstance().getDaoSession().getCompanyEntityDao();
        CompanyEntity companyEntity = companyEntityDao.queryBuilder().where(CompanyEntityDao.Properties.Baidu_city.eq(ValueUtils.getPrefsString("city_code"))).limit(1).unique();
        entity.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id", 0));
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getFairSubways, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<TextEntity> result = (HttpResult<TextEntity>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<TextEntity>>() {
                }.getType());
                if (result.getCode() == 0) {
                    // Metro data arrives as a single TextEntity rather than a list, so
                    // FairMetroFragment receives one object.
                    fragment.updateData(result.getData());
                } else {
                    fragment.requestFail();
                }
            }

            @Override
            public void fail() {
                fragment.requestFail();
            }
        });
    }

    /**
     * 获取车位信息
     */
    public long getFairParking(final FairParkFragment fragment) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id", 0));
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getFairParking, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<List<FairParkEntity>> result = (HttpResult<List<FairParkEntity>>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<List<FairParkEntity>>>() {
                }.getType());
                if (result.getCode() == 0) {
                    fragment.updateData(result.getData());
                } else {
                    fragment.requestFail();
                }
            }

            @Override
            public void fail() {
                fragment.requestFail();
            }
        });
    }

    /**
     * Opens ShareGiftActivity with the returned ShareGift in the shareGift extra. This putExtra
     * call compiles only because ShareGift is Serializable or Parcelable.
     */
    public long getShareGiftsActivities(final Activity activity) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id", 0));
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.getShareGiftsActivities, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                HttpResult<ShareGift> result = (HttpResult<ShareGift>) StringUtils.fromJsonToJava(Json, new TypeToken<HttpResult<ShareGift>>() {
                }.getType());
                if (result.getCode() == 0) {
                    // share_gift_result is reset to 0 in preferences on every code-0 reply, before
                    // the gift screen opens.
                    ValueUtils.setPrefsLong("share_gift_result", 0);
                    ShareGift data = result.getData();
                    Intent intent = new Intent();
                    intent.setClass(activity, ShareGiftActivity.class);
                    intent.putExtra("shareGift", data);
                    activity.startActivity(intent);
                }
            }

            // Neither a non-zero code nor a network failure produces any callback or message here.
            @Override
            public void fail() {

            }

        });
    }


    /**
     * Sends the chosen gift ids as gifts_data. On code 0 it dismisses the dialog passed in by the
     * caller, opens MyGiftActivity and reports the received count. Any other outcome leaves the
     * dialog open.
     */
    public long setShareMyGifts(final AlertDialog dialog, final ShareGiftActivity activity, String giftsid) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id", 0));
        entity.addQueryStringParameter("gifts_data", giftsid);
        return AtNetSdkServiceStub.lksudprequest(entity, URI.Address.setShareMyGifts, true, R.string.loading, activity, new UDPCallbackInterFace() {

            @Override
            public void success(String Json) {
                try {
                    JSONObject object = new JSONObject(Json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // data is read before dismiss, so a reply without a data object throws
                        // into the catch, and the dialog stays up with no screen change.
                        JSONObject object1 = object.getJSONObject("data");
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, MyGiftActivity.class);
                        activity.startActivity(intent);
                        // setReceived runs on the ShareGiftActivity after MyGiftActivity has been
                        // started; optInt gives 1 when received is missing or not a number.
                        activity.setReceived(object1.optInt("received", 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail() {

            }
        });
    }
}
