/*
 * Covers three ways into a video list (the home page's 更多视频 entry, a kjs link and a store page)
 * and checks that tapping an item opens the feed on that video over the same list. main, play and
 * shown come from LookFeedTest. Each path ends in playsOnly, which plays for two seconds and then
 * checks the video's description, the feed's item count and the progress bar.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import static com.lorvovel.cutter.ui.main.LookFeedTest.main;
import static com.lorvovel.cutter.ui.main.LookFeedTest.play;
import static com.lorvovel.cutter.ui.main.LookFeedTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ProgressBar;
import com.google.gson.Gson;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lists of videos (the home section's, a link's, a store's) and the feed over such a list. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** Follows the link as the home page's banners and entries do. */
    private static Activity link(MainActivity main, String json) {
        // The JSON is parsed with Gson into the LinkEntity type that UIUtils.getResultIntentByLink
        // takes, so the link goes through the app's own routing; follow then picks up the activity
        // main started.
        UIUtils.getResultIntentByLink(0, main, new Gson().fromJson(json, LinkEntity.class), 0);
        Activity next = AppRunner.follow(main);
        // The new screen gets a second on the clock to load before it is returned.
        AppRunner.advance(1000);
        return next;
    }

    private static void playsOnly(Activity look, String desc, int items) {
        play(look, 2000);
        RecyclerView rv = look.findViewById(R.id.recycler);
        assertTrue(AppRunner.visibleTexts(look).contains(desc));
        // The feed's item count must equal the size of the source list, for example 2 for the home
        // section and 1 for the store, which shows the feed is built over that list alone.
        assertEquals(items, rv.getAdapter().getItemCount());
        // A bar at 1500 or more after a 2000 play leaves a margin for start-up.
        assertTrue(((ProgressBar) look.findViewById(R.id.pb_Video)).getProgress() >= 1500);
    }

    @Test
    public void homeMoreVideosListsTheSectionAndTheTappedOnePlays() throws Exception {
        MainActivity main = main();
        shown(main.getWindow().getDecorView(), "更多视频").performClick();
        Activity list = AppRunner.follow(main);
        AppRunner.advance(500);
        GridView grid = list.findViewById(R.id.gv_list);
        // getChildCount counts the laid-out cells; the section holds two videos.
        assertEquals(2, grid.getChildCount());
        assertTrue(AppRunner.visibleTexts(list).contains("三分钟看懂扫码立减"));
        AppRunner.screenshot(list, "video_list");
        // Position 1 is tapped, not 0, so the feed must open on the tapped video rather than on
        // the first.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        playsOnly(AppRunner.follow(list), "三分钟看懂扫码立减", 2);
    }

    @Test
    public void videoListLinkLoadsTheHomeVideosFromTheBackEnd() {
        // The link carries only the page, so the list has to come from the back-end's home videos.
        Activity list = link(main(), "{\"page\":\"kjs://home/index/videoList\"}");
        assertEquals(VideoListActivity.class, list.getClass());
        GridView grid = list.findViewById(R.id.gv_list);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(AppRunner.visibleTexts(list).contains("青木家居新品实木沙发"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        playsOnly(AppRunner.follow(list), "青木家居新品实木沙发", 2);
    }

    @Test
    public void storesVideoPlaysInTheFeedOverTheStoresVideos() {
        Activity store = link(main(), "{\"page\":\"kjs://home/shop\",\"store_id\":301}");
        RecyclerView grid = store.findViewById(R.id.rv_list);
        // Scrolls 2000 px down so that the store's video rows get bound;
        // findViewHolderForAdapterPosition returns null for unbound rows.
        grid.scrollBy(0, 2000);
        AppRunner.advance(500);
        // The store's video sits at position 1, and the feed then holds only that one video.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        playsOnly(AppRunner.follow(store), "青木家居新品实木沙发", 1);
    }
}
