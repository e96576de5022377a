/*
 * Wraps the app's user-facing server calls, one method per call. Each method builds a
 * RequestParams, sends it through AtNetSdkServiceStub.lksudprequest, and returns the long that
 * call gives back. Each reply arrives as a JSON string in an anonymous UDPCallbackInterFace, and
 * most replies are parsed into a typed HttpResult. A code of 0 is success, while any other code or
 * the fail callback leads to the screen's error path or to nothing. Results reach the UI through
 * direct calls on the activity or fragment passed in, through app-wide broadcasts, or by starting
 * another activity. The fair user info that getFairUserInfo caches in preferences is later read
 * back and extended by getFairUserDrawPrizes.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.content.Intent;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.alipay.AliPay;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.AlipayEntity;
import com.lorvovel.cutter.udp.entity.BuyTicketEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.PrizeEntity;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.udp.entity.UserDownlineEntity;
import com.lorvovel.cutter.udp.entity.UserStatisticsEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.fair.BuyTicketActivity;
import com.lorvovel.cutter.ui.fair.BuyTicketSuccessActivity;
import com.lorvovel.cutter.ui.fair.MyGiftActivity;
import com.lorvovel.cutter.ui.fair.MyTicketActivity;
import com.lorvovel.cutter.ui.fair.TicketDetailActivity;
import com.lorvovel.cutter.ui.fair.model.Gift;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.my.model.Ticket;
import com.lorvovel.cutter.ui.promoter.CutterNumFragment;
import com.lorvovel.cutter.ui.promoter.ShareNumFragment;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.lorvovel.cutter.wxapi.PayApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no per-request state: every method is independent, and each callback keeps its own
 * references to the screens it was given.
 */
public class UserUdp {

    /**
     * Shared instance created lazily by getInstance. It is public and not final, so any code can
     * also assign it directly.
     */
    public static UserUdp udp;

    public static UserUdp getInstance() {
        // The first call creates the instance, and every later call returns that same object while
        // the field stays non-null.
        if (udp == null)
            udp = new UserUdp();
        return udp;
    }

