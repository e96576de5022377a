/*
 * Builds and sends the shopping requests for coupon and rebate lookup and for paged order and
 * commission lists, each through AtNetSdkServiceStub.lksudprequest, and returns that call's long
 * result. Every method fills a RequestParams with query values, names a URI.Address endpoint and
 * passes an anonymous UDPCallbackInterFace that parses the JSON reply into an HttpResult through a
 * Gson TypeToken. A code of 0 counts as success; any other code and the transport fail() both lead
 * to the caller's failure path. The list methods hand results straight back to the fragment or
 * activity passed in, which must offer updateData and requestFail. Beyond the shared singleton
 * reference the class holds no state, so each call depends only on its arguments.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.GoodsInfoEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.udp.entity.WaitSettleStatisticEntity;
import com.lorvovel.cutter.ui.order.OrderRebateListFragment;
import com.lorvovel.cutter.ui.promoter.RebateMoneyDetailActivity;
import com.lorvovel.cutter.ui.promoter.RebateMoneyFragment;
import com.lorvovel.cutter.ui.promoter.RebateMoneyYdsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

public class ShoppingUdp {
    /**
     * Holds the single shared instance; it stays null until getInstance first runs, and because it
     * is public, any value assigned here from outside is what getInstance then returns.
     */
    public static ShoppingUdp udp;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call while the field is non-null.
     */
    public static ShoppingUdp getInstance() {
        if (udp == null) {
            udp = new ShoppingUdp();
        }
        return udp;
    }

    /**
     * Looks up coupon and rebate data for a shared goods text; with a null callback the result is
     * shown as a dialog on the given activity, while with a callback the parsed entity or error
     * goes to it and the activity is not used.
     */
    public long getGoodsCouponRebate(String content, Activity activity, UDPCallbackInterFace udpCallbackInterFace) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("content",content);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getGoodsCouponRebate, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                //解析数据
                HttpResult<GoodsInfoEntity> dataEntity = (HttpResult<GoodsInfoEntity>) StringUtils.fromJsonToJava(result,
                        new TypeToken<HttpResult<GoodsInfoEntity>>() {
                        }.getType());
                // Read before the code is checked, so on an error reply it can still supply the
                // server's content message passed to fail below.
                GoodsInfoEntity goodsInfoEntity = dataEntity.getData();

                if (dataEntity.getCode() == 0) {
                    // No callback means the result is shown to the user directly as a discount
                    // dialog.
                    if (udpCallbackInterFace == null) {
                        // When a picture URL exists the dialog waits for Glide to load it as a
                        // bitmap; the bitmap itself is never passed on, and both the ready and the
                        // failed branch open the same dialog with false, so a bad image never
                        // blocks the dialog.
                        if (StringUtils.isNotEmpty(goodsInfoEntity.getPic_url())) {
                            Glide.with((Activity) activity).asBitmap().load(goodsInfoEntity.getPic_url()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    DialogUtils.createDialogDiscounts(content, goodsInfoEntity, false, activity);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Log.e("infoDialog_fail", "--fail--");
                                    DialogUtils.createDialogDiscounts(content, goodsInfoEntity, false, activity);
                                }
                            });
                        } else {
                            // Without a picture URL the dialog opens at once, and this is the only
                            // branch that passes true as the third argument.
                            DialogUtils.createDialogDiscounts(content, goodsInfoEntity, true, activity);
                        }
                    } else {
                        if (udpCallbackInterFace != null) {
                            // Success hands back the original content string together with the
                            // parsed entity.
                            udpCallbackInterFace.success(content, goodsInfoEntity);
                        }
                    }
                } else {
                    if (udpCallbackInterFace != null) {
                        // A non-zero code goes to the two-argument fail with that code and the
                        // entity's content text, or null when the reply carried no data; with no
                        // callback nothing is reported.
                        udpCallbackInterFace.fail(dataEntity.getCode(), goodsInfoEntity == null ? null : goodsInfoEntity.getContent());
                    }
                }
            }
            @Override
            public void fail() {
                // Transport failure uses the no-argument fail, so callers can tell it apart from a
                // server-side error code.
                if (udpCallbackInterFace != null) {
                    udpCallbackInterFace.fail();
                }
            }
        });
    }
    /**
     * Requests one page of shopping orders of the given type; current and rowCount are sent
     * unchanged as page position and page size, so any paging arithmetic stays with the fragment
     * and the server.
     */
    public long UserShoppingOrderList(int type, long current, long rowCount, OrderRebateListFragment fragment) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("type",type);
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.UserShoppingOrderList, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                //解析数据
                HttpResult<PageEntity<ShoppingOrderEntity>> dataEntity = (HttpResult<PageEntity<ShoppingOrderEntity>>) StringUtils.fromJsonToJava(result,
                        new TypeToken<HttpResult<PageEntity<ShoppingOrderEntity>>>() {
                        }.getType());
                // Code 0 passes the whole PageEntity to the fragment; any other code and the
                // transport failure both end in requestFail, so the fragment has a single failure
                // path.
                if (dataEntity.getCode() == 0) {
                    fragment.updateData(dataEntity.getData());
                }else{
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
     * 获取用户月结列表
     * @param current  页码
     * @param rowCount  每页数据
     * @param fragment  当前月结页面
     */
    public long userShopOrderBrokerageList(long current, long rowCount, RebateMoneyFragment fragment) {
        // Same page request as UserShoppingOrderList but without a type, sent to the
        // brokerage-list endpoint and returning pages of ShoppingOrderEntity to the
        // RebateMoneyFragment.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userShopOrderBrokerageList, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                //解析数据
                HttpResult<PageEntity<ShoppingOrderEntity>> dataEntity = (HttpResult<PageEntity<ShoppingOrderEntity>>) StringUtils.fromJsonToJava(result,
                        new TypeToken<HttpResult<PageEntity<ShoppingOrderEntity>>>() {
                        }.getType());
                if (dataEntity.getCode() == 0) {
                    fragment.updateData(dataEntity.getData());
                }else{
                    fragment.requestFail();
                }
            }
            @Override
            public void fail() {
                fragment.requestFail();
            }
        });
    }

    public long userShopOrderAcqBrokerageList(long current, long rowCount, RebateMoneyYdsFragment fragment) {
        RequestParams params = new RequestParams();
        // show is always sent as 0; this method offers no way to request another value.
        params.addQueryStringParameter("show",0);
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userShopOrderAcqBrokerageList, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                //解析数据
                HttpResult<PageEntity<WaitSettleStatisticEntity>> dataEntity = (HttpResult<PageEntity<WaitSettleStatisticEntity>>) StringUtils.fromJsonToJava(result,
                        new TypeToken<HttpResult<PageEntity<WaitSettleStatisticEntity>>>() {
                        }.getType());
                // Replies are parsed as pages of WaitSettleStatisticEntity rather than orders, so
                // the fragment receives settlement statistics.
                if (dataEntity.getCode() == 0) {
                    fragment.updateData(dataEntity.getData());
                }else{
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
     * 获取用户佣金明细
     * @param monthSettlementStub 当前月份
     * @param current 当前页码
     * @param rowCount 每页数据
     * @param activity 当前界面
     */
    public long userShopOrderAcqBrokerageDetailsList(long monthSettlementStub, long current, long rowCount, RebateMoneyDetailActivity activity) {
        RequestParams params = new RequestParams();
        // The month value is sent under the month_settle_id key and is the only filter besides
        // paging.
        params.addQueryStringParameter("month_settle_id",monthSettlementStub);
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.userShopOrderAcqBrokerageDetailsList, new UDPCallbackInterFace() {
            @Override
            public void success(String result) {
                //解析数据
                HttpResult<PageEntity<ShoppingOrderEntity>> dataEntity = (HttpResult<PageEntity<ShoppingOrderEntity>>) StringUtils.fromJsonToJava(result,
                        new TypeToken<HttpResult<PageEntity<ShoppingOrderEntity>>>() {
                        }.getType());
                // Handled like the other list calls, except that the target is the detail activity
                // rather than a fragment.
                if (dataEntity.getCode() == 0) {
                    activity.updateData(dataEntity.getData());
                }else{
                    activity.requestFail();
                }
            }
            @Override
            public void fail() {
                activity.requestFail();
            }
        });
    }
}
