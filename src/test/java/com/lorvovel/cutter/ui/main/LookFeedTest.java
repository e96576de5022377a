/*
 * Tests the video tab's feed and likes and supplies the helpers that LookCommentTest imports. main
 * reaches MainActivity by following the guide's start, and feed switches to the video tab. play
 * lays out the screen, hands each new player its texture surface and lets time pass; that is what
 * starts playback and the watched-time reports under Robolectric. drag and doubleTap feed
 * hand-built MotionEvents into views so gestures go through the real touch handlers, and user
 * reads a user's record from the server class's static map by reflection to check what the app
 * reported.
 */
package com.lorvovel.cutter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.like.LikeButton;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import com.lorvovel.cutter.ui.main.adapter.LookAdapter;
import com.lorvovel.cutter.ui.login.LoginMethodActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The video tab (feed, likes); also the helpers the other video tests use. */
@RunWith(RobolectricTestRunner.class)
public class LookFeedTest {

    /** Launcher, guide, main screen. */
    public static MainActivity main() {
        Activity init = AppRunner.launch();
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        // follow runs the activity the guide started; the cast fails if the guide started anything
        // other than MainActivity.
        MainActivity main = (MainActivity) AppRunner.follow(guide);
        AppRunner.idle(1000);
        return main;
    }

    /** The main screen on its video tab, the first video played for {@code ms}. */
    public static MainActivity feed(long ms) {
        MainActivity main = main();
        main.findViewById(R.id.rl_tab_look).performClick();
        play(main, ms);
        return main;
    }

    /** Lets the screen lay out, gives new player views their surface (the device's display does that), then lets {@code ms} pass. */
    public static void play(Activity activity, long ms) {
        AppRunner.advance(300);
        surfaces(activity.getWindow().getDecorView());
        AppRunner.advance(ms);
    }

    private static void surfaces(View v) {
        // Only players with no media player yet and at least one child get a surface, so calling
        // play again does not hand a playing player another one; recursion does not go below a
        // player.
        if (v instanceof VideoPlayerIJK && ((VideoPlayerIJK) v).getmMediaPlayer() == null && ((VideoPlayerIJK) v).getChildCount() > 0) {
            TextureView t = (TextureView) ((VideoPlayerIJK) v).getChildAt(0);
            // Robolectric creates no surface, so the listener is called as the display would call
            // it when the texture is ready, with a SurfaceTexture on texture name 0 and the
            // player's laid-out size.
            t.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), v.getWidth(), v.getHeight());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A finger moved over {@code v} from {@code from} to {@code to} (fractions of its height); {@code to == from} is a tap. */
    public static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame: centred across, and from and to scaled by its
        // height; from .8 to .2 on a 1000 px view runs from y 800 to y 200.
        float x = v.getWidth() / 2f, y0 = v.getHeight() * from, y1 = v.getHeight() * to;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Ten moves 20 ms apart, each a tenth of the way, for 200 ms in all; none are sent when
        // from equals to, so DOWN and UP alone make a tap.
        for (int i = 1; i <= 10 && from != to; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        // UP comes 20 ms after the last move; the 800 ms advance lets scrolling, snapping or click
        // handling finish.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y1, 0));
        AppRunner.advance(800);
    }

