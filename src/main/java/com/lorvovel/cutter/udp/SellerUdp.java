/*
 * Wraps the app's server calls: each method fills a RequestParams, sends it through
 * AtNetSdkServiceStub.lksudprequest and returns the long that call gives back, while an anonymous
 * callback parses the JSON reply with Gson into an HttpResult and acts only when its code is 0. On
 * success the data goes to whichever screen object the caller passed in, is written into greenDAO
 * tables, or opens the next Activity. Some calls chain: getCompanyCityList hands the open cities
 * to GuideActivity.getStore, and getNewCategory ends the guide by opening MainActivity.
 * getFairBrand and getAllBrandList call themselves again to page through incremental pulls, keyed
 * by a last-pull time kept in preferences per fair or per company. Methods guarded by
 * StringUtils.isLogin return 0 without sending anything when that check is false.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.db.entity.CompanyEntity;
import com.lorvovel.cutter.db.entity.FairBrandEntity;
import com.lorvovel.cutter.db.greendao.BrandEntityDao;
import com.lorvovel.cutter.db.greendao.CategoryEntityDao;
import com.lorvovel.cutter.db.greendao.CompanyEntityDao;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.db.greendao.FairBrandEntityDao;
import com.lorvovel.cutter.frame.common.CharacterParser;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.entity.BrandPageEntity;
import com.lorvovel.cutter.udp.entity.CompanyCityEntity;
import com.lorvovel.cutter.udp.entity.ExhibitorPassEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.RecordEntity;
import com.lorvovel.cutter.udp.entity.SellerPhone;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.udp.entity.StorePageEntity;
import com.lorvovel.cutter.udp.entity.StoreShareInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.brand.BrandSearchActivity;
import com.lorvovel.cutter.ui.fair.ExhibitorPassApplyActivity;
import com.lorvovel.cutter.ui.fair.ExhibitorPassReviewActivity;
import com.lorvovel.cutter.ui.fair.ExhibitorPassSuccessActivity;
import com.lorvovel.cutter.ui.fair.FairBrandActivity;
import com.lorvovel.cutter.ui.init.GuideActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.main.PayFragment;
import com.lorvovel.cutter.ui.my.SharePosterActivity;
import com.lorvovel.cutter.ui.my.ShareShopActivity;
import com.lorvovel.cutter.ui.my.model.Poster;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.shop.RecordActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.lorvovel.cutter.ui.shop.ShopDetailsActivity;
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

public class SellerUdp {
    /**
     * Holds the object handed out by getInstance; it stays null until the first getInstance call
     * creates it.
     */
    public static SellerUdp udp;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static SellerUdp getInstance(){
        if(udp==null){
            udp = new SellerUdp();
        }

        return udp;
    }
    /**
     * Requests the city lists for the current session and on success rebuilds the whole company
     * table from them. Only a GuideActivity caller with a null fragment continues the guide flow.
     * A PayFragment caller gets the database refresh alone, with no callback. Failure messages
     * appear only when guideActivity and its dialog are both non-null.
     */
    public long getCompanyCityList(final PayFragment fragment, final GuideActivity guideActivity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("session_id", StringUtils.getSession_id());
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getCompanyCityList, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<CompanyCityEntity> httpResult = StringUtils.
                        <CompanyCityEntity>fromJsonToJava(json, new TypeToken<HttpResult<CompanyCityEntity>>() {
                        }.getType());
                if (httpResult.getCode() == 0) {
                    CompanyEntityDao companyEntityDao = PhoneApplication.getInstance().getDaoSession().getCompanyEntityDao();
                    // Clearing the table before inserting means a company missing from the latest
                    // reply is dropped, not kept from an older reply.
                    companyEntityDao.deleteAll();
                    // Both lists go into one table, so the type column tells them apart
                    // afterwards: rows from the open list get 1 and rows from the hot list get 2.
                    for (CompanyEntity companyEntity : httpResult.getData().getOpen()) {
                        companyEntity.setType(1);
                    }
                    for (CompanyEntity companyEntity : httpResult.getData().getHot()) {
                        companyEntity.setType(2);
                    }
                    // Each list is inserted in its own transaction, open first, then hot.
                    companyEntityDao.insertInTx(httpResult.getData().getOpen());
                    companyEntityDao.insertInTx(httpResult.getData().getHot());
                    // The open list is passed on even though it was already stored, so getStore
                    // works on the same objects that were just inserted.
                    if(fragment==null&&guideActivity!=null){
                        guideActivity.getStore(httpResult.getData().getOpen());
                    }
                } else {
                    if(guideActivity!=null&&guideActivity.dialog!=null)
                        guideActivity.dialog.onFail("数据准备失败");
                }
            }

            @Override
            public void fail() {
                if(guideActivity!=null&&guideActivity.dialog!=null)
                    guideActivity.dialog.onFail("网络请求失败");
            }
        });
    }

    /**
     * Fetches the category tree for the stored company id and replaces the category table with it.
     * Only the first non-null caller, checked in the order guideActivity, fragment, brandActivity,
     * is notified. Error messages reach the user only in the guide flow.
     */
    public long getNewCategory(final GuideActivity guideActivity, final PayFragment fragment,final BrandActivity brandActivity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getNewCategory, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<List<CategoryEntity>> httpResult = StringUtils.
                        <List<CategoryEntity>>fromJsonToJava(json,
                                new TypeToken<HttpResult<List<CategoryEntity>>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    CategoryEntityDao categoryEntityDao = PhoneApplication.
                            getInstance().getDaoSession().getCategoryEntityDao();
                    categoryEntityDao.deleteAll();
                    categoryEntityDao.insertInTx(httpResult.getData());
                    // For the guide, this reply is the last step: the progress dialog closes,
                    // MainActivity opens, and the guide finishes.
                    if(guideActivity!=null){
                        if (guideActivity.dialog != null) {
                            guideActivity.dialog.cancel();
                        }
                        guideActivity.startActivity(new Intent(guideActivity, MainActivity.class));
                        // Finishing after starting MainActivity takes the guide off the back
                        // stack, so Back from the main screen does not return to it.
                        guideActivity.finish();
                    }else if(fragment!=null){
                        // The fragment receives the parsed list directly, while brandActivity is
                        // only told to refresh and gets no data.
                        fragment.updateBrand(httpResult.getData());
                    }else if(brandActivity!=null){
                        brandActivity.updateBrand();
                    }
                } else {
                    if(guideActivity!=null&&guideActivity.dialog!=null)
                        guideActivity.dialog.onFail("数据准备失败");
                }
            }

            @Override
            public void fail() {
                if(guideActivity!=null&&guideActivity.dialog!=null)
                    guideActivity.dialog.onFail("网络请求失败");
            }
        });
    }

    /**
     * Loads stores for a category, brand and seller. It asks for page 1 with up to 300 rows, so
     * only the first 300 matches arrive. fair_id comes from preferences and is 0 when none was
     * saved. A server error passes the server message to failComplete, and a network failure
     * passes null, so the activity can tell the two cases apart.
     */
    public long getStoreListByCateBrandV2(long cate_id,long brand_id,long seller_id,final ShopActivity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        requestParams.addQueryStringParameter("cate_id", cate_id);
        requestParams.addQueryStringParameter("seller_id", seller_id);
        requestParams.addQueryStringParameter("brand_id", brand_id);
        requestParams.addQueryStringParameter("current", 1);
        requestParams.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id",
                0L));
        requestParams.addQueryStringParameter("rowCount", 300);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getStoreListByCateBrandV2, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<StorePageEntity> httpResult = StringUtils.
                        <StorePageEntity>fromJsonToJava(json,
                                new TypeToken<HttpResult<StorePageEntity>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    List<StoreEntity> storeEntities = httpResult.getData().getStoreList();
                    // The sub-category list is passed only when it holds two or more entries. With
                    // 0 or 1 entry the one-argument updateData is used. For example, a reply with
                    // a single sub-category shows just the stores.
                    if(httpResult.getData().getSubCateList().size()>1){
                        activity.updateData(storeEntities,httpResult.getData().getSubCateList());
                    }else{
                        activity.updateData(storeEntities);
                    }
                } else {
                    activity.failComplete(httpResult.getMsg());
                }
            }

            @Override
            public void fail() {
                    activity.failComplete(null);
            }
        });
    }

    /**
     * Loads the details of one store. A non-zero code and a network failure both end in
     * showFail(true), so the screen cannot tell which one happened.
     */
    public long getStoreInfo(long store_id,final ShopDetailsActivity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("store_id", store_id);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getStoreInfo, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<StoreEntity> httpResult = StringUtils.
                        <StoreEntity>fromJsonToJava(json,
                                new TypeToken<HttpResult<StoreEntity>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    activity.updateView(httpResult.getData());
                } else {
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
     * Searches the company's brands by title, first page only, up to 300 rows. Only code 0 reaches
     * the activity. Other codes and network failures leave the screen as it was.
     */
    public long searchCompanyShowBrand(String keyword,final BrandSearchActivity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        requestParams.addQueryStringParameter("search_title", keyword);
        requestParams.addQueryStringParameter("current", 1);
        requestParams.addQueryStringParameter("rowCount", 300);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.searchCompanyShowBrand, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<BrandPageEntity> httpResult = StringUtils.
                        <BrandPageEntity>fromJsonToJava(json,
                                new TypeToken<HttpResult<BrandPageEntity>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    activity.updateDate(httpResult.getData().getRows());
                }
            }

            @Override
            public void fail() {
            }
        });
    }
    /**
     * Sends a wish for the given city code when the user is logged in. The progress dialog is
     * created before the request is sent and reports the result: the server message on a non-zero
     * code, and a network message on failure.
     */
    public long makeWish(final String str, Activity activity) {
        if(StringUtils.isLogin(activity)){
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryStringParameter("city_code", str);
            final CommonProgressDialog dialog = UIUtils.createCommonProgress(activity,
                    R.string.requesting);
            return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.makeWish, new UDPCallbackInterFace() {

                @Override
                public void success(String json) {
                    HttpResult<String> httpResult = StringUtils.
                            <String>fromJsonToJava(json,
                                    new TypeToken<HttpResult<String>>() {
                                    }.getType());
                    if (httpResult.getCode() == 0) {
                        dialog.onSuccess("许愿成功");
                    }else{
                        dialog.onFail(httpResult.getMsg());
                    }
                }

                @Override
                public void fail() {
                    dialog.onFailCausedByNet();
                }
            });
        }
        // Reached only when isLogin is false. The caller then gets 0 instead of the value
        // lksudprequest returns.
        return 0l;
    }
    /**
     * Fetches a virtual number for calling a store and opens the dialer with it. The first call
     * for each user shows a notice instead of sending anything and returns 0. The request goes out
     * only when the user taps confirm or on any later call.
     */
    public long userGetSellerPhone(final long store_id, final Activity activity) {
        if(StringUtils.isLogin(activity)) {
            // On the first call per user, show a privacy notice; confirming it repeats the request
            if(StringUtils.getPrefsBoolean("userGetSellerPhone"+StringUtils.getUser_id(),true)){
                // The flag is cleared before the dialog shows, so even if confirm is never tapped,
                // the next call skips the notice and sends the request.
                StringUtils.setPrefsBoolean("userGetSellerPhone"+StringUtils.getUser_id(),false);
                final AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_confirm_1);
                TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                TextView message = (TextView) dialog.findViewById(R.id.message);
                TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                tv_title.setText("提示");
                message.setText("为了保护您的隐私，我们将使用虚拟手机号和商家进行通话！");
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preference is already false here, so this repeat call takes the
                        // request branch. The dialog is dismissed only after the request is
                        // queued.
                        userGetSellerPhone(store_id,activity);
                        dialog.dismiss();
                    }
                });
            }else {
                RequestParams requestParams = new RequestParams();
                requestParams.addQueryStringParameter("store_id", store_id);
                return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.userGetSellerPhone,
                        true,R.string.requesting, activity, new UDPCallbackInterFace() {

                            @Override
                            public void success(String json) {
                                HttpResult<SellerPhone> httpResult = StringUtils.
                                        <SellerPhone>fromJsonToJava(json,
                                                new TypeToken<HttpResult<SellerPhone>>() {
                                                }.getType());
                                if (httpResult.getCode() == 0) {
                                    // ACTION_DIAL opens the dialer prefilled with the number and
                                    // places no call itself, so no call permission is needed. Only
                                    // the virtual number from the reply is used.
                                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri
                                            .parse("tel:" + httpResult.getData().getVirtualNum()));
                                    activity.startActivity(intent2);
                                }
                            }

                            @Override
                            public void fail() {

                            }
                        });
            }
        }
        return 0l;
    }
    /**
     * Looks up a scanned record code for a logged-in user. A match opens RecordActivity and closes
     * the scanner. Any other outcome, server error or network failure, calls startSpot on the
     * scanner.
     */
    public long getRecordCodeSeller(String record_code, final Scan2Activity activity) {
        if(StringUtils.isLogin(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryStringParameter("record_code", record_code);
            return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getRecordCodeSeller,
                    true, R.string.requesting,activity, new UDPCallbackInterFace() {
                        @Override
                        public void success(String s) {
                            HttpResult<RecordEntity> httpResult = StringUtils.
                                    <RecordEntity>fromJsonToJava(s,
                                            new TypeToken<HttpResult<RecordEntity>>() {
                                            }.getType());
                            if (httpResult.getCode() == 0) {
                                Intent intent = new Intent(activity, RecordActivity.class);
                                // RecordEntity goes into the Intent as an extra, so it must be
                                // Serializable or Parcelable for this putExtra call to compile.
                                intent.putExtra("recordEntity",httpResult.getData());
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                activity.startSpot();
                            }
                        }

                        @Override
                        public void fail() {
                            activity.startSpot();
                        }
                    });
        }
        return 0l;
    }
    /**
     * Submits a staff request to join a seller's store under the given real name. The reply is
     * parsed as RecordEntity, but only its code is read. Non-zero codes and network failures cause
     * no action here.
     */
    public long staffApplyJoin(long seller_id, long store_id, String real_name,
                               final Activity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("seller_id", seller_id);
        requestParams.addQueryStringParameter("store_id", store_id);
        requestParams.addQueryStringParameter("real_name", real_name);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.staffApplyJoin,
                true, R.string.requesting,activity, new UDPCallbackInterFace() {

                    @Override
                    public void success(String json) {
                        HttpResult<RecordEntity> httpResult = StringUtils.
                                <RecordEntity>fromJsonToJava(json,
                                        new TypeToken<HttpResult<RecordEntity>>() {
                                        }.getType());
                        if (httpResult.getCode() == 0) {
                            // Shows the success message, then closes the screen 2500 ms later on
                            // the UI thread, so the message stays visible before the activity goes
                            // away.
                            UIUtils.createCommonProgress(activity,"申请成功",true);
                                PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.finish();
                                    }
                                },2500);
                            }
                    }

                    @Override
                    public void fail() {

                    }
                });
    }
    /**
     * Fetches the user's poster image URLs. Unlike the other calls, it parses the reply with
     * org.json and reads data.my_poster as an array of strings. A non-zero code shows the server
     * msg and calls loadFail.
     */
    public long getPosterData(final SharePosterActivity activity) {
        RequestParams requestParams = new RequestParams();
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getPosterData,
                false, R.string.requesting,activity, new UDPCallbackInterFace() {

                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if(object.getInt("code")==0){
                                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("my_poster");
                                int count = jsonArray.length();
                                List<Poster> posters = new ArrayList<>();
                                // Each URL becomes a Poster, and only index 0 starts selected. For
                                // example, three URLs give isSelect true, false, false. An empty
                                // array gives an empty list with nothing selected.
                                for(int i=0;i<count;i++){
                                    Poster poster = new Poster();
                                    poster.url = jsonArray.getString(i);
                                    poster.isSelect = false;
                                    if(i==0){
                                        poster.isSelect = true;
                                    }
                                    posters.add(poster);
                                }
                                activity.updateList(posters);
                            }else {
                                String msg = object.getString("msg");
                                UIUtils.createCommonProgress(activity,msg,false);
                                activity.loadFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fail();
                        }
                    }

                    @Override
                    public void fail() {
                        activity.loadFail();
                        UIUtils.createCommonProgress(activity,R.string.netexc,false);
                    }
                });
    }

    /**
     * Works in two modes. With exhibitorPassSuccessActivity set, it only refreshes the pass code
     * on that screen and reports failures there. Without it, the pass status decides which screen
     * activity opens next. is_cancel goes straight to lksudprequest.
     */
    public long getExhibitorPassCode(final int fair_id,final ExhibitorPassSuccessActivity exhibitorPassSuccessActivity,final Activity activity,boolean is_cancel) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("fair_id", fair_id);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getExhibitorPassCode,is_cancel, R.string.requesting,activity, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<ExhibitorPassEntity> httpResult = StringUtils.
                        <ExhibitorPassEntity>fromJsonToJava(json,
                                new TypeToken<HttpResult<ExhibitorPassEntity>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    ExhibitorPassEntity exhibitorPassEntity = httpResult.getData();
                    if(exhibitorPassSuccessActivity!=null){
                        exhibitorPassSuccessActivity.updateData(exhibitorPassEntity.getPass_code());
                    }else {
                        // Status 0 opens the review screen with the applicant's details, and
                        // status 1 opens the success screen with the pass code and images. Any
                        // other status, for example 2, opens FairBrandActivity for the fair.
                        if(exhibitorPassEntity.getStatus()==0){
                            Intent intent = new Intent(activity, ExhibitorPassReviewActivity.class);
                            intent.putExtra("name",exhibitorPassEntity.getName());
                            intent.putExtra("seller_name",exhibitorPassEntity.getSeller_name());
                            intent.putExtra("seller_pass_code",exhibitorPassEntity.getSeller_pass_code());
                            intent.putExtra("photo",exhibitorPassEntity.getPhoto());
                            activity.startActivity(intent);
                        }else if(exhibitorPassEntity.getStatus()==1){
                            Intent intent = new Intent(activity, ExhibitorPassSuccessActivity.class);
                            intent.putExtra("pass_code",exhibitorPassEntity.getPass_code());
                            intent.putExtra("background",exhibitorPassEntity.getBackground());
                            intent.putExtra("seller_log",exhibitorPassEntity.getSeller_log());
                            intent.putExtra("photo",exhibitorPassEntity.getPhoto());
                            intent.putExtra("fair_id",fair_id);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity, FairBrandActivity.class);
                            intent.putExtra("fair_id",fair_id);
                            activity.startActivity(intent);
                        }
                    }
                } else if(exhibitorPassSuccessActivity!=null)
                    exhibitorPassSuccessActivity.requestFail();
            }

            @Override
            public void fail() {
                if(exhibitorPassSuccessActivity!=null)
                exhibitorPassSuccessActivity.requestFail();
            }
        });
    }
    /**
     * Incrementally syncs one fair's brands into FAIR_BRAND_ENTITY, 100 rows per request, starting
     * from the last pull time saved under a key made of fair_pull_last_time and the fair id (0
     * means never pulled). Unlike getAllBrandList, it sends no last_id, so paging relies on the
     * saved time moving forward. A network failure stops the chain without notifying the activity.
     */
    public long getFairBrand(final int fair_id, final DaoSession daoSession,final FairBrandActivity fairBrandActivity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("fair_id", fair_id);
        requestParams.addQueryStringParameter("rowCount", 100);
        requestParams.addQueryStringParameter("pull_last_time", ValueUtils.getPrefsLong("fair_pull_last_time"+fair_id,0L));
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getFairBrand, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<PageEntity<FairBrandEntity>> httpResult = StringUtils.<PageEntity<FairBrandEntity>>
                        fromJsonToJava(json, new TypeToken<HttpResult<PageEntity<FairBrandEntity>>>() {
                        }.getType());
                if (httpResult.getCode() == 0) {
                    final FairBrandEntityDao fairBrandEntityDao = daoSession.getFairBrandEntityDao();
                    List<FairBrandEntity> fairBrands = httpResult.getData().getRows();
                    for (FairBrandEntity entity : fairBrands) {
                        // Deleting by fair and brand before the insert makes each reply row
                        // replace any stored copy. A row with is_enable other than 1 is only
                        // deleted, so disabled brands disappear locally.
                        fairBrandEntityDao.getDatabase().execSQL("delete from FAIR_BRAND_ENTITY where " +
                                "FAIR_ID =" + fair_id + " and BRAND_ID = " + entity.getBrand_id());
                        if(entity.getIs_enable()==1){
                            // The reply rows do not have the fair id set on them, so it is filled
                            // in from the argument before storing.
                            entity.setFair_id(fair_id);
                            CharacterParser.getInstance().setPinyin(entity);
                            fairBrandEntityDao.insert(entity);
                        }
                    }
                    // The saved time advances only when the server sends a positive current_time.
                    // With 0, no more pages are requested even after a full page. For example, 100
                    // rows with current_time 0 go straight to updateData.
                    if(httpResult.getData().getCurrent_time()>0){
                        ValueUtils.setPrefsLong("fair_pull_last_time"+fair_id,
                                httpResult.getData().getCurrent_time());
                        // A full page means more rows may follow; keep pulling
                        if(fairBrands.size()>=100){
                            // The repeat call reads the preference again, so it asks from the
                            // current_time that was just saved.
                            getFairBrand(fair_id,daoSession,fairBrandActivity);
                        }else {
                            fairBrandActivity.updateData();
                        }
                    }else {
                        fairBrandActivity.updateData();
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
    }
    /**
     * Looks up which sellers carry a brand at the fair. Two or more open a picker dialog. Exactly
     * one opens the pass application screen with that seller and closes the brand screen. An empty
     * list or any failure does nothing.
     */
    public long getFairBrandSeller(final int fair_id, long brand_id,final FairBrandActivity fairBrandActivity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("fair_id", fair_id);
        requestParams.addQueryStringParameter("brand_id", brand_id);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getFairBrandSeller,
                true, R.string.requesting,fairBrandActivity,new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<List<RecordEntity>> httpResult = StringUtils.
                        <List<RecordEntity>>fromJsonToJava(json,
                                new TypeToken<HttpResult<List<RecordEntity>>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    if(httpResult.getData().size()>1){
                        DialogUtils.FairBrandSelleDialog(httpResult.getData(),fair_id,fairBrandActivity);
                    }else if(httpResult.getData().size()>0){
                        RecordEntity recordEntity = httpResult.getData().get(0);
                        Intent intent = new Intent(fairBrandActivity, ExhibitorPassApplyActivity.class);
                        intent.putExtra("fair_id",fair_id);
                        intent.putExtra("seller_id",recordEntity.getSeller_id());
                        intent.putExtra("seller_name",recordEntity.getSeller_name());
                        fairBrandActivity.startActivity(intent);
                        fairBrandActivity.finish();
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
    }
    /**
     * Submits an exhibitor pass application. seller_name and localPath are not sent and travel
     * only in the Intent to the review screen. The dialog comes from the caller and must not be
     * null, since both callbacks use it.
     */
    public long setExhibitorPassApply(final int fair_id, long seller_id, final String name, final String seller_code, final String photo, final String seller_name, final String localPath, final CommonProgressDialog dialog, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("fair_id", fair_id);
        requestParams.addQueryStringParameter("seller_id", seller_id);
        requestParams.addQueryStringParameter("name", name);
        requestParams.addQueryStringParameter("seller_code", seller_code);
        requestParams.addQueryStringParameter("photo", photo);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.setExhibitorPassApply, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<String> httpResult = StringUtils.
                        <String>fromJsonToJava(json,
                                new TypeToken<HttpResult<String>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    // On success the progress dialog closes and the review screen opens with the
                    // submitted values. The application screen finishes so Back does not return to
                    // the filled form.
                    dialog.cancel();
                    Intent intent = new Intent(activity, ExhibitorPassReviewActivity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("seller_name",seller_name);
                    intent.putExtra("seller_pass_code",seller_code);
                    intent.putExtra("photo",photo);
                    intent.putExtra("localPath",localPath);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    dialog.onFail(httpResult.getMsg());
                }
            }

            @Override
            public void fail() {
                dialog.onFailCausedByNet();
            }
        });
    }

    /**
     * Incrementally syncs the current company's brand list into BRAND_ENTITY, 100 rows per page,
     * continuing from last_id. The company id and last pull time are read once, when the method is
     * called, and the callback uses these captured values. A network failure stops the chain
     * without notifying brandActivity.
     */
    public long getAllBrandList(final DaoSession daoSession, long last_id, final BrandActivity brandActivity) {
        RequestParams requestParams = new RequestParams();
        final long company_id = ValueUtils.getCompany_id();
        final long last_time = ValueUtils.getPrefsLong("pull_last_time"+company_id,0L);
        requestParams.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        requestParams.addQueryStringParameter("rowCount", 100);
        requestParams.addQueryStringParameter("last_id", last_id);
        requestParams.addQueryStringParameter("pull_last_time",last_time);
        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getAllBrandList, new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<PageEntity<BrandEntity>> httpResult = StringUtils.<PageEntity<BrandEntity>>
                        fromJsonToJava(json, new TypeToken<HttpResult<PageEntity<BrandEntity>>>() {
                        }.getType());
                if (httpResult.getCode() == 0) {
                    final BrandEntityDao brandEntityDao = daoSession.getBrandEntityDao();
                    // No previous pull for this company: start from an empty table
                    if(last_time==0) {
                        // Only the first page can take this branch: later pages are requested
                        // after pull_last_time has been set to a positive current_time, so their
                        // captured last_time is not 0.
                        brandEntityDao.getDatabase().execSQL("delete from BRAND_ENTITY where COMPANY_ID ="+company_id);
                    }
                    List<BrandEntity> brandEntityList = httpResult.getData().getRows();
                    for (BrandEntity brandEntity:brandEntityList){
                        // Rows are keyed by company, brand and category, so a brand listed under
                        // two categories is stored as two rows. Reply rows with is_delete other
                        // than 0 are removed and not re-inserted.
                        brandEntityDao.getDatabase().execSQL("delete from BRAND_ENTITY where COMPANY_ID ="+company_id+
                                " and BRAND_ID = "+brandEntity.getBrand_id()+" and CATE_ID = "+brandEntity.getCate_id());
                        if(brandEntity.getIs_delete()==0){
                            brandEntity.setCompany_id(company_id);
                            // Every stored row gets the page-level is_cut_offer. The same value is
                            // then saved to preferences, where the last page of a chain wins.
                            brandEntity.setIs_cut_offer(httpResult.getData().getIs_cut_offer());
                            brandEntityDao.insert(brandEntity);
                        }
                    }
                    // is_cut_offer is saved on every successful page, even when current_time is 0
                    // and no more pages follow.
                    ValueUtils.setPrefsLong("is_cut_offer",
                            httpResult.getData().getIs_cut_offer());
                    if(httpResult.getData().getCurrent_time()>0){
                        ValueUtils.setPrefsLong("pull_last_time"+company_id,
                                httpResult.getData().getCurrent_time());
                        // A full page means more rows may follow; continue from the last id
                        if(brandEntityList.size()>=100){
                            // The next page continues from the server's last_id, not from a local
                            // count. For example, a full page of 100 with last_id 250 requests
                            // rows after 250.
                            getAllBrandList(daoSession,
                                    httpResult.getData().getLast_id(),brandActivity);
                        }else {
                            brandActivity.updateBrand(false);
                        }
                    }else {
                        brandActivity.updateBrand(false);
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
    }
    /**
     * Loads the store's share information with empty parameters. Success passes the data to the
     * screen. A server error and a network failure both end in showFail(true).
     */
    public long getStoreShareInfo(final ShareShopActivity activity) {
        return AtNetSdkServiceStub.lksudprequest(new RequestParams(), URI.Address.getStoreShareInfo,
                new UDPCallbackInterFace() {

            @Override
            public void success(String json) {
                HttpResult<StoreShareInfoEntity> httpResult = StringUtils.
                        <StoreShareInfoEntity>fromJsonToJava(json,
                                new TypeToken<HttpResult<StoreShareInfoEntity>>() {
                                }.getType());
                if (httpResult.getCode() == 0) {
                    activity.updateData(httpResult.getData());
                } else {
                    activity.showFail(true);
                }
            }

            @Override
            public void fail() {
                activity.showFail(true);
            }
        });
    }
}
