/*
 * Plays the tutorial and checks the share count. The first WeChat share fails with 微信未安装 (WeChat
 * not installed) and leaves the count alone; after com.tencent.mm is registered with the package
 * manager shadow, a second share adds one. The last step zeroes the local share_num pref and
 * reloads it through PublicUdp, to show the back-end kept the new count.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import static com.lorvovel.cutter.ui.main.LookFeedTest.dialog;
import static com.lorvovel.cutter.ui.main.LookFeedTest.main;
import static com.lorvovel.cutter.ui.main.LookFeedTest.play;
import static com.lorvovel.cutter.ui.main.LookFeedTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial video: nothing in the app starts it, so it is started with the intent its code reads (url), on the tutorial url the app keeps. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Opens the share dialog, taps its WeChat entry and waits a second for the share result.
     */
    private static void shareToWeChat(Activity player) {
        player.findViewById(R.id.ll_share).performClick();
        AppRunner.advance(300);
        dialog().findViewById(R.id.rl_wx).performClick();
        AppRunner.idle(1000);
    }

    @Test
    public void tutorialPlaysAndOnlyASuccessfulShareIsCounted() {
        MainActivity main = main();
        Intent intent = new Intent(main, VideoPlayerActivity.class).putExtra("url", ValueUtils.getPrefsString("m_video_url"));
        Activity player = AppRunner.start(VideoPlayerActivity.class.getName(), intent);
        play(player, 2000);
        VideoPlayerIJK video = player.findViewById(R.id.ijk_player);
        // The player must be playing and past 1500 after a 2000 play, so it has advanced and not
        // just started.
        assertTrue(video.getmMediaPlayer().isPlaying());
        assertTrue(video.getCurrentPosition() >= 1500);
        TextView count = player.findViewById(R.id.tv_share_num);
        // Read before any share, so each later check compares against this starting count n.
        long n = Long.parseLong(count.getText().toString());
        shareToWeChat(player);
        assertTrue(texts(dialog()).contains("微信未安装"));
        // The count is unchanged because a failed share is not counted.
        assertEquals(n + "", count.getText().toString());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(player.getPackageManager()).installPackage(weChat);
        shareToWeChat(player);
        // The sum is taken before the string join, for example 4 + 1 + "" gives "5", not "41".
        assertEquals(n + 1 + "", count.getText().toString());
        // With the local value zeroed first, the read below can only give n + 1 if publicInfo
        // brought the count back from the back-end.
        ValueUtils.setPrefsLong("share_num", 0);
        PublicUdp.getInstance().publicInfo();
        AppRunner.idle(1000);
        assertEquals(n + 1, ValueUtils.getPrefsLong("share_num", 0));
    }
}
