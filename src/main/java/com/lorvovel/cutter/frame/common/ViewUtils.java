/*
 * Fills two sections of the main screen: JbhView binds a FairUserInfoEntity to the fair views, and
 * HomeView rebuilds the home views from JSON cached in preferences. Both methods take an inflated
 * root view and find children by id, so that view must hold every layout id they use. An integer
 * status decides which blocks run, and status 0 runs all of them. Most click listeners first call
 * StringUtils.isLogin and then start an activity, often WebActivity with "url" and "title" extras.
 * The preferences fair_id, close_pay and PopupsMaterial control which entries appear or respond.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.FairUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.entity.AdEntranceEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.FunctionEntity;
import com.lorvovel.cutter.udp.entity.HomeRecommendEntity;
import com.lorvovel.cutter.udp.entity.ImageInfoEntity;
import com.lorvovel.cutter.udp.entity.PrizeEntity;
import com.lorvovel.cutter.ui.fair.BuyTicketActivity;
import com.lorvovel.cutter.ui.fair.ExhibitionStrategyActivity;
import com.lorvovel.cutter.ui.fair.FairRoadActivity;
import com.lorvovel.cutter.ui.fair.MyGiftActivity;
import com.lorvovel.cutter.ui.fair.MyTicketActivity;
import com.lorvovel.cutter.ui.fair.adapter.MarqueeViewAdapter;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.main.adapter.EntitieHolderView;
import com.lorvovel.cutter.ui.main.adapter.HomeBannerHolderView;
import com.lorvovel.cutter.ui.main.adapter.HomeShopAdapter;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.nys.xmarqueeview.XMarqueeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面工具类
 */
public class ViewUtils {


