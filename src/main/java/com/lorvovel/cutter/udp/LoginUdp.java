/*
 * Wraps account requests (SMS code, phone and one-tap sign-in, user info refresh, sign-out, cash
 * withdrawal and its history) as AtNetSdkServiceStub.lksudprequest calls. Each call has an
 * anonymous callback that parses the JSON reply and drives the screen passed in. A successful
 * sign-in replaces the single stored UserEntity, writes the ids and adzone values to preferences,
 * calls udpLogin and fires getUserInfo, whose reply updates that same in-memory user and
 * broadcasts to MainActivity. udpLogout clears this state before sending the logout command and
 * reopening MainActivity. The jd_, pdd_ and tb_ preference blocks are copies of one another and
 * must be changed together.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.db.greendao.UserEntityDao;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.listener.HttpCallBack;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.udp.entity.CashEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.TbkAdzonesEntity;
import com.lorvovel.cutter.udp.entity.UserAdzonesEntity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.login.LoginActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.main.MyFragment;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.setting.CashListActivity;
import com.lorvovel.netsdk.stn.StnLogic;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Its only field is the static instance, so each request depends only on its arguments, the stored
 * preferences and the database.
 */
public class LoginUdp {

    /**
     * Created lazily by getInstance on first use and then reused.
     */
    public static LoginUdp udp;

    public static LoginUdp getInstance() {
        if (udp == null) {
            udp = new LoginUdp();
        }
        return udp;
    }

