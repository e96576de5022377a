/*
 * Sends the app's order, cut-price, payment, refund, appraisal and pickup requests to the backend
 * and routes each reply to the screen that asked. Every public method fills a RequestParams with
 * query fields, hands it to AtNetSdkServiceStub.lksudprequest together with a URI.Address entry
 * and an anonymous UDPCallbackInterFace, and returns the long that call gives back. Success
 * handlers parse the JSON, most often into HttpResult through a Gson TypeToken and twice with
 * org.json, and act only when the code is 0. They then update the calling screen, open the next
 * activity, show a dialog, fire a callback or broadcast a refresh. The payment paths pass an order
 * string to AliPay or wx_params to PayApi, and on payment success open PaySuccessActivity with
 * cut_order_id and order_sub_id. Besides the single instance kept in udp, the methods read or
 * change state held elsewhere: the company id in ValueUtils, the cached UserEntity and its DAO,
 * and the static PayApi.payCallbackInterFace.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.content.Intent;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.frame.alipay.AliPay;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.Rom;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.frame.view.evaluation.EvaluationCardView;
import com.lorvovel.cutter.udp.entity.AlipayEntity;
import com.lorvovel.cutter.udp.entity.GiftEntity;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.OrderPageEntity;
import com.lorvovel.cutter.udp.entity.OrderSubEntity;
import com.lorvovel.cutter.udp.entity.PublicEntity;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.udp.entity.StorePageEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.udp.entity.UtilEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.PayFragment;
import com.lorvovel.cutter.ui.order.OrderDetailActivity;
import com.lorvovel.cutter.ui.order.OrderListFragment;
import com.lorvovel.cutter.ui.order.OrderRefundActivity;
import com.lorvovel.cutter.ui.order.OrderRefundDetailsActivity;
import com.lorvovel.cutter.ui.order.OrderRefundListActivity;
import com.lorvovel.cutter.ui.pay.CashBackActivity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.lorvovel.cutter.ui.pay.PaySuccessActivity;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.lorvovel.cutter.wxapi.PayApi;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class OrderUdp {

    /**
     * Holds the instance that getInstance creates on first use; because the field is public, code
     * outside this class can read or replace it.
     */
    public static OrderUdp udp;

    /**
     * The first call creates the instance and later calls return that same object, as long as
     * nothing else has reset udp to null.
     */
    public static OrderUdp getInstance() {
        if (udp == null) {
            udp = new OrderUdp();
        }
        return udp;
    }

    //商店列表 新  pay
    public long getStoreListByCateBrandV2(String qrcode, final Scan2Activity activity) {
        // Sends the company id, the scanned qrcode string and the stored fair_id so the server can
        // list the stores behind that code.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("qrcode_str", qrcode);
        // When no fair_id has been stored in preferences, the default 0L is sent.
        params.addQueryStringParameter("fair_id", ValueUtils.getPrefsLong("fair_id", 0L));
        // Most methods here pass true and a string resource to lksudprequest; userOrderList and
        // the two refund queries pass a caller-supplied flag in that position instead.
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getStoreListByCateBrandV2, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<StorePageEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<StorePageEntity>>() {
                }.getType());
                // A non-zero code and a transport failure both end in activity.startSpot(), so the
                // scan screen treats both outcomes the same way.
                if (temp.getCode() == 0) {
                    StorePageEntity storePageEntity = temp.getData();
                    // Counts the stores whose fair_id is above 0 and keeps the last such store.
                    // For example, with stores [A fair 0, B fair 5, C fair 0] this gives i = 1 and
                    // storeEntity = B.
                    int i = 0;
                    StoreEntity storeEntity = null;
                    for (StoreEntity item : temp.getData().getStoreList()) {
                        if (item.getFair_id() > 0) {
                            i++;
                            storeEntity = item;
                        }
                    }
                    // ShopActivity opens with orderType 1 only when there is more than one store
                    // and the fair-store count is not exactly 1. Three stores with one fair store
                    // (i = 1) go straight to PayNumActivity for that store, two fair stores (i =
                    // 2) go to ShopActivity, and a single store always goes to PayNumActivity.
                    if (((temp.getData().getStoreList().size() > 1)) && (i != 1)) {//i==1 表示只有一个是展会订单
                        Intent intent = new Intent(activity, ShopActivity.class);
                        intent.putExtra("storePageEntity", storePageEntity);
                        intent.putExtra("orderType", 1);
                        activity.startActivity(intent);
                    } else {
                        // In this branch storeEntity is still null only when i is 0, and i is 0
                        // here only when the list has at most one entry, so the first store is the
                        // only candidate.
                        if (storeEntity == null) {
                            storeEntity = temp.getData().getStoreList().get(0);
                        }
                        // These extras identify the chosen store's brand, seller and store for the
                        // payment screen; pay_type is sent as the string "2", not as an int.
                        Intent intent = new Intent(activity, PayNumActivity.class);
                        intent.putExtra("brand_id", storeEntity.getBrand_info().getBrand_id());
                        intent.putExtra("seller_id", storeEntity.getSeller_id());
                        intent.putExtra("store_id", storeEntity.getStore_id());
                        intent.putExtra("pay_type", "2");
                        intent.putExtra("brand_name", storeEntity.getBrand_info().getBrand_name());
                        intent.putExtra("store_name", storeEntity.getStore_name());
                        intent.putExtra("brand_logo", storeEntity.getBrand_info().getBrand_logo());
                        intent.putExtra("seller_name", storeEntity.getSeller_name());
                        intent.putExtra("booth_no", storeEntity.getBooth_no());
                        activity.startActivity(intent);
                    }
                    // The scan screen is finished in both branches after the next screen has been
                    // started, so Back does not return to it.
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

    //计算砍单的折扣
    public long calculateCutDiscount(long brand_id, long seller_id, long store_id, String total_price, final Activity activity) {
        // Asks the server for the discount on total_price at one store; the reply reaches the
        // screen only on code 0, and failures are dropped silently.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("brand_id", brand_id);
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("total_price", total_price);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.calculateCutDiscount, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<PublicEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<PublicEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    // The reply is routed by the activity's runtime type. Only PayNumActivity and
                    // CashBackActivity receive the PublicEntity through updateDiscount, and any
                    // other activity gets nothing.
                    if (activity instanceof PayNumActivity) {
                        ((PayNumActivity) activity).updateDiscount(temp.getData());
                    } else if (activity instanceof CashBackActivity) {
                        ((CashBackActivity) activity).updateDiscount(temp.getData());
                    }
                }
            }

            @Override
            public void fail() {
            }

        });
    }


    //下单马上砍
    public long directCountDiscount(long cut_order_id, long brand_id, long seller_id, long store_id, String total_price, final Activity activity) {
        // Same request and routing as calculateCutDiscount, plus the existing cut_order_id and a
        // fixed merge_red of 1, and it is sent to its own address.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        params.addQueryStringParameter("brand_id", brand_id);
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("total_price", total_price);
        params.addQueryStringParameter("merge_red",1);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.directCountDiscount, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<PublicEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<PublicEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    if (activity instanceof PayNumActivity) {
                        ((PayNumActivity) activity).updateDiscount(temp.getData());
                    } else if (activity instanceof CashBackActivity) {
                        ((CashBackActivity) activity).updateDiscount(temp.getData());
                    }
                }
            }

            @Override
            public void fail() {
            }

        });
    }


    //立即砍价
    public long rightAwayCutMoney(long brand_id, final long seller_id, long store_id, String total_price, final int pay_type, String user_red_id, final PayNumActivity activity) {
        // Creates a cut order for the store and starts payment. pay_type decides the payment
        // channel and user_red_id is sent unchanged.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("brand_id", brand_id);
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("total_price", total_price);
        params.addQueryStringParameter("pay_type", pay_type);
        params.addQueryStringParameter("user_red_id", user_red_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.rightAwayCutMoney, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                final HttpResult<AlipayEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<AlipayEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    // When is_pay is 0 no payment SDK is started: PaySuccessActivity opens at once
                    // with both ids from the reply, and PayNumActivity reports RESULT_OK and
                    // closes.
                    if (temp.getData().getIs_pay() == 0) {
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("cut_order_id", temp.getData().getCut_order_id());
                        intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                        activity.startActivity(intent);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        // paying and fail only defer to the base class, so a cancelled or failed
                        // payment leaves PayNumActivity open with no screen change.
                        PayCallbackInterFace callbackInterFace = new PayCallbackInterFace() {
                            @Override
                            public void paying() {
                                super.paying();
                            }

                            @Override
                            public void success() {
                                Intent intent = new Intent(activity, PaySuccessActivity.class);
                                intent.putExtra("cut_order_id", temp.getData().getCut_order_id());
                                intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                                // With a pay_type other than 2 on a device where Rom.isOppo() is
                                // true, the success intent is stored in PayNumActivity.toIntent
                                // instead of being started. The activity is neither given a result
                                // nor finished here, so opening the success screen depends on
                                // PayNumActivity's own use of toIntent.
                                if (pay_type!=2&& Rom.isOppo()){
                                    ((PayNumActivity) activity).toIntent=intent;
                                }else {
                                    activity.startActivity(intent);
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }

                            }

                            @Override
                            public void fail() {
                                super.fail();
                            }
                        };
                        // pay_type 2 sends the reply's orderStr to AliPay with the callback
                        // attached directly. Any other value sends wx_params to PayApi.wxPay and
                        // stores the callback in the static PayApi.payCallbackInterFace, which the
                        // next request of this kind overwrites.
                        if (pay_type == 2) {
                            AliPay aliPay = new AliPay(activity);
                            aliPay.pay(temp.getData().getOrderStr(), callbackInterFace);
                        } else {
                            PayApi.wxPay(activity, temp.getData().getWx_params());
                            PayApi.payCallbackInterFace = callbackInterFace;
                        }
                    }
                }
            }

            @Override
            public void fail() {
            }

        });
    }

    //砍单详细
    public long getCutOrderInfo(long cut_order_id, long order_sub_id, final Activity activity) {
        // Loads one cut order, with its sub-order, for either the payment-success screen or the
        // order-detail screen.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        params.addQueryStringParameter("order_sub_id", order_sub_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getCutOrderInfo, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<OrderEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderEntity>>() {
                }.getType());
                // A non-zero code and a transport failure both call showFail(true) on whichever of
                // the two activity types made the request; any other activity gets no update.
                if (temp.getCode() == 0) {
                    if (activity instanceof PaySuccessActivity) {
                        ((PaySuccessActivity) activity).updataDate(temp.getData());
                    } else if (activity instanceof OrderDetailActivity) {
                        ((OrderDetailActivity) activity).updataDate(temp.getData());
                    }

                } else {
                    if (activity instanceof PaySuccessActivity) {
                        ((PaySuccessActivity) activity).showFail(true);
                    } else if (activity instanceof OrderDetailActivity) {
                        ((OrderDetailActivity) activity).showFail(true);
                    }
                }
            }

            @Override
            public void fail() {
                if (activity instanceof PaySuccessActivity) {
                    ((PaySuccessActivity) activity).showFail(true);
                } else if (activity instanceof OrderDetailActivity) {
                    ((OrderDetailActivity) activity).showFail(true);
                }
            }
        });
    }

    //继续立即砍价
    public long continueRightAwayCutMoney(final long cut_order_id, String total_price, final int pay_type, String user_red_id, final PayNumActivity activity) {
        // Resumes payment for an existing cut order. Only the order id, company, price, pay_type
        // and user_red_id are sent, and the brand, seller and store are not.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("total_price", total_price);
        params.addQueryStringParameter("pay_type", pay_type);
        params.addQueryStringParameter("user_red_id", user_red_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.continueRightAwayCutMoney, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                final HttpResult<AlipayEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<AlipayEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    if (temp.getData().getIs_pay() == 0) {
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        // The cut_order_id put into both success intents is the method's argument;
                        // only order_sub_id comes from the reply.
                        intent.putExtra("cut_order_id", cut_order_id);
                        intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                        activity.startActivity(intent);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        // Same payment handling as rightAwayCutMoney, including the toIntent
                        // hand-off for non-2 pay types on devices where Rom.isOppo() is true and
                        // the shared PayApi.payCallbackInterFace slot.
                        PayCallbackInterFace callbackInterFace = new PayCallbackInterFace() {
                            @Override
                            public void paying() {
                                super.paying();
                            }

                            @Override
                            public void success() {
                                Intent intent = new Intent(activity, PaySuccessActivity.class);
                                intent.putExtra("cut_order_id", cut_order_id);
                                intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                                if (pay_type!=2&& Rom.isOppo()){
                                    ((PayNumActivity) activity).toIntent=intent;
                                }else {
                                    activity.startActivity(intent);
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }

                            }

                            @Override
                            public void fail() {
                                super.fail();
                            }
                        };
                        if (pay_type == 2) {
                            AliPay aliPay = new AliPay(activity);
                            aliPay.pay(temp.getData().getOrderStr(), callbackInterFace);
                        } else {
                            PayApi.wxPay(activity, temp.getData().getWx_params());
                            PayApi.payCallbackInterFace = callbackInterFace;
                        }
                    }
                }
            }

            @Override
            public void fail() {
            }

        });
    }


    //订单列表
    public long userOrderList(int settle, long current, long rowCount, boolean showDialog, final OrderListFragment listFragment) {
        // Fetches one page of orders: settle is the filter value, current is the page and rowCount
        // is the page size, all sent as given. The fragment's host activity is used as the context
        // for the request.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("settle", settle);
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("rowCount", rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userOrderList, showDialog, R.string.requesting, listFragment.getActivity(), new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<OrderPageEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderPageEntity>>() {
                }.getType());
                // A non-zero code leaves the fragment unchanged; requestFail is called only when
                // the transport itself fails.
                if (temp.getCode() == 0) {
                    listFragment.updateData(temp.getData());
                }
            }

            @Override
            public void fail() {
                listFragment.requestFail();
            }
        });
    }

    //绑定支付宝
    public long bindingAlipay(final String alipay_name, final String alipay_account, Activity activity, final PayCallbackInterFace aliPayCallbackInterFace) {
        // Registers an Alipay account name and number with the server. On code 0 the cached user
        // record is updated before the caller is told.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("alipay_account", alipay_account);
        params.addQueryStringParameter("alipay_name", alipay_name);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.bindingAlipay, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<String> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<String>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    // The cached UserEntity is changed first and then written through the DAO, so
                    // anything that reads the user after success() sees the new account.
                    UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                    userEntity.setAlipay_name(alipay_name);
                    userEntity.setAlipay_account(alipay_account);
                    PhoneApplication.getInstance().getDaoSession().getUserEntityDao().update(userEntity);
                    aliPayCallbackInterFace.success();
                } else {
                    // A non-zero code and a transport failure both end in the caller's fail(), so
                    // the caller cannot tell them apart.
                    aliPayCallbackInterFace.fail();
                }
            }

            @Override
            public void fail() {
                aliPayCallbackInterFace.fail();

            }
        });
    }

    //返现 新 砍
    public long cashBackAfterPayV2(final double discount, long brand_id, long seller_id, long store_id, String total_price, final Activity activity, final PayCallbackInterFace aliPayCallbackInterFace) {
        // Records a pay-first order for cash back. discount is never sent to the server; it only
        // decides on the client whether an Alipay payment has to follow.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("brand_id", brand_id);
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("total_price", total_price);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.cashBackAfterPayV2, true, R.string.loading, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                final HttpResult<AlipayEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<AlipayEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    // A discount above 0 starts AliPay with the reply's orderStr. 0 or less, for
                    // example 0.0, skips payment and goes straight to success.
                    if (discount > 0) {
                        AliPay aliPay = new AliPay(activity);
                        aliPay.pay(temp.getData().getOrderStr(), new PayCallbackInterFace() {
                            @Override
                            public void paying() {
                                super.paying();
                            }

                            @Override
                            public void success() {
                                // The caller's success() runs before PaySuccessActivity opens.
                                // Unlike the cut-price payment paths, no activity result is set
                                // before finishing.
                                aliPayCallbackInterFace.success();
                                Intent intent = new Intent(activity, PaySuccessActivity.class);
                                intent.putExtra("cut_order_id", temp.getData().getCut_order_id());
                                intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                                activity.startActivity(intent);
                                activity.finish();
                            }

                            // A failed AliPay payment is passed on to aliPayCallbackInterFace, as
                            // is a transport failure.
                            @Override
                            public void fail() {
                                super.fail();
                                aliPayCallbackInterFace.fail();
                            }
                        });
                    } else {
                        aliPayCallbackInterFace.success();
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("cut_order_id", temp.getData().getCut_order_id());
                        intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }

            @Override
            public void fail() {
                aliPayCallbackInterFace.fail();
            }

        });
    }


    /**
     * Fetches the appraisal data for one sub-order and parses the reply with org.json, not Gson.
     */
    public long getOrderAppraise(final OrderEntity orderEntity, final OrderSubEntity orderSubEntity, boolean show, final Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("order_sub_id", orderSubEntity.getOrder_sub_id());
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getOrderAppraise, show, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On code 0 the data object, the order, the sub-order and the activity are
                    // passed to a new EvaluationCardView, and the optional callback fires
                    // afterwards.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        EvaluationCardView evaluationCardView = new EvaluationCardView(object, orderEntity, orderSubEntity, activity);
                        // The callback may be null here, unlike in orderAppraise.
                        if (udpCallbackInterFace != null) {
                            udpCallbackInterFace.success();
                        }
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


    //订单评价
    public long orderAppraise(final OrderEntity orderEntity, long order_sub_id, int starNum, String type, String content, int isName, final Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {
        // Submits a rating: star_num, the tag type and the text content are sent as given, and
        // isName goes out under the field name incognito.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("order_sub_id", order_sub_id);
        params.addQueryStringParameter("star_num", starNum);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("content", content);
        params.addQueryStringParameter("incognito", isName);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.orderAppraise, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<AlipayEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<AlipayEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    // On code 0 the success dialog is shown, then the callback runs, which
                    // therefore must not be null, and then two refresh broadcasts with type 1 are
                    // sent.
                    DialogUtils.createEvaluationSuccess(activity, orderEntity);
                    udpCallbackInterFace.success();
                    //支付成功界面刷新
                    Intent intentPaySuccess = new Intent();
                    // chargeBackOrder sends the same two actions with the same type extra, so
                    // changing one action string here leaves the two senders out of step.
                    intentPaySuccess.setAction("com.lorvovel.cutter.ui.pay.PaySuccessActivity.PaySuccessBroadcast");
                    intentPaySuccess.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intentPaySuccess);

                    //订单详情刷新
                    Intent intentOrderDetail = new Intent();
                    intentOrderDetail.setAction("com.lorvovel.cutter.ui.order.OrderDetailActivity.OrderDetailBroadcast");
                    intentOrderDetail.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intentOrderDetail);
                }
            }

            @Override
            public void fail() {
            }
        });
    }

    //获取退款原因

    public long getOrderRefundReason(final long cut_order_id, final Activity activity) {
        // Loads the refund reasons for an order and opens OrderRefundActivity with them in sorted
        // order.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getOrderRefundReason, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // The data object maps numeric string keys to reason text. Each key
                        // becomes the TextEntity id through Long.parseLong, so a non-numeric key
                        // throws, is caught below, and no screen opens.
                        Iterator its = object.keys();
                        List<TextEntity> textEntities = new ArrayList<>();
                        while (its.hasNext()) {
                            TextEntity textEntity = new TextEntity();
                            String it = (String) its.next();
                            String value = (String) object.optString(it);
                            textEntity.setId(Long.parseLong(it));
                            textEntity.setText(value);
                            textEntities.add(textEntity);
                        }

                        // JSONObject does not promise any key order, so the reasons are sorted by
                        // ascending id. For example, keys "3" and "1" come out as 1 then 3.
                        Collections.sort(textEntities, new Comparator<TextEntity>() {
                            @Override
                            public int compare(TextEntity lhs, TextEntity rhs) {
                                if (lhs.getId() < rhs.getId()) {
                                    return -1;
                                } else if (lhs.getId() > rhs.getId()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        // The sorted list travels to OrderRefundActivity wrapped in a UtilEntity
                        // extra, next to the cut_order_id.
                        UtilEntity temp = new UtilEntity();
                        temp.setTextEntities(textEntities);
                        Intent intent = new Intent(activity, OrderRefundActivity.class);
                        intent.putExtra("cut_order_id", cut_order_id);
                        intent.putExtra("utilEntity", temp);
                        activity.startActivity(intent);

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

    //检查是否退款
    public long checkChargeBackOrder(final double mScreenDensity, long cut_order_id, final Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {
        // Asks whether the order can be refunded and, on code 0, hands the returned order, the
        // screen density and the caller's callback to the check dialog; anything else is ignored.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.checkChargeBackOrder, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {

                HttpResult<OrderEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    DialogUtils.createCheckChargeBackOrder(mScreenDensity, temp.getData(), activity, udpCallbackInterFace);
                }
            }

            @Override
            public void fail() {
            }
        });
    }


    //申请退款
    public long chargeBackOrder(long cut_order_id, String reason, String remark, String pic, final Activity activity, final CommonProgressDialog dialog) {
        // Files a refund with a reason, remark and picture reference. This overload of
        // lksudprequest takes no loading flag or context, and progress is reported through the
        // CommonProgressDialog instead.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        params.addQueryStringParameter("reason", reason);
        params.addQueryStringParameter("remark", remark);
        params.addQueryStringParameter("pic", pic);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.chargeBackOrder, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {

                HttpResult<OrderEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    // The progress dialog is closed before OrderRefundListActivity opens.
                    dialog.cancel();
                    Intent intent = new Intent(activity, OrderRefundListActivity.class);
                    activity.startActivity(intent);

                    //支付成功界面刷新
                    Intent intentPaySuccess = new Intent();
                    intentPaySuccess.setAction("com.lorvovel.cutter.ui.pay.PaySuccessActivity.PaySuccessBroadcast");
                    intentPaySuccess.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intentPaySuccess);

                    //订单详情刷新
                    Intent intentOrderDetail = new Intent();
                    intentOrderDetail.setAction("com.lorvovel.cutter.ui.order.OrderDetailActivity.OrderDetailBroadcast");
                    intentOrderDetail.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intentOrderDetail);
                    // The requesting activity finishes only after both refresh broadcasts have
                    // been sent.
                    activity.finish();
                } else {
                    // A non-zero code passes the server's msg to the dialog, while a transport
                    // failure uses onFailCausedByNet, so the user sees different messages for the
                    // two cases.
                    dialog.onFail(temp.getMsg());
                }
            }

            @Override
            public void fail() {
                dialog.onFailCausedByNet();
            }
        });
    }

    //退款列表
    public long getRefundOrderList(long current, long rowCount, boolean showLoading, final OrderRefundListActivity listFragment) {
        // Same paging fields as userOrderList without the settle filter; the
        // OrderRefundListActivity is both the context and the receiver of the data.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("rowCount", rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getRefundOrderList, showLoading, R.string.requesting, listFragment, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<OrderPageEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderPageEntity>>() {
                }.getType());
                // As in userOrderList, a non-zero code changes nothing, and only a transport
                // failure reaches requestFail.
                if (temp.getCode() == 0) {
                    listFragment.updateData(temp.getData());
                }
            }

            @Override
            public void fail() {
                listFragment.requestFail();
            }
        });
    }

    //退款详情
    public long getRefundOrderInfo(long refund_id, long cut_order_id, boolean showLoading, final OrderRefundDetailsActivity activity) {
        // Loads one refund by refund_id together with its cut_order_id and passes the order to
        // updateView on code 0.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("refund_id", refund_id);
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getRefundOrderInfo, showLoading, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<OrderEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    activity.updateView(temp.getData());
                }
            }

            @Override
            public void fail() {
                activity.requestFail();
            }
        });
    }

    //取消退款
    public long cancelRefundOrder(long refund_id, final OrderRefundDetailsActivity activity) {
        // Cancels a refund. On code 0 the details screen returns RESULT_OK to its caller and
        // closes; otherwise it stays open without feedback.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("refund_id", refund_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.cancelRefundOrder, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<OrderEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void fail() {
            }
        });
    }


    //获取子订单的配件
    public long getOrderSubGift(final double mScreenDensity, long cut_order_id, long order_sub_id, final Activity activity) {
        // Loads the gift items of one sub-order and shows them in a list dialog sized with the
        // given screen density.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        params.addQueryStringParameter("order_sub_id", order_sub_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getOrderSubGift, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<List<GiftEntity>> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<List<GiftEntity>>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    DialogUtils.createGiftList(mScreenDensity, temp.getData(), activity);
                }
            }

            @Override
            public void fail() {
            }
        });
    }


    //设置子订单的提货方式
    public long setSubOrderAddress(long address_id, long order_sub_id, final Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {
        // Sets the pickup address of a sub-order. The reply is parsed as a gift list, but only its
        // code is used, and the callback must not be null because it is invoked on code 0.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("address_id", address_id);
        params.addQueryStringParameter("order_sub_id", order_sub_id);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.setSubOrderAddress, true, R.string.requesting, activity, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<List<GiftEntity>> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<List<GiftEntity>>>() {
                }.getType());
                if (temp.getCode() == 0) {
                 udpCallbackInterFace.success();
                }
            }

            @Override
            public void fail() {
            }
        });

    }


    //先付钱回执
    public long paySureBack(long brand_id, long seller_id, long store_id, String total_price, String receipt_pic, final Activity activity, final CommonProgressDialog dialog) {
        // Sends a pay-first receipt, given as receipt_pic, with the store and price. No payment
        // SDK runs; on code 0 the success screen opens with the ids from the reply.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("brand_id", brand_id);
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("total_price", total_price);
        params.addQueryStringParameter("receipt_pic", receipt_pic);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.paySureBack, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<AlipayEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<AlipayEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {
                    Intent intent = new Intent(activity, PaySuccessActivity.class);
                    intent.putExtra("cut_order_id", temp.getData().getCut_order_id());
                    intent.putExtra("order_sub_id", temp.getData().getOrder_sub_id());
                    activity.startActivity(intent);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // Reports errors through the progress dialog in the same way as
                    // chargeBackOrder: the server msg for a non-zero code and onFailCausedByNet
                    // for a transport failure.
                    dialog.onFail(temp.getMsg());
                }
            }

            @Override
            public void fail() {
                dialog.onFailCausedByNet();
            }
        });
    }

    //获取用户尾款红包订单列表
    public long getUserFairTailOrderList(final PayFragment fragment) {
        // Requests a fixed first page of two rows through the overload without a loading flag or
        // context.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("current", 1);
        params.addQueryStringParameter("rowCount", 2);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getUserFairTailOrderList, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                HttpResult<OrderPageEntity> temp = StringUtils.fromJsonToJava(result, new TypeToken<HttpResult<OrderPageEntity>>() {
                }.getType());
                if (temp.getCode() == 0) {

                }
            }

            @Override
            public void fail() {
            }
        });
    }

}