    /**
     * Binds the fair section only for status 0 or 1; any other status returns with no view
     * touched. fairUserInfoEntity and getFair_info() are read without null checks, so both must be
     * non-null. The passed MarqueeViewAdapter gets the prize data for the scrolling winner list.
     * Every listener keeps a reference to the same entity object, so a click reads that object's
     * values when it fires.
     */
    public static void JbhView(int status, final MarqueeViewAdapter adapter, final Activity activity, View view, final FairUserInfoEntity fairUserInfoEntity) {
        if (status == 0 || status == 1) {
            // The margin and the two size numbers go to DensityUtil.getFairBannerWH, which returns
            // a pixel width and height. The same width is set on the banner image and on the fair
            // layout below it so their edges line up.
            int BANNER_MARGING = 16;
            int genuinely_h = 682;
            int genuinely_w = 210;
            ImageInfoEntity imageInfoEntity = DensityUtil.getFairBannerWH(BANNER_MARGING, genuinely_h, genuinely_w, activity);
            ImageView mBannerView = view.findViewById(R.id.iv_fair_banner);
            LinearLayout mFairView = view.findViewById(R.id.ll_fair);
            mBannerView.getLayoutParams().width = imageInfoEntity.getWidth();
            mBannerView.getLayoutParams().height = imageInfoEntity.getHeight();
            mFairView.getLayoutParams().width = imageInfoEntity.getWidth();
            // With no material info, neither the banner nor the share image is requested, so both
            // keep what the layout or an earlier binding gave them.
            if (fairUserInfoEntity.getFair_info().getMaterial_user() != null) {
                // CenterCrop fills the resized banner bounds, and the local jbh_main_banner
                // drawable shows until the remote image loads.
                Glide.with(activity)
                        .load(fairUserInfoEntity.getFair_info().getMaterial_user().getBanner_android())
                        .apply(new RequestOptions().transforms(new CenterCrop()).placeholder(R.drawable.jbh_main_banner))
                        .into(mBannerView);
                ImageView  mShareImage = view.findViewById(R.id.iv_share_img);
                Glide.with(activity)
                        .load(fairUserInfoEntity.getFair_info().getMaterial_user().getShare())
                        .apply(new RequestOptions().transforms(new CenterCrop()))
                        .into(mShareImage);
            }
            //设置不同票务状态下的按钮效果
            ImageView mTicketIcon = view.findViewById(R.id.iv_ticket);
            TextView mTicketName = view.findViewById(R.id.tv_ticket);
            RelativeLayout mMyTicketLayout = view.findViewById(R.id.rl_my_ticket);
            // Only an is_ticket value of 0 selects the buy entry. Every other value, negatives
            // included, falls to the else branch and shows the my-ticket entry.
            if (fairUserInfoEntity.getIs_ticket() == 0) {//当前用户无门票
                mTicketIcon.setImageResource(R.drawable.icon_homepage_buyticket_click);
                mTicketName.setText(R.string.buy_ticket);
                mMyTicketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When isLogin returns false the click stops here, and the target screen
                        // is not opened.
                        if (!StringUtils.isLogin(activity))
                            return;
                        // An empty buy_ticket_url opens the in-app BuyTicketActivity and returns
                        // early. A non-empty one loads that url in WebActivity.
                        if (!StringUtils.isNotEmpty(fairUserInfoEntity.getBuy_ticket_url())) {
                            Intent intent = new Intent();
                            intent.setClass(activity, BuyTicketActivity.class);
                            activity.startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(activity, WebActivity.class);
                        intent.putExtra("url", fairUserInfoEntity.getBuy_ticket_url());
                        intent.putExtra("title", R.string.buy_ticket);
                        activity.startActivity(intent);
                    }
                });
            } else {
                mTicketIcon.setImageResource(R.drawable.icon_homepage_myticket_click);
                mTicketName.setText(R.string.my_ticket);
                mMyTicketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Holding a ticket always leads to MyTicketActivity after the login check,
                        // and no url is read.
                        if (!StringUtils.isLogin(activity))
                            return;
                        Intent intent = new Intent();
                        intent.setClass(activity, MyTicketActivity.class);
                        activity.startActivity(intent);
                    }
                });
            }
            // The exchange, lottery, notice and service entries share one pattern: a login check,
            // then WebActivity with the entity's url and a title string from resources.
            RelativeLayout mExchangeLayout = view.findViewById(R.id.rl_exchange);
            mExchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isLogin(activity))
                        return;
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", fairUserInfoEntity.getExchange_url());
                    intent.putExtra("title", activity.getResources().getString(R.string.exchange));
                    activity.startActivity(intent);
                }
            });
            RelativeLayout mLotteryLayout = view.findViewById(R.id.rl_lottery);
            TextView mLotteryTip = view.findViewById(R.id.tv_lottery_tip);
            // Badge text is capped. For example, a prize_num of 150 shows "99+", 7 shows "7", and
            // 0 or a negative count hides the badge. getPrize_num() is called again for each test,
            // so all tests read the same value only if the entity does not change meanwhile.
            if (fairUserInfoEntity.getPrize_num() > 99) {
                mLotteryTip.setText("99+");
                mLotteryTip.setVisibility(View.VISIBLE);
            } else if (fairUserInfoEntity.getPrize_num() > 0) {
                mLotteryTip.setVisibility(View.VISIBLE);
                mLotteryTip.setText(fairUserInfoEntity.getPrize_num() + "");
            } else
                mLotteryTip.setVisibility(View.GONE);
            mLotteryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isLogin(activity))
                        return;
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", fairUserInfoEntity.getLottery_url());
                    intent.putExtra("title", activity.getResources().getString(R.string.lottery));
                    activity.startActivity(intent);
                }
            });
            RelativeLayout mMyGiftLayout = view.findViewById(R.id.rl_my_gift);
            TextView mGiftTip = view.findViewById(R.id.tv_my_gift_tip);
            // This uses the same three-way cap as the lottery badge, applied to gift_num. For
            // example, 100 shows "99+" and 1 shows "1".
            if (fairUserInfoEntity.getGift_num() > 99) {
                mGiftTip.setVisibility(View.VISIBLE);
                mGiftTip.setText("99+");
            } else if (fairUserInfoEntity.getGift_num() > 0) {
                mGiftTip.setVisibility(View.VISIBLE);
                mGiftTip.setText(fairUserInfoEntity.getGift_num() + "");
            } else {
                mGiftTip.setVisibility(View.GONE);
            }
            mMyGiftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isLogin(activity))
                        return;
                    Intent intent = new Intent();
                    intent.setClass(activity, MyGiftActivity.class);
                    activity.startActivity(intent);
                }
            });
            // The route and display-area entries skip the login check and depend on the fair_id
            // preference. A value above 0 opens the screen. A value of 0, which is also the
            // default when the key is unset, shows the function-not-open notice through
            // createCommonProgress.
            RelativeLayout mRouteLayout = view.findViewById(R.id.rl_route);
            mRouteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Long fair_id = ValueUtils.getPrefsLong("fair_id", 0L);
                    if (fair_id > 0) {
                        Intent intent = new Intent();
                        intent.setClass(activity, FairRoadActivity.class);
                        activity.startActivity(intent);
                    } else {
                        UIUtils.createCommonProgress(activity, R.string.function_no_open, false);
                    }
                }
            });
            RelativeLayout mDisplayAreaLayout = view.findViewById(R.id.rl_display_area);
            mDisplayAreaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same fair_id test as the route entry, but the target here is
                    // ExhibitionStrategyActivity.
                    Long fair_id = ValueUtils.getPrefsLong("fair_id", 0L);
                    if (fair_id > 0) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ExhibitionStrategyActivity.class);
                        activity.startActivity(intent);
                    } else {
                        UIUtils.createCommonProgress(activity, R.string.function_no_open, false);
                    }
                }
            });
            RelativeLayout mNoticLayout = view.findViewById(R.id.rl_notic);
            mNoticLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isLogin(activity))
                        return;
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", fairUserInfoEntity.getNotice_url());
                    intent.putExtra("title", activity.getResources().getString(R.string.notic));
                    activity.startActivity(intent);
                }
            });
            RelativeLayout mServiceLayout = view.findViewById(R.id.rl_service);
            mServiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isLogin(activity))
                        return;
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", fairUserInfoEntity.getService_url());
                    intent.putExtra("title", activity.getResources().getString(R.string.service));
                    activity.startActivity(intent);
                }
            });

            //关闭状态
            LinearLayout mPrizeLayout = view.findViewById(R.id.ll_prize);
            // close_pay is read once here and reused for the seller block further down. A value of
            // exactly 1 hides both the prize block and the seller block, and any other value shows
            // them.
            Long close_pay = ValueUtils.getPrefsLong("close_pay", 0L);
            if (close_pay == 1) {
                mPrizeLayout.setVisibility(View.GONE);
            } else {
                mPrizeLayout.setVisibility(View.VISIBLE);
                //中奖信息
                LinearLayout mPrizeInfo = view.findViewById(R.id.ll_prize_info);
                TextView mPrizeInfoTitle = view.findViewById(R.id.tv_prize_info_title);
                TextView mPrizeInfoInfo = view.findViewById(R.id.tv_prize_info_info);
                TextView mPrizeCheck = view.findViewById(R.id.tv_prize_check);
                //列表滚动
                LinearLayout mPrizeList = view.findViewById(R.id.ll_prize_list);
                XMarqueeView mXMarqueeView = view.findViewById(R.id.xv_marquee);
                final PrizeEntity prizeEntity = fairUserInfoEntity.getPrize();
                // Both prize views are reset to the list state before branching. If prizeEntity is
                // null, the list stays visible and the adapter keeps whatever data it already
                // held.
                mPrizeInfo.setVisibility(View.GONE);
                mPrizeList.setVisibility(View.VISIBLE);
                if (prizeEntity != null) {
                    // getPrize_list() is used without a null check, so a non-null prize must carry
                    // a list, even an empty one.
                    if (prizeEntity.getPrize_list().size() > 0) {
                        mPrizeInfo.setVisibility(View.GONE);
                        mPrizeList.setVisibility(View.VISIBLE);
                        List<com.lorvovel.cutter.udp.entity.Gift2Entity> prize_list = prizeEntity.getPrize_list();
                        // A lone winner is appended a second time, so the adapter gets two
                        // entries: [A] becomes [A, A]. This changes the entity's own list. A
                        // second binding of the same entity therefore sees two items and adds
                        // nothing more.
                        if (prize_list.size() == 1)
                            prize_list.add(prize_list.get(0));
                        // The prize count and lottery url are handed to the adapter before the
                        // list, so they are already set when setData receives the new entries.
                        adapter.setPrize_num(fairUserInfoEntity.getPrize_num());
                        adapter.setLottery_url(fairUserInfoEntity.getLottery_url());
                        adapter.setData(prize_list);
                    } else {
                        // An empty winner list switches to the info panel. Its title, text and
                        // check link all come from getPrize_info(), which must then be non-null.
                        mPrizeInfo.setVisibility(View.VISIBLE);
                        mPrizeList.setVisibility(View.GONE);
                        mPrizeInfoTitle.setText(prizeEntity.getPrize_info().getTitle());
                        mPrizeInfoInfo.setText(prizeEntity.getPrize_info().getInfo());
                        mPrizeCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!StringUtils.isLogin(activity))
                                    return;
                                Intent intent = new Intent();
                                intent.setClass(activity, WebActivity.class);
                                intent.putExtra("url", prizeEntity.getPrize_info().getUrl());
                                intent.putExtra("title", "查看细则");
                                activity.startActivity(intent);
                            }
                        });
                    }
                }
            }
            RelativeLayout mShareLayout = view.findViewById(R.id.rl_share);
            mShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isLogin(activity))
                        return;
                    // After login, sharing is handed to FairUdp with the activity, and no intent
                    // is built here.
                    FairUdp.getInstance().getShareGiftsActivities(activity);
                }
            });
            RelativeLayout mSellerLayout = view.findViewById(R.id.rl_seller);
            ImageView mSellerImage = view.findViewById(R.id.iv_seller_img);
            View mSDivider = view.findViewById(R.id.v_seller_divider);
            // This reuses close_pay from above, so the seller entry and its divider are hidden or
            // shown together with the prize block.
            if (close_pay == 1) {
                mSellerLayout.setVisibility(View.GONE);
                mSDivider.setVisibility(View.GONE);
            } else {
                // The seller picture loads only when the material exists and its url is non-empty.
                // The layout still becomes visible and clickable without it.
                if (fairUserInfoEntity.getFair_info().getMaterial_user() != null
                        && StringUtils.isNotEmpty(fairUserInfoEntity.getFair_info().getMaterial_user().getSeller_portal_pic())) {
                    Glide.with(activity)
                            .load(fairUserInfoEntity.getFair_info().getMaterial_user().getSeller_portal_pic())
                            .apply(new RequestOptions().transforms(new CenterCrop()))
                            .into(mSellerImage);
                }
                mSellerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isLogin(activity))
                            return;
                        // The fair id is read from getFair_info() at click time and passed to
                        // SellerUdp together with the activity.
                        SellerUdp.getInstance().getExhibitorPassCode(fairUserInfoEntity.getFair_info().getFair_id(), null, activity, true);
                    }
                });
                mSellerLayout.setVisibility(View.VISIBLE);
                mSDivider.setVisibility(View.VISIBLE);
            }
            View mStoreGiftDivider = view.findViewById(R.id.v_store_gift);
            LinearLayout mStoreGiftLayout = view.findViewById(R.id.ll_store_gift);
            TextView mGiftDesc = view.findViewById(R.id.tv_gift_desc);
            ImageView mStoreGiftImage = view.findViewById(R.id.iv_store_gift);
            // The store-gift block and its divider appear only when the store_gift object exists
            // and its url is non-empty. The image, description and click target all come from that
            // same object.
            if (fairUserInfoEntity.getStore_gift() != null && StringUtils.isNotEmpty(fairUserInfoEntity.getStore_gift().getStore_gift_url())) {
                mStoreGiftDivider.setVisibility(View.VISIBLE);
                mStoreGiftLayout.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(fairUserInfoEntity.getStore_gift().getGift_img())
                        .apply(new RequestOptions().transforms(new CenterCrop()))
                        .into(mStoreGiftImage);
                mGiftDesc.setText(fairUserInfoEntity.getStore_gift().getGift_desc());
                mStoreGiftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isLogin(activity))
                            return;
                        Intent intent = new Intent();
                        intent.setClass(activity, WebActivity.class);
                        intent.putExtra("url", fairUserInfoEntity.getStore_gift().getStore_gift_url());
                        intent.putExtra("title", "逛展有礼");
                        activity.startActivity(intent);
                    }
                });
            } else {
                mStoreGiftDivider.setVisibility(View.GONE);
                mStoreGiftLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载首页的数据
     *
     * @param status   状态
     * @param activity
     */
    public static void HomeView(final int status, final Activity activity, View view) {
        // The ad block runs for status 0 or 2 and the recommendation block for status 0 or 3, so
        // status 0 builds both. Both blocks parse JSON cached earlier in preferences rather than
        // data passed in. A cache miss under status 2 or 3 shows the retry layout.
        if (status == 0 || status == 2) {
            String home_ad_entrance = ValueUtils.getPrefsString("home_ad_entrance");
            if (StringUtils.isNotEmpty(home_ad_entrance)) {
                // The anonymous TypeToken subclass keeps the full generic type
                // HttpResult<AdEntranceEntity>, so Gson can build the nested data object. The
                // result and its data are then used without null checks.
                Type type = new TypeToken<HttpResult<AdEntranceEntity>>() {
                }.getType();
                HttpResult<AdEntranceEntity> result = StringUtils.fromJsonToJava(home_ad_entrance, type);
                AdEntranceEntity adEntranceEntity = result.getData();
                ConvenientBanner mBannerImage = view.findViewById(R.id.cb_pic);
                // The carousel is sized by DensityUtil from the numbers 24, 69 and 26, and the
                // result is written straight into its layout params.
                ImageInfoEntity imageInfoEntity = DensityUtil.getFairBannerWH(24, 69, 26, activity);
                mBannerImage.getLayoutParams().width = imageInfoEntity.getWidth();
                mBannerImage.getLayoutParams().height = imageInfoEntity.getHeight();
                final List<FunctionEntity> bannerList = adEntranceEntity.getBanner();
                // Each page gets a HomeBannerHolderView whose Glide options round corners by 6 dp,
                // converted to pixels for this activity. bannerList is the same list the click
                // listener indexes, so a page position maps to the FunctionEntity shown on it.
                mBannerImage.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public HomeBannerHolderView createHolder(View itemView) {
                                RequestOptions requestOptionsByRadius = GlideRequestOptions.getRequestOptionsByRadius(DensityUtil.dip2px(activity, 6), Priority.IMMEDIATE);
                                return new HomeBannerHolderView(itemView, requestOptionsByRadius, activity);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_banner_image;
                            }
                        }, bannerList)
                        //设置指示器的图标
                        .setPageIndicator(new int[]{R.drawable.icon_homepage_spot_white_normal, R.drawable.icon_homepage_spot_white_selected});
                mBannerImage.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        FunctionEntity entity = bannerList.get(position);
                        // The tapped item's link data goes to UIUtils.getResultIntentByLink, which
                        // decides where to navigate.
                        UIUtils.getResultIntentByLink(1, activity, entity.getLink_data(), 0l);
                    }
                });
                // Auto-turning every 3000 ms and looping are enabled only with at least two pages.
                // With one page or none, turning is stopped and looping is turned off.
                if (bannerList.size() > 1) {
                    //  设置翻页的效果，不需要翻页效果可用不设
                    mBannerImage.startTurning(3000);
                    mBannerImage.setCanLoop(true);
                } else {
                    mBannerImage.stopTurning();
                    mBannerImage.setCanLoop(false);
                }

                /**设置扩展广告**/
                final ImageView mUpBanner = view.findViewById(R.id.iv_up_banner);
                int upBanner_w = 24;
                int upBanner_h = 69;
                int upBanner_margin = 20;
                // The extra banner is sized the same way from 24, 69 and 20. up_banner is read
                // without a null check, so the cached data must include it.
                ImageInfoEntity entity = DensityUtil.getFairBannerWH(upBanner_w, upBanner_h, upBanner_margin, activity);
                mUpBanner.getLayoutParams().width = entity.getWidth();
                mUpBanner.getLayoutParams().height = entity.getHeight();
                final FunctionEntity up_banner = adEntranceEntity.getUp_banner();
                Glide.with(activity)
                        .load(up_banner.getMaterial())
                        .apply(GlideRequestOptions.getRequestOptions(Priority.IMMEDIATE))
                        .into(mUpBanner);
                mUpBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the extra banner sends its link data through the same
                        // getResultIntentByLink path as the carousel items.
                        UIUtils.getResultIntentByLink(1, activity, up_banner.getLink_data(), 0);
                    }
                });

                /**设置口袋服务**/
                ConvenientBanner mEntitieBanner = view.findViewById(R.id.cb_entitie);
                // Entries are split into pages of five. For example, 12 entries give pages of 5, 5
                // and 2, and a page closes at i = 4 and i = 9. The partial page is added after the
                // loop. An exact multiple of five leaves smallList empty, so no empty page is
                // added.
                List<FunctionEntity> entrance = adEntranceEntity.getEntrance();
                List<List<FunctionEntity>> entranceList = new ArrayList<>();
                List<FunctionEntity> smallList = new ArrayList<>();
                // 每 5 个入口分为一页
                for (int i = 0; i < entrance.size(); i++) {
                    smallList.add(entrance.get(i));
                    if ((i + 1) % 5 == 0 && i != 0) {
                        entranceList.add(smallList);
                        smallList = new ArrayList<>();
                    }
                }
                if (smallList.size() > 0)
                    entranceList.add(smallList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置 recyclerview 布局方式为横向布局
                // Each page of up to five entries is drawn by EntitieHolderView with the
                // item_banner_entrance layout, and gray dots mark the current page.
                mEntitieBanner
                        .setPages(
                                new CBViewHolderCreator() {
                                    @Override
                                    public EntitieHolderView createHolder(View itemView) {
                                        return new EntitieHolderView(itemView, activity);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_banner_entrance;
                                    }
                                }, entranceList)
                        //设置指示器的图标
                        .setPageIndicator(new int[]{R.drawable.icon_homepage_spot_gray_normal, R.drawable.icon_homepage_spot_gray_pressed});
                // Turning starts only with more than five pages, that is, at least 26 entries. For
                // example, 12 entries make 3 pages, so the pager stays still with looping off.
                if (entranceList.size() > 5) {
                    //  设置翻页的效果，不需要翻页效果可用不设
                    mEntitieBanner.startTurning(3000);
                    mEntitieBanner.setCanLoop(true);
                } else {
                    mEntitieBanner.stopTurning();
                    mEntitieBanner.setCanLoop(false);
                }
                // The popup appears only when its material is non-empty and differs from the
                // stored PopupsMaterial value. The new material is saved before the dialog opens,
                // so each distinct material shows once, until a different one arrives. getPopups()
                // must be non-null.
                if (StringUtils.isNotEmpty(adEntranceEntity.getPopups().getMaterial())) {
                    String PopupsMaterial = ValueUtils.getPrefsString("PopupsMaterial");
                    if (!PopupsMaterial.equals(adEntranceEntity.getPopups().getMaterial())) {
                        ValueUtils.setPrefsString("PopupsMaterial", adEntranceEntity.getPopups().getMaterial());
                        DialogUtils.createPopupsDialog(adEntranceEntity.getPopups(), activity);
                    }
                }
            } else {
                // With no cached ad data, only status 2 shows the retry layout, and status 0
                // leaves this block unbuilt. Tapping retry hides the layout and calls initUdp,
                // which requires the activity to be a MainActivity; otherwise the cast throws
                // ClassCastException.
                if (status == 2) {
                    final LinearLayout mFailLayout = view.findViewById(R.id.ll_fail);
                    TextView mFailTip = view.findViewById(R.id.tv_fail);
                    mFailLayout.setVisibility(View.VISIBLE);
                    mFailTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFailLayout.setVisibility(View.GONE);
                            ((MainActivity) activity).initUdp();
                        }
                    });
                }
            }
        }
        // An empty cache falls to the else branch, so a failed load (status 3) shows the retry view.
        if ((status == 0 || status == 3) && StringUtils.isNotEmpty(ValueUtils.getPrefsString("home_recommend_entity"))) {
            String home_recommend_entity = ValueUtils.getPrefsString("home_recommend_entity");
            if (StringUtils.isNotEmpty(home_recommend_entity)) {
                Type type = new TypeToken<HttpResult<List<HomeRecommendEntity>>>() {
                }.getType();
                // The cached JSON is parsed into HttpResult<List<HomeRecommendEntity>>, and its
                // data list is iterated without a null check.
                HttpResult<List<HomeRecommendEntity>> result = StringUtils.fromJsonToJava(home_recommend_entity, type);
                List<HomeRecommendEntity> recommendList = result.getData();
                List<HomeRecommendEntity> home_recommend_list = new ArrayList<>();
                // Only entries of type 2 reach the list. For example, types [1, 2, 2, 3] leave two
                // rows, in their cached order.
                for (HomeRecommendEntity recommendEntity : recommendList) {
                    if (recommendEntity.getType() == 2)
                        home_recommend_list.add(recommendEntity);
                }
                ListView mListView = view.findViewById(R.id.lv_list);
                HomeShopAdapter homeShopAdapter = new HomeShopAdapter(activity, home_recommend_list);
                mListView.setAdapter(homeShopAdapter);
                // 按所有子项的高度撑开列表
                int totalHeight = 0;
                // Each row is built through the adapter and measured with unspecified size, that
                // is, measure(0, 0), and the measured heights are summed. This lets the ListView
                // be sized tall enough to show every row at once.
                for (int i = 0; i < homeShopAdapter.getCount(); i++) {
                    View listItem = homeShopAdapter.getView(i, null, mListView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = mListView.getLayoutParams();
                // Dividers fall only between rows, so there are count minus one of them. For
                // example, three rows of 120 px with a 2 px divider give 360 + 4 = 364 px.
                params.height = totalHeight
                        + (mListView.getDividerHeight() * (mListView.getCount() - 1));
                mListView.setLayoutParams(params);
            }
        } else {
            // This branch also runs when status is 0 or 2, but only status 3 shows the retry
            // layout. That layout uses the same ids and the same initUdp callback as the ad
            // block's retry.
            if (status == 3) {
                final LinearLayout mFailLayout = view.findViewById(R.id.ll_fail);
                TextView mFailTip = view.findViewById(R.id.tv_fail);
                mFailLayout.setVisibility(View.VISIBLE);
                mFailTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFailLayout.setVisibility(View.GONE);
                        ((MainActivity) activity).initUdp();
                    }
                });
            }
        }

    }

}
