/*
 * Reaches a user's info page from the feed, either from the current item's author head or from a
 * commenter's head in the comment dialog, and checks names, work counts and like counts. feed,
 * drag, play and dialog come from LookFeedTest. Each drag on the recycler's parent from .8 to .2
 * is used to reach a later feed item, so the second test meets a different author after two drags.
 * Tapping the info grid opens the feed over that user's videos.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import static com.lorvovel.cutter.ui.main.LookFeedTest.dialog;
import static com.lorvovel.cutter.ui.main.LookFeedTest.drag;
import static com.lorvovel.cutter.ui.main.LookFeedTest.feed;
import static com.lorvovel.cutter.ui.main.LookFeedTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's videos: from a feed author's head or a commenter's head; the grid opens the feed over that user's list. */
@RunWith(RobolectricTestRunner.class)
public class VideoMyInfoTest {

    /**
     * Child 0 of the recycler is the item on screen; its head opens the author's page, which gets
     * a second to load.
     */
    private static Activity author(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler);
        rv.getChildAt(0).findViewById(R.id.iv_head).performClick();
        Activity info = AppRunner.follow(main);
        AppRunner.advance(1000);
        return info;
    }

    @Test
    public void authorsHeadShowsTheirVideosAndOnePlaysInTheirFeed() throws Exception {
        MainActivity main = feed(500);
        Activity info = author(main);
        List<String> shown = AppRunner.visibleTexts(info);
        assertTrue(shown.contains("安团官方"));
        // 作品 2 reports two works, while the grid lays out three children; child 2 is the one
        // tapped below.
        assertTrue(shown.contains("作品 2"));
        RecyclerView grid = info.findViewById(R.id.rv_list);
        assertEquals(3, grid.getChildCount());
        AppRunner.screenshot(info, "video_info");
        grid.getChildAt(2).performClick();
        Activity look = AppRunner.follow(info);
        play(look, 2000);
        assertTrue(AppRunner.visibleTexts(look).contains("三分钟看懂扫码立减"));
        assertTrue(((ProgressBar) look.findViewById(R.id.pb_Video)).getProgress() >= 1500);
        // The video guide overlay stays hidden when the feed is opened from a user's list.
        assertEquals(View.GONE, look.findViewById(R.id.ll_video_guide).getVisibility());
        AppRunner.screenshot(look, "video_look_user");
    }

    @Test
    public void likeCountsShowInTenThousandsAndHundredMillions() {
        MainActivity main = feed(500);
        View pager = (View) main.findViewById(R.id.recycler).getParent();
        // Two drags move the feed two items on, to an author whose like counts are large.
        drag(pager, .8f, .2f);
        drag(pager, .8f, .2f);
        Activity info = author(main);
        List<String> shown = AppRunner.visibleTexts(info);
        assertTrue(shown.contains("家居达人"));
        // Large like counts are abbreviated with units: w for tens of thousands and 亿 for hundreds
        // of millions, each shown here as 1.5.
        assertTrue(shown.contains("1.5w"));
        assertTrue(shown.contains("1.5亿"));
    }

    @Test
    public void commentersHeadShowsTheirPageWithNoWorks() throws Exception {
        // Posting a comment needs a signed-in user.
        AppRunner.login("13916000005");
        MainActivity main = feed(500);
        // Posts the comment on video 402 directly through VideoUdp with an empty callback, so it
        // exists before the comment dialog loads.
        VideoUdp.getInstance().setVideoComment(402, "想看更多教程", null, 0, main, new CommentInterFace() {});
        AppRunner.idle(500);
        // One drag reaches the item whose comment dialog is opened next.
        drag((View) main.findViewById(R.id.recycler).getParent(), .8f, .2f);
        ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.iv_course_comment).performClick();
        AppRunner.advance(1000);
        // The commenter's head in the comment dialog opens that user's page; this user has no
        // works, so the empty message shows.
        dialog().findViewById(R.id.iv_head_url).performClick();
        Activity info = AppRunner.follow(main);
        AppRunner.advance(1000);
        List<String> shown = AppRunner.visibleTexts(info);
        assertTrue(shown.contains("用户0005"));
        assertTrue(shown.contains("他还没创作任何作品~"));
    }
}