    /** The texts shown under {@code v}. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
            // Children are read only under a visible parent, in child order, so the list follows
            // the on-screen nesting.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The shown text view with this text under {@code v}, or null. */
    public static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        View found = null;
        // Stops at the first match, depth-first; unlike HomeTest.find, the text must match
        // exactly, without trimming.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = shown(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    public static View dialog() {
        // Decor view of the most recently shown dialog, whether or not it is still showing.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A user's record in the back-end stand-in. */
    public static JsonObject user(String phone) throws Exception {
        // Reads the static users map of the server class by name, so this test needs no
        // compile-time link to it; get returns null for an unknown phone.
        Field users = Class.forName("com.lorvovel.standin.server.BackEnd").getDeclaredField("users");
        users.setAccessible(true);
        return (JsonObject) ((Map<?, ?>) users.get(null)).get(phone);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass is not found and NoSuchFieldException is thrown.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void feedPlaysPageByPageLoadsMoreAndReportsHowFarEachWasWatched() throws Exception {
        AppRunner.login("13916000001");
        MainActivity main = main();
        main.findViewById(R.id.rl_tab_look).performClick();
        AppRunner.advance(300);
        View guide = main.findViewById(R.id.ll_video_guide);
        // On the first visit the guide overlay covers the tab until a tap hides it.
        assertEquals(View.VISIBLE, guide.getVisibility());
        drag(guide, .5f, .5f);
        assertEquals(View.GONE, guide.getVisibility());
        play(main, 3000);
        RecyclerView rv = main.findViewById(R.id.recycler);
        // The first page holds 10 videos; after five swipes the feed has loaded more, up to 12.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("青木家居新品实木沙发"));
        // About 3 s of play gives at least 2500 on the progress bar, and the thumbnail is hidden
        // once the video plays.
        assertTrue(((ProgressBar) main.findViewById(R.id.pb_Video)).getProgress() >= 2500);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.img_thumb).getVisibility());
        AppRunner.screenshot(main, "look_feed");
        for (int i = 0; i < 5; i++) {
            // Dragging the recycler's parent from .8 to .2 swipes up to the next video, which then
            // plays for 1 s.
            drag((View) rv.getParent(), .8f, .2f);
            play(main, 1000);
        }
        assertTrue(texts(rv).contains("床垫软硬怎么挑"));
        assertEquals(12, rv.getAdapter().getItemCount());
        assertTrue(((ProgressBar) main.findViewById(R.id.pb_Video)).getProgress() >= 500);
        Object preloader = field(main.getSupportFragmentManager().findFragmentById(R.id.f_look), "ijkPreloader");
        // The preloader has been given a later video's address ahead of time.
        assertTrue(field(preloader, "urls").toString().contains("/video/407.mp4"));
        JsonObject watched = user("13916000001").getAsJsonObject("_watched");
        // The watched time sent for each video is at least the time it was played: 3 s for the
        // first, 1 s for the second.
        assertTrue(watched.get("401").getAsLong() >= 3000);
        assertTrue(watched.get("402").getAsLong() >= 1000);
    }

    @Test
    public void likeUnlikeAndDoubleTapAreKeptByTheBackEnd() throws Exception {
        AppRunner.login("13916000002");
        MainActivity main = feed(1000);
        RecyclerView rv = main.findViewById(R.id.recycler);
        View row = rv.getChildAt(0);
        TextView count = row.findViewById(R.id.tv_like_nums);
        LikeButton like = row.findViewById(R.id.likebutton);
        long n = Long.parseLong(count.getText().toString());
        like.performClick();
        assertEquals(n + 1 + "", count.getText().toString());
        doubleTap(row.findViewById(R.id.lv_love));
        assertTrue(like.isLiked());
        // A double tap on a video that is already liked keeps it liked and does not count it a
        // second time.
        assertEquals(n + 1 + "", count.getText().toString());
        like.performClick();
        assertFalse(like.isLiked());
        assertEquals(n + "", count.getText().toString());
        doubleTap(row.findViewById(R.id.lv_love));
        assertTrue(like.isLiked());
        AppRunner.idle(500);
        // Keeps the shown item so the reload can be shown to have replaced it; the like state read
        // afterwards then comes from the server, not from the old item.
        Object shown = ((LookAdapter) rv.getAdapter()).getList().get(0);
        drag((View) rv.getParent(), .2f, .8f);
        play(main, 500);
        assertNotSame(shown, ((LookAdapter) rv.getAdapter()).getList().get(0));
        row = rv.getChildAt(0);
        assertEquals(n + 1 + "", ((TextView) row.findViewById(R.id.tv_like_nums)).getText().toString());
        assertTrue(((LikeButton) row.findViewById(R.id.likebutton)).isLiked());
    }

    @Test
    public void likeWithoutSignInOpensSignInAndCountsNothing() {
        MainActivity main = feed(500);
        View row = ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(0);
        TextView count = row.findViewById(R.id.tv_like_nums);
        String n = count.getText().toString();
        row.findViewById(R.id.likebutton).performClick();
        assertFalse(((LikeButton) row.findViewById(R.id.likebutton)).isLiked());
        assertEquals(n, count.getText().toString());
        // Without sign-in the like is refused, the count stays, and the sign-in screen is started.
        assertEquals(LoginMethodActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // Two DOWN and UP pairs at the same point within 170 ms, with 70 ms between the first UP
        // and the second DOWN, make a double tap; the 500 ms advance lets its handling run.
        int[] times = {0, 50, 120, 170};
        for (int i = 0; i < 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + times[i], i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 100, 100, 0));
        }
        AppRunner.advance(500);
    }
}