    //TODO : 请求门店推广统计接口
    public long userStatistics(boolean isProgress, final GainCashActivity activity) {

        // No query parameters are added here, unlike the other calls in this class.
        RequestParams params = new RequestParams();
        // This overload also takes the isProgress flag, a loading text resource and the activity.
        // The methods with no screen use the shorter overload, which takes only the params, the
        // address and the callback.
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userStatistics, isProgress, R.string.loading, activity,
                new UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {

                        // The anonymous TypeToken subclass keeps the full generic type
                        // HttpResult<UserStatisticsEntity> at run time. Gson needs it to build the
                        // nested data object instead of a plain map.
                        HttpResult<UserStatisticsEntity> bean = StringUtils.<HttpResult<UserStatisticsEntity>>fromJsonToJava(data, new
                                TypeToken<HttpResult<UserStatisticsEntity>>() {
                                }.getType());
                        // Only code 0 counts as success. Any other code shows the same failure
                        // view as a transport failure, so the screen cannot tell the two apart.
                        if (bean.getCode() == 0) {
                            activity.updateDate(bean.getData());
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

    //TODO : 用户门店推广页面左右滑页面需要用到的接口，同一个接口，根据用户所滑动的页面（分享/砍价）选择type。
    public long userDownline(int type, long cPage, long pageSize, final ShareNumFragment shareNumFragment, final CutterNumFragment
            cutterNumFragment) {

        // Callers pass one of the two fragments and type selects the list. cPage and pageSize are
        // sent unchanged, so cPage 2 with pageSize 20 goes out as current=2 and rowCount=20.
        RequestParams params = new RequestParams();

        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("current", cPage);
        params.addQueryStringParameter("rowCount", pageSize);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userDownline, new UDPCallbackInterFace() {
            @Override
            public void success(String data) {

                HttpResult<PageEntity<UserDownlineEntity>> bean = StringUtils.<HttpResult<PageEntity<UserDownlineEntity>>>fromJsonToJava
                        (data, new TypeToken<HttpResult<PageEntity<UserDownlineEntity>>>() {
                        }.getType());
                if (bean.getCode() == 0) {
                    // When both fragments are non-null, only shareNumFragment is updated. When
                    // both are null, the reply is dropped.
                    if (shareNumFragment != null) {
                        shareNumFragment.updateData(bean.getData());
                    } else if (cutterNumFragment != null) {
                        cutterNumFragment.updateData(bean.getData());
                    }
                } else {
                    if (shareNumFragment != null) {
                        shareNumFragment.requestFail();
                    } else if (cutterNumFragment != null) {
                        cutterNumFragment.requestFail();
                    }
                }
            }

            @Override
            public void fail() {
                // Failures follow the same routing as replies: shareNumFragment first,
                // cutterNumFragment only when the first is null.
                if (shareNumFragment != null) {
                    shareNumFragment.requestFail();
                } else if (cutterNumFragment != null) {
                    cutterNumFragment.requestFail();
                }
            }
        });
    }

    //TODO : 请求福币活动中的用户信息
    public long getFairUserInfo() {
        // The reply is not handed to a screen. It is written to preferences and announced by
        // broadcast.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getFairUserInfo, new UDPCallbackInterFace() {
            @Override
            public void success(String data) {

                HttpResult<FairUserInfoEntity> bean = StringUtils.<HttpResult<FairUserInfoEntity>>fromJsonToJava(data, new
                        TypeToken<HttpResult<FairUserInfoEntity>>() {
                        }.getType());
                if (bean.getCode() == 0) {
                    // When the code is 0, getData().getFair_info() must be non-null, or this line
                    // throws before anything is stored.
                    ValueUtils.setPrefsLong("fair_id", bean.getData().getFair_info().getFair_id());
                    // isUpdateFairTime gets the current day formatted with the pattern yyyy-MM-dd.
                    // It is a day-level stamp, not a full time.
                    ValueUtils.setPrefsString("isUpdateFairTime", DateUtil.longToString("yyyy-MM-dd", System.currentTimeMillis()));
                    // The whole raw reply is cached, not just its data part. getFairUserDrawPrizes
                    // later parses this same text back into HttpResult<FairUserInfoEntity>.
                    ValueUtils.setPrefsString("fair_user_info", data);
                    // Two broadcasts follow: MainBroadcast with type 5 and FairBroadcast with type
                    // 1. Both go through the application object, so no live activity is needed to
                    // send them.
                    Intent intent = new Intent();
                    intent.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent.putExtra("type", 5);
                    PhoneApplication.getInstance().sendBroadcast(intent);

                    Intent intent1 = new Intent();
                    intent1.setAction("com.lorvovel.cutter.ui.fair.FairActivity.FairBroadcast");
                    intent1.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intent1);

                } else {
                    // On a non-zero code both cached strings are set to empty, which makes
                    // getFairUserDrawPrizes skip its request. fair_id keeps its previous value,
                    // and the same two broadcasts are still sent exactly as on success.
                    ValueUtils.setPrefsString("isUpdateFairTime", "");
                    ValueUtils.setPrefsString("fair_user_info", "");
                    Intent intent = new Intent();
                    intent.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent.putExtra("type", 5);
                    PhoneApplication.getInstance().sendBroadcast(intent);

                    Intent intent1 = new Intent();
                    intent1.setAction("com.lorvovel.cutter.ui.fair.FairActivity.FairBroadcast");
                    intent1.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intent1);
                }
            }

            // A transport failure leaves the preferences as they were and sends no broadcast.
            @Override
            public void fail() {

            }
        });
    }

    //TODO : 用户中奖页面接口
    public long getMyGiftsList(int currentPage, final MyGiftActivity activity, boolean showLoading) {

        RequestParams params = new RequestParams();

        params.addQueryStringParameter("current", currentPage);
        // The page size is fixed at 20 rows here, unlike the paged methods that take it from the
        // caller.
        params.addQueryStringParameter("rowCount", 20);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getMyGiftsList, showLoading, R.string.loading, activity,
                new UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {

                        // Parsing and the activity calls share one try block. Any exception,
                        // including one thrown inside the activity, is printed and routed to
                        // fail(), which calls loadFail.
                        try {
                            HttpResult<List<Gift>> bean = StringUtils.<HttpResult<List<Gift>>>fromJsonToJava(data,
                                    new TypeToken<HttpResult<List<Gift>>>() {
                                    }.getType());
                            if (bean.getCode() == 0) {
                                List<Gift> list = bean.getData();
                                // A null or empty list is not treated as an error: noGift receives
                                // the server's msg text instead.
                                if (list != null && list.size() > 0) {
                                    activity.updateList(list);
                                } else {
                                    String msg = bean.getMsg();
                                    activity.noGift(msg);
                                }
                            } else {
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
                    }
                });
    }

    //TODO : 用户获取绑定礼品的code
    public long getMyGiftsCode(String prizesId, final int giftPos, final MyGiftActivity activity) {

        RequestParams params = new RequestParams();

        // Only prizes_id is sent. giftPos never goes to the server and only tells the activity
        // which list row receives the code.
        params.addQueryStringParameter("prizes_id", prizesId);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getMyGiftsCode, true, R.string.loading,
                activity, new UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {

                        try {
                            // This reply is read with org.json instead of Gson. getInt and
                            // getJSONObject throw JSONException when a key is missing or has the
                            // wrong type, and the catch turns that into a fail() call.
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            // A non-zero code gives no message at all, the same as a transport
                            // failure, because fail() here is empty.
                            if (code == 0) {
                                String dataStr = jsonObject.getJSONObject("data").getString("prizes_code");
                                //将获取到的code更新到我的礼品列表中
                                activity.updateGiftCode(dataStr, giftPos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fail();
                        }
                    }

                    @Override
                    public void fail() {
                    }
                });
    }

    //TODO : 请求购票界面需要的数据接口
    public long getBuyTicketData(int fair_id, boolean isProgress, final BuyTicketActivity activity) {

        RequestParams params = new RequestParams();
        // fair_id is sent as an int here, while getTicketsCode sends it as a String.
        params.addQueryStringParameter("fair_id", fair_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getBuyTicketData, isProgress, R.string.loading,
                activity, new UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {

                        HttpResult<BuyTicketEntity> bean = StringUtils.<HttpResult<BuyTicketEntity>>fromJsonToJava(data,
                                new TypeToken<HttpResult<BuyTicketEntity>>() {
                                }.getType());
                        // Code 0 fills the screen; codes 11, 21 and 22 have their own branches
                        // below.
                        if (bean.getCode() == 0) {
                            activity.updateDate(bean.getData());
                        } else if (bean.getCode() == 11) {
                            // On code 11 the ticket list is started before this screen finishes,
                            // so the user lands on MyTicketActivity instead of returning to the
                            // previous screen.
                            Intent intent = new Intent();
                            intent.setClass(activity, MyTicketActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (bean.getCode() == 21 || bean.getCode() == 22) {
                            //这两种返回码不显示失败界面
                        } else {
                            // Every other non-zero code shows the failure view, as a transport
                            // failure does.
                            activity.showFail(true);
                        }
                    }

                    @Override
                    public void fail() {
                        activity.showFail(true);
                    }
                });
    }

    //TODO : 用户优惠券列表
    public long userAllTickets(final MyTicketActivity activity, boolean isProgress) {

        // No paging parameters are sent, unlike the gift list; the whole list comes in one reply.
        RequestParams params = new RequestParams();

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userAllTickets, isProgress, R.string.loading, activity, new
                UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {
                        try {
                            HttpResult<List<Ticket>> bean = StringUtils.<HttpResult<List<Ticket>>>fromJsonToJava(data, new
                                    TypeToken<HttpResult<List<Ticket>>>() {
                                    }.getType());
                            if (bean.getCode() == 0) {
                                // The list is handed over as parsed, so updateList may receive
                                // null when the data field is absent.
                                List<Ticket> list = bean.getData();
                                activity.updateList(list);
                            } else {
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
                    }
                });
    }

    //TODO : 用户购票生成订单，并返回支付签名
    public long createTicketOrder(final String final_money, int fair_id, final int pay_type, int is_share, String bm_id, String act_id, final
    BuyTicketActivity activity) {

        RequestParams params = new RequestParams();

        // The pay_type sent here is only the user's choice. The payment branch below uses the
        // pay_type returned in the reply.
        params.addQueryStringParameter("fair_id", fair_id);
        params.addQueryStringParameter("pay_type", pay_type);                    //支付方式(2支付宝，其他为微信)
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("is_share", is_share);                    //是否分享
        params.addQueryStringParameter("bm_id", bm_id);
        params.addQueryStringParameter("act_id", act_id);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.createTicketOrder, true, R.string.loading, activity, new
                UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {

                        // bean is final so that the payment callback created later can read
                        // view_url from it.
                        final HttpResult<AlipayEntity> bean = StringUtils.<HttpResult<AlipayEntity>>fromJsonToJava(data, new
                                TypeToken<HttpResult<AlipayEntity>>() {
                                }.getType());

                        // A non-zero code or a transport failure starts no payment and sends the
                        // screen no signal.
                        if (bean.getCode() == 0) {

                            /*根据返回的pay_type调用相应的支付渠道，
                             *支付成功后跳转到购票成功界面。
                             */
                            PayCallbackInterFace payCallbackInterFace = new PayCallbackInterFace() {
                                // paying and fail only call the base class and add nothing of
                                // their own.
                                @Override
                                public void paying() {
                                    super.paying();
                                }

                                @Override
                                public void success() {
                                    // The success screen receives final_money exactly as the
                                    // caller passed it, plus view_url from the order reply.
                                    // RESULT_OK is set before finish(), so whoever started
                                    // BuyTicketActivity for a result sees the purchase.
                                    Intent intent = new Intent(activity, BuyTicketSuccessActivity.class);
                                    intent.putExtra("final_money", final_money);
                                    intent.putExtra("view_url", bean.getData().getView_url());
                                    activity.startActivity(intent);
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }

                                @Override
                                public void fail() {
                                    super.fail();
                                }
                            };

                            // Only the value 2 selects Alipay with the signed order string. Any
                            // other value, such as 1 or 3, takes the WeChat branch with wx_params.
                            if (bean.getData().getPay_type() == 2) {
                                //支付宝支付
                                AliPay aliPay = new AliPay(activity);
                                aliPay.pay(bean.getData().getOrderStr(), payCallbackInterFace);
                            } else {
                                //微信支付
                                PayApi.wxPay(activity, bean.getData().getWx_params());
                                // The WeChat callback is stored in a static field of PayApi right
                                // after wxPay is called. It keeps a reference to this activity
                                // until the field is replaced.
                                PayApi.payCallbackInterFace = payCallbackInterFace;
                            }
                        }
                    }

                    @Override
                    public void fail() {
                    }
                });
    }

    //TODO : 客户端请求优惠券核销码接口,核销码从后台获取，不做本地存储
    public long getTicketsCode(final String fair_id, final String tickets_id, final Activity activity, boolean isProgress) {

        RequestParams params = new RequestParams();

        // Both ids are sent as strings. activity is typed as plain Activity so that two screens
        // can share this method, and the reply is routed by runtime type below.
        params.addQueryStringParameter("fair_id", fair_id);
        params.addQueryStringParameter("tickets_id", tickets_id);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getTicketsCode, isProgress, R.string.loading,
                activity, new UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                String dataStr = jsonObject.getJSONObject("data").getString("tickets_code");
                                // Only MyTicketActivity and TicketDetailActivity receive the code.
                                // For any other activity a successful reply is dropped.
                                if (activity instanceof MyTicketActivity) {
                                    ((MyTicketActivity) activity).updateBarCode(dataStr);
                                } else if (activity instanceof TicketDetailActivity) {
                                    ((TicketDetailActivity) activity).updateBarCode(dataStr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fail();
                        }
                    }

                    @Override
                    public void fail() {
                        // A failure is shown only when isProgress was true and the screen is a
                        // TicketDetailActivity. MyTicketActivity is never told, and exceptions
                        // caught in success() also end up here.
                        if (isProgress && activity instanceof TicketDetailActivity) {
                            ((TicketDetailActivity) activity).loadFail();
                        }
                    }
                });
    }

    //TODO : 用户商家红包列表接口
    public long userRedPacketList(long cPage, long pageSize, int type, final RedPacketActivity redPacketActivity) {

        RequestParams params = new RequestParams();

        // current and rowCount page the list the same way userDownline does, and type is sent as
        // given.
        params.addQueryStringParameter("current", cPage);
        params.addQueryStringParameter("rowCount", pageSize);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userRedPacketList, new UDPCallbackInterFace() {
            @Override
            public void success(String data) {

                HttpResult<PageEntity<RedPacketEntity>> bean = StringUtils.<HttpResult<PageEntity<RedPacketEntity>>>fromJsonToJava(data,
                        new
                                TypeToken<HttpResult<PageEntity<RedPacketEntity>>>() {
                                }.getType());
                // Code 0 passes the page entity to updateData. Any other code, like a transport
                // failure, calls requestFail.
                if (bean.getCode() == 0) {
                    redPacketActivity.updateData(bean.getData());
                } else {
                    redPacketActivity.requestFail();
                }
            }

            @Override
            public void fail() {
                redPacketActivity.requestFail();
            }
        });
    }

    //TODO : 用户获取并使用商家红包接口
    public long getSellerRed(long seller_id, long cut_order_id, int event) {

        RequestParams params = new RequestParams();

        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("cut_order_id", cut_order_id);
        // The event argument goes out under the query name type.
        params.addQueryStringParameter("type", event);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getSellerRed, new UDPCallbackInterFace() {
            @Override
            public void success(String data) {

                // The reply is parsed only to read its code; no screen or preference is updated
                // from it.
                HttpResult<String> bean = StringUtils.<HttpResult<String>>fromJsonToJava(data,
                        new
                                TypeToken<HttpResult<String>>() {
                                }.getType());
                bean.getCode();
            }

            @Override
            public void fail() {

            }
        });
    }

    //TODO : 用户查看可选的商家红包接口
    public long getChooseUserRed(long brand_id, long seller_id, long store_id, String total_price, int type, final RedPacketActivity
            redPacketActivity) {

        RequestParams params = new RequestParams();

        params.addQueryStringParameter("brand_id", brand_id);
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        // total_price is sent as the string given. The type argument is sent as red_type, whereas
        // userRedPacketList sends it as type.
        params.addQueryStringParameter("total_price", total_price);
        params.addQueryStringParameter("red_type", type);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getChooseUserRed, new UDPCallbackInterFace() {
            @Override
            public void success(String data) {

                HttpResult<List<RedPacketEntity>> bean = StringUtils.<HttpResult<List<RedPacketEntity>>>fromJsonToJava(data,
                        new
                                TypeToken<HttpResult<List<RedPacketEntity>>>() {
                                }.getType());
                if (bean.getCode() == 0) {
                    // The plain list is wrapped in a new PageEntity with only its rows set. This
                    // lets RedPacketActivity use the same updateData it uses for the paged list,
                    // and other PageEntity fields keep their defaults.
                    PageEntity<RedPacketEntity> entity = new PageEntity<RedPacketEntity>();
                    entity.setRows(bean.getData());
                    redPacketActivity.updateData(entity);
                } else {
                    redPacketActivity.requestFail();
                }
            }

            @Override
            public void fail() {
                redPacketActivity.requestFail();
            }
        });
    }

    /**
     * 设置中奖礼品收货地址
     */
    public long setMyGiftsShipAddress(long addressId, String gift_id, final MyGiftActivity activity,
                                      final UDPCallbackInterFace udpCallbackInterFace) {

        RequestParams params = new RequestParams();

        params.addQueryStringParameter("address_id", addressId);    //收货地址Id
        params.addQueryStringParameter("prizes_id", gift_id);       //中奖礼品Id

        // The activity and R.string.requesting go only to the SDK overload. The outcome is
        // reported through the caller's udpCallbackInterFace.
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.setMyGiftsShipAddress, true, R.string.requesting, activity,
                new UDPCallbackInterFace() {
                    @Override
                    public void success(String data) {
                        HttpResult<String> bean = StringUtils.<HttpResult<String>>fromJsonToJava(data, new
                                TypeToken<HttpResult<String>>() {
                                }.getType());
                        // Only code 0 calls the caller's no-argument success(). A non-zero code or
                        // a transport failure calls nothing, so a caller waiting for a result gets
                        // no failure signal.
                        if (bean.getCode() == 0) {
                            udpCallbackInterFace.success();
                        }
                    }

                    @Override
                    public void fail() {
                    }
                });
    }

    /**
     * 请求抽奖接口
     */
    public void getFairUserDrawPrizes() {
        // Works only from the cache written by getFairUserInfo. If that call never succeeded, or
        // its last reply had a non-zero code, the cached text is empty and no request is sent.
        String dataStr = ValueUtils.getPrefsString("fair_user_info");
        if (StringUtils.isNotEmpty(dataStr)) {
            HttpResult<FairUserInfoEntity> bean = StringUtils.<HttpResult<FairUserInfoEntity>>fromJsonToJava(dataStr, new
                    TypeToken<HttpResult<FairUserInfoEntity>>() {
                    }.getType());
            // Both flags must equal 1. For example, fair_open 1 with index_show 0 sends nothing,
            // and a null data part also stops here.
            if (bean.getData() != null) {
                //福利开启且放入首页展示区域时才调用该接口。
                if (bean.getData().getFair_open() == 1 && bean.getData().getIndex_show() == 1) {
                    RequestParams params = new RequestParams();
                    params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
                    // The short overload is used, so no activity or loading text is passed. This
                    // method returns void and discards the value that lksudprequest returns.
                    AtNetSdkServiceStub.lksudprequest(params, URI.Address.getFairUserDrawPrizes, new UDPCallbackInterFace() {
                        @Override
                        public void success(String data) {

                            HttpResult<PrizeEntity> bean = StringUtils.<HttpResult<PrizeEntity>>fromJsonToJava(data, new
                                    TypeToken<HttpResult<PrizeEntity>>() {
                                    }.getType());
                            if (bean.getCode() == 0) {
                                // The cache is read again inside the callback instead of reusing
                                // the earlier parse. The merge therefore applies to whatever
                                // getFairUserInfo stored most recently.
                                String dataStr = ValueUtils.getPrefsString("fair_user_info");
                                if (StringUtils.isNotEmpty(dataStr)) {
                                    HttpResult<FairUserInfoEntity> beanTemp = StringUtils.<HttpResult<FairUserInfoEntity>>fromJsonToJava(dataStr, new
                                            TypeToken<HttpResult<FairUserInfoEntity>>() {
                                            }.getType());
                                    // The prize and its store_gift are copied into the cached user
                                    // info, and the whole result is re-serialized with Gson,
                                    // replacing the raw server text. beanTemp.getData() must be
                                    // non-null here.
                                    beanTemp.getData().setPrize(bean.getData());
                                    beanTemp.getData().setStore_gift(bean.getData().getStore_gift()); //赠送抽奖记录
                                    ValueUtils.setPrefsString("fair_user_info", new Gson().toJson(beanTemp));
                                }
                                // The two broadcasts go out whenever the code is 0, even when the
                                // cache was emptied in the meantime and no merge took place.
                                Intent intent = new Intent();
                                intent.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                                intent.putExtra("type", 5);
                                PhoneApplication.getInstance().sendBroadcast(intent);

                                Intent intent1 = new Intent();
                                intent1.setAction("com.lorvovel.cutter.ui.fair.FairActivity.FairBroadcast");
                                intent1.putExtra("type", 1);
                                PhoneApplication.getInstance().sendBroadcast(intent1);
                            }
                        }

                        @Override
                        public void fail() {

                        }
                    });
                }
            }
        }
    }
}