    /**
     * Asks the server to send a sign-in code to phone and returns whatever lksudprequest returns.
     * A reply saying requests are too frequent is handled like success, so the screen still moves
     * on to code entry.
     */
    public long sendSmsCode(String phone, LoginActivity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("phone", phone);
        // Created before the request so that both callbacks can close it or show a failure on it.
        CommonProgressDialog dialog = UIUtils.createCommonProgress(activity, R.string.loading);

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.sms_code, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                try {
                    JSONObject root = new JSONObject(s);
                    // Code 0 means the code was sent: setFrequently(false) and onNext advance the
                    // screen.
                    if (root.getInt("code") == 0) {
                        dialog.cancel();
                        activity.setFrequently(false);
                        activity.onNext();
                    } else {
                        // msg is read with getString, so a reply that has a code but no msg throws
                        // and lands in the catch below.
                        String msg = root.getString("msg");
                        // With an empty msg the dialog is closed and the screen is told of the
                        // failure without a message.
                        if (StringUtils.isNotEmpty(msg)) {
                            // A message containing 频繁 ("frequent") takes the same path as code 0
                            // instead of the failure path.
                            if (msg.contains("频繁")) {
                                activity.setFrequently(false);
                                dialog.cancel();
                                activity.onNext();
                            } else {
                                // Any other message is shown on the dialog, and
                                // setFrequently(true) is stored on the screen before onFail.
                                activity.setFrequently(true);
                                dialog.onFail(msg);
                                activity.onFail();
                            }
                        } else {
                            activity.setFrequently(true);
                            dialog.cancel();
                            activity.onFail();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and reported through Bugly's CrashReport; the
                    // dialog and screen are left as they were.
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void fail() {
                // Runs when no reply arrives: the dialog shows a network failure and the screen
                // gets no callback.
                dialog.onFailCausedByNet();
            }
        });
    }

    // 手机登录
    public long login(final String phone, String smsCode, final LoginActivity activity) {
        // Signs in with the phone number and SMS code. On code 0 all local account state is
        // rebuilt from the reply, and the sign-in screen is finished with RESULT_OK.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("phone", phone);
        requestParams.addQueryStringParameter("sms_code", smsCode);
        requestParams.addQueryStringParameter("city_code", ValueUtils.getCityCode());
        // position is sent as "longitude,latitude", for example "116.4,39.9", and only when both
        // values are stored; if either is empty the parameter is left out.
        if (StringUtils.isNotEmpty(ValueUtils.getPrefsString("longitude")) &&
                StringUtils.isNotEmpty(ValueUtils.getPrefsString("latitude"))) {
            requestParams.addQueryStringParameter("position", ValueUtils.getPrefsString("longitude") + "," + ValueUtils.getPrefsString("latitude"));
        }

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.login, true, R.string.logining, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                try {
                    // TypeToken keeps the generic type so that the reply parses into
                    // HttpResult<UserEntity>.
                    Type type = new TypeToken<HttpResult<UserEntity>>() {
                    }.getType();
                    HttpResult<UserEntity> result = StringUtils.fromJsonToJava(s, type);
                    // A non-zero code changes nothing and leaves the screen open; the empty fail
                    // callback does the same for network errors.
                    if (result.getCode() == 0) {
                        UserEntityDao userEntityDao = PhoneApplication.getInstance().getDaoSession().getUserEntityDao();
                        // The table is emptied before the insert so that it holds only the user
                        // just signed in.
                        userEntityDao.deleteAll();
                        UserEntity userEntity = result.getData();
                        // card_info arrives nested; its three fields are copied onto the flat
                        // columns so that the stored row carries them.
                        if (userEntity.getCard_info() != null) {
                            userEntity.setCard_id(userEntity.getCard_info().getCard_id());
                            userEntity.setCard_num(userEntity.getCard_info().getCard_num());
                            userEntity.setCard_type(userEntity.getCard_info().getCard_type());
                        }
                        // Written only on this path; oneLogin does not store the phone.
                        ValueUtils.setPrefsString("phone", phone);
                        userEntityDao.insert(userEntity);
                        // Must be set before getUserInfo below, because that reply updates and
                        // saves the object returned by getUserEntity.
                        PhoneApplication.getInstance().setUserEntity(userEntity);
                        ValueUtils.setPrefsLong("user_id", userEntity.getUser_id());
                        ValueUtils.setPrefsString("session_id", userEntity.getSession_id());
                        // udpLogin is called after user_id and session_id are stored, with 0 as
                        // its second argument.
                        PhoneApplication.getInstance().udpLogin(userEntity.getUser_id(), 0, activity);
                        // The fair_ keys are reset on every sign-in and in udpLogout, so values of
                        // a previous account are not reused.
                        ValueUtils.setPrefsString("isUpdateFairTime", "");
                        ValueUtils.setPrefsString("fair_user_info", "");
                        ValueUtils.setPrefsLong("fair_id", 0);
                        // finish runs before the follow-up requests, whose callbacks do not touch
                        // this activity.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                        // The follow-up requests are registered with the activity through
                        // addUdpHttp. They pass null screens, so getUserInfo's fail callback does
                        // nothing.
                        // Not tied to the sign-in screen just finished: its onDestroy would cancel them.
                        LoginUdp.getInstance().getUserInfo(null, null);
                        SellerUdp.getInstance().getCompanyCityList(null, null);
                        // A missing user_adzones blanks the six jd_ and pdd_ keys rather than
                        // leaving the last account's values; initTaoKeParam runs only when values
                        // were written.
                        UserAdzonesEntity user_adzones = userEntity.getUser_adzones();
                        if (user_adzones != null) {
                            ValueUtils.setPrefsString("jd_adzoneid", user_adzones.getJd_adzoneid());
                            ValueUtils.setPrefsString("jd_siteid", user_adzones.getJd_siteid());
                            ValueUtils.setPrefsString("jd_pid", user_adzones.getJd_pid());
                            ValueUtils.setPrefsString("pdd_adzoneid", user_adzones.getPdd_adzoneid());
                            ValueUtils.setPrefsString("pdd_siteid", user_adzones.getPdd_siteid());
                            ValueUtils.setPrefsString("pdd_pid", user_adzones.getPdd_pid());
                            PhoneApplication.getInstance().initTaoKeParam();
                        } else {
                            ValueUtils.setPrefsString("jd_adzoneid", "");
                            ValueUtils.setPrefsString("jd_siteid", "");
                            ValueUtils.setPrefsString("jd_pid", "");
                            ValueUtils.setPrefsString("pdd_adzoneid", "");
                            ValueUtils.setPrefsString("pdd_siteid", "");
                            ValueUtils.setPrefsString("pdd_pid", "");
                        }

                        // Same rule for the three tb_ keys and special_id.
                        TbkAdzonesEntity tbk_adzones = userEntity.getTbk_adzones();
                        if (tbk_adzones != null) {
                            ValueUtils.setPrefsString("tb_adzoneid", tbk_adzones.getAdzoneid());
                            ValueUtils.setPrefsString("tb_siteid", tbk_adzones.getSiteid());
                            ValueUtils.setPrefsString("tb_pid", tbk_adzones.getPid());
                            ValueUtils.setPrefsString("special_id", tbk_adzones.getSpecial_id());
                        } else {
                            ValueUtils.setPrefsString("tb_adzoneid", "");
                            ValueUtils.setPrefsString("tb_siteid", "");
                            ValueUtils.setPrefsString("tb_pid", "");
                            ValueUtils.setPrefsString("special_id", "");
                        }
                    }
                } catch (Exception e) {
                    // Only printed, so any state written before the failing step stays as it is.
                    e.printStackTrace();
                }

            }

            // Network failure is ignored here.
            @Override
            public void fail() {
            }
        });
    }

    /**
     * Refreshes the signed-in user's details for company_id. The sign-in paths pass null for both
     * screens; fragment is used only in fail.
     */
    public long getUserInfo(final MyFragment fragment, final GainCashActivity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("company_id", ValueUtils.getCompany_id());

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getUserInfo, new UDPCallbackInterFace() {
            @Override
            public void success(final String ret) {
                try {
                    Type type = new TypeToken<HttpResult<UserInfoEntity>>() {
                    }.getType();
                    HttpResult<UserInfoEntity> result = StringUtils.fromJsonToJava(ret, type);
                    if (result.getCode() == 0) {
                        // The raw reply is cached under a key ending in the user id, for example
                        // "getUserinfo_uid42" for user 42, so each account has its own copy;
                        // udpLogout clears it.
                        ValueUtils.setPrefsString("getUserinfo_uid" + StringUtils.getUser_id(), ret);
                        DaoSession daoSession = PhoneApplication.getInstance().getDaoSession();
                        // The in-memory user from PhoneApplication is changed and then saved with
                        // daoSession.update, so the object and the row hold the same values.
                        UserEntity user = PhoneApplication.getInstance().getUserEntity();
                        // Card fields are overwritten only when card_info is present, while is_exp
                        // and the two alipay fields always take the reply's values, null included.
                        if (result.getData().getCard_info() != null) {
                            user.setCard_id(result.getData().getCard_info().getCard_id());
                            user.setCard_num(result.getData().getCard_info().getCard_num());
                            user.setCard_type(result.getData().getCard_info().getCard_type());
                        }
                        user.setIs_exp(result.getData().getIs_exp());
                        user.setAlipay_name(result.getData().getAlipay_name());
                        user.setAlipay_account(result.getData().getAlipay_account());
                        daoSession.update(user);
                        // Same adzone rule as in login: absent values blank the keys.
                        UserAdzonesEntity user_adzones = result.getData().getUser_adzones();
                        if (user_adzones != null) {
                            ValueUtils.setPrefsString("jd_adzoneid", user_adzones.getJd_adzoneid());
                            ValueUtils.setPrefsString("jd_siteid", user_adzones.getJd_siteid());
                            ValueUtils.setPrefsString("jd_pid", user_adzones.getJd_pid());
                            ValueUtils.setPrefsString("pdd_adzoneid", user_adzones.getPdd_adzoneid());
                            ValueUtils.setPrefsString("pdd_siteid", user_adzones.getPdd_siteid());
                            ValueUtils.setPrefsString("pdd_pid", user_adzones.getPdd_pid());
                            PhoneApplication.getInstance().initTaoKeParam();
                        } else {
                            ValueUtils.setPrefsString("jd_adzoneid", "");
                            ValueUtils.setPrefsString("jd_siteid", "");
                            ValueUtils.setPrefsString("jd_pid", "");
                            ValueUtils.setPrefsString("pdd_adzoneid", "");
                            ValueUtils.setPrefsString("pdd_siteid", "");
                            ValueUtils.setPrefsString("pdd_pid", "");
                        }
                        TbkAdzonesEntity tbk_adzones = result.getData().getTbk_adzones();
                        if (tbk_adzones != null) {
                            ValueUtils.setPrefsString("tb_adzoneid", tbk_adzones.getAdzoneid());
                            ValueUtils.setPrefsString("tb_siteid", tbk_adzones.getSiteid());
                            ValueUtils.setPrefsString("tb_pid", tbk_adzones.getPid());
                            ValueUtils.setPrefsString("special_id", tbk_adzones.getSpecial_id());
                        } else {
                            ValueUtils.setPrefsString("tb_adzoneid", "");
                            ValueUtils.setPrefsString("tb_siteid", "");
                            ValueUtils.setPrefsString("tb_pid", "");
                            ValueUtils.setPrefsString("special_id", "");
                        }

                        // Sent only after the database and preferences are updated; MainActivity's
                        // receiver gets type 7.
                        Intent intent = new Intent();
                        intent.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                        intent.putExtra("type", 7);
                        PhoneApplication.getInstance().sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail() {
                // Only a MyFragment is told of a network failure; with a null fragment, as from
                // the sign-in paths, nothing happens.
                if (fragment != null) {
                    fragment.requestFail();
                }
            }
        });
    }

    // 退出
    public void udpLogout(boolean force, Activity activity) {
        // Clears the local account, sends the UDP logout command, then opens MainActivity with
        // openLogin true and force passed on as forceLogout. Everything runs in one try block, so
        // an exception stops the remaining steps and is only printed.
        try {
            Log.e("udpLogout", "退出");
            ValueUtils.setPrefsString("isUpdateFairTime", "");
            ValueUtils.setPrefsString("fair_user_info", "");
            ValueUtils.setPrefsLong("fair_id", 0);
            // The user and brand search tables are emptied and the in-memory user is dropped, so
            // later code sees no signed-in user.
            PhoneApplication.getInstance().getDaoSession().getUserEntityDao().deleteAll();
            PhoneApplication.getInstance().getDaoSession().getBrandSearchEntityDao().deleteAll();
            PhoneApplication.getInstance().setUserEntity(null);
            // Same key that getUserInfo writes, built from StringUtils.getUser_id() before user_id
            // is set to 0 below.
            ValueUtils.setPrefsString("getUserinfo_uid" + StringUtils.getUser_id(), "");
            ValueUtils.setPrefsLong("user_id", 0);
            ValueUtils.setPrefsString("session_id", "");
            PhoneApplication.getInstance().redPacketListEntities.clear();
            // The handler for 11003L is registered before the logout command is sent; both of its
            // callbacks only log.
            AtNetSdkServiceStub.setBackMap(11003L, new UDPCallbackInterFace() {
                @Override
                public void success(String json) {
                    Log.e("udp_logout", "退出成功");
                }

                @Override
                public void fail() {
                    Log.e("udp_logout", "退出失败");
                }
            });
            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_LOGOUT, "3,");
            // startServer is posted to the UI thread 500 ms later, after the logout command has
            // been handed to StnLogic.
            PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    StnLogic.startServer();
                }
            }, 500);

            // A null activity means the start comes from the application context, which Android
            // allows only with FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK (API 11 and up) and CLEAR_TOP
            // drop the existing screens.
            if (activity == null) {
                Intent intent = new Intent(PhoneApplication.getInstance(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("forceLogout", force);
                intent.putExtra("openLogin", true);
                PhoneApplication.getInstance().startActivity(intent);
            } else {
                // With an activity, the intent is started from that activity with no flags.
                Intent intent = new Intent(PhoneApplication.getInstance(), MainActivity.class);
                intent.putExtra("forceLogout", force);
                intent.putExtra("openLogin", true);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 申请提现
    public long userCash(final Activity activity, final PayCallbackInterFace payCallbackInterFace) {
        // Requests a withdrawal with no parameters. Only code is read from the reply, and
        // payCallbackInterFace.success runs only when it is 0; another code or a network failure
        // gives the caller no callback. There is no try block, so a reply that cannot be parsed
        // throws out of success.
        RequestParams requestParams = new RequestParams();

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.userCash, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                Type type = new TypeToken<HttpResult<PageEntity<AddressEntity>>>() {
                }.getType();
                HttpResult<PageEntity<AddressEntity>> result = StringUtils.fromJsonToJava(s, type);
                if (result.getCode() == 0) {
                    payCallbackInterFace.success();
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    // 提现明细列表
    public long getCashList(long current, long rowCount, boolean showDialog, final CashListActivity activity) {
        // Loads one page of withdrawal records, sending current and rowCount as given; showDialog
        // is passed as lksudprequest's dialog flag. On code 0 the parsed page goes to
        // activity.updateData.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("current", current);
        requestParams.addQueryStringParameter("rowCount", rowCount);

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.getCashList, showDialog, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                Type type = new TypeToken<HttpResult<PageEntity<CashEntity>>>() {
                }.getType();
                HttpResult<PageEntity<CashEntity>> result = StringUtils.fromJsonToJava(s, type);
                if (result.getCode() == 0) {
                    activity.updateData(result.getData());
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    // 一键登录
    public long oneLogin(final Activity activity, String loginToken, final HttpCallBack httpCallBack) {
        // One-tap sign-in with a token from the caller. The success path repeats login's, except
        // that it stores no phone, sets no activity result and has no try block, and a non-zero
        // code reports result.getMsg() through httpCallBack.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("loginToken", loginToken);

        return AtNetSdkServiceStub.lksudprequest(requestParams, URI.Address.celerity, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                Type type = new TypeToken<HttpResult<UserEntity>>() {
                }.getType();
                HttpResult<UserEntity> result = StringUtils.fromJsonToJava(s, type);
                if (result.getCode() == 0) {
                    UserEntityDao userEntityDao = PhoneApplication.getInstance().getDaoSession().getUserEntityDao();
                    // Same single-row rule as in login: delete before insert.
                    userEntityDao.deleteAll();
                    UserEntity userEntity = result.getData();
                    if (userEntity.getCard_info() != null) {
                        userEntity.setCard_id(userEntity.getCard_info().getCard_id());
                        userEntity.setCard_num(userEntity.getCard_info().getCard_num());
                        userEntity.setCard_type(userEntity.getCard_info().getCard_type());
                    }
                    userEntityDao.insert(userEntity);
                    // As in login, this must be set before getUserInfo so that its reply updates
                    // this object.
                    PhoneApplication.getInstance().setUserEntity(userEntity);
                    ValueUtils.setPrefsLong("user_id", userEntity.getUser_id());
                    ValueUtils.setPrefsString("session_id", userEntity.getSession_id());
                    PhoneApplication.getInstance().udpLogin(userEntity.getUser_id(), 0, activity);
                    ValueUtils.setPrefsString("isUpdateFairTime", "");
                    ValueUtils.setPrefsString("fair_user_info", "");
                    ValueUtils.setPrefsLong("fair_id", 0);
                    // finish comes before the follow-up requests, as in login.
                    activity.finish();
                    LoginUdp.getInstance().getUserInfo(null, null);
                    SellerUdp.getInstance().getCompanyCityList(null, null);
                    // Same blanking rule for missing adzones as in login and getUserInfo.
                    UserAdzonesEntity user_adzones = userEntity.getUser_adzones();
                    if (user_adzones != null) {
                        ValueUtils.setPrefsString("jd_adzoneid", user_adzones.getJd_adzoneid());
                        ValueUtils.setPrefsString("jd_siteid", user_adzones.getJd_siteid());
                        ValueUtils.setPrefsString("jd_pid", user_adzones.getJd_pid());
                        ValueUtils.setPrefsString("pdd_adzoneid", user_adzones.getPdd_adzoneid());
                        ValueUtils.setPrefsString("pdd_siteid", user_adzones.getPdd_siteid());
                        ValueUtils.setPrefsString("pdd_pid", user_adzones.getPdd_pid());
                        PhoneApplication.getInstance().initTaoKeParam();
                    } else {
                        ValueUtils.setPrefsString("jd_adzoneid", "");
                        ValueUtils.setPrefsString("jd_siteid", "");
                        ValueUtils.setPrefsString("jd_pid", "");
                        ValueUtils.setPrefsString("pdd_adzoneid", "");
                        ValueUtils.setPrefsString("pdd_siteid", "");
                        ValueUtils.setPrefsString("pdd_pid", "");
                    }

                    TbkAdzonesEntity tbk_adzones = userEntity.getTbk_adzones();
                    if (tbk_adzones != null) {
                        ValueUtils.setPrefsString("tb_adzoneid", tbk_adzones.getAdzoneid());
                        ValueUtils.setPrefsString("tb_siteid", tbk_adzones.getSiteid());
                        ValueUtils.setPrefsString("tb_pid", tbk_adzones.getPid());
                        ValueUtils.setPrefsString("special_id", tbk_adzones.getSpecial_id());
                    } else {
                        ValueUtils.setPrefsString("tb_adzoneid", "");
                        ValueUtils.setPrefsString("tb_siteid", "");
                        ValueUtils.setPrefsString("tb_pid", "");
                        ValueUtils.setPrefsString("special_id", "");
                    }
                } else {
                    // The caller's retry runs only through this callback.
                    httpCallBack.onFailure(result.getMsg());
                }
            }

            // Network failures do not reach httpCallBack.
            @Override
            public void fail() {

            }
        });
    }
}
