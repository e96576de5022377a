package com.lorvovel.cutter.ui.main;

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
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookFeedTest {
    static MainActivity main() {
        Activity init = AppRunner.launch();
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        MainActivity main = (MainActivity) AppRunner.follow(guide);
        AppRunner.idle(1500);
        return main;
    }

    /** The display hands each new player view its surface, as a device's compositor would. */
    static void surfaces(View v) {
        if (v instanceof VideoPlayerIJK && ((VideoPlayerIJK) v).getmMediaPlayer() == null && ((VideoPlayerIJK) v).getChildCount() > 0) {
            TextureView t = (TextureView) ((VideoPlayerIJK) v).getChildAt(0);
            t.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), v.getWidth(), v.getHeight());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
        }
    }

    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
        AppRunner.advance(1000);
    }

    static String state(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler);
        StringBuilder sb = new StringBuilder("items=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            VideoPlayerIJK p = c.findViewById(R.id.video_view);
            sb.append(" [pos=" + rv.getChildAdapterPosition(c) + " top=" + c.getTop() + " player=" + (p.getmMediaPlayer() == null ? "-" : p.getmMediaPlayer().isPlaying() + "@" + p.getCurrentPosition())
                    + " thumb=" + c.findViewById(R.id.img_thumb).getVisibility() + " play=" + c.findViewById(R.id.img_play).getVisibility()
                    + " like=" + ((TextView) c.findViewById(R.id.tv_like_nums)).getText() + " desc=" + ((TextView) c.findViewById(R.id.tv_desc)).getText() + "]");
        }
        sb.append(" pb=" + ((ProgressBar) main.findViewById(R.id.pb_Video)).getProgress() + "/" + ((ProgressBar) main.findViewById(R.id.pb_Video)).getMax());
        sb.append(" guide=" + main.findViewById(R.id.ll_video_guide).getVisibility());
        return sb.toString();
    }

    static Object user(String phone) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.lorvovel.standin.server.BackEnd").getDeclaredField("users");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(null)).get(phone);
    }

    @Test
    public void explore() throws Exception {
        AppRunner.login("13916000001");
        MainActivity main = main();
        main.findViewById(R.id.rl_tab_look).performClick();
        AppRunner.idle(1500);
        System.out.println("EXPLORE a " + state(main));
        View guide = main.findViewById(R.id.ll_video_guide);
        drag(guide, 300, 290);
        surfaces(main.getWindow().getDecorView());
        AppRunner.advance(3000);
        AppRunner.advance(100);
        System.out.println("EXPLORE b " + state(main));
        AppRunner.screenshot(main, "look1");
        RecyclerView rv = main.findViewById(R.id.recycler);
        drag(rv, rv.getHeight() * 0.8f, rv.getHeight() * 0.2f);
        System.out.println("EXPLORE c " + state(main));
        surfaces(main.getWindow().getDecorView());
        AppRunner.advance(2000);
        AppRunner.idle(500);
        System.out.println("EXPLORE d " + state(main) + " user=" + user("13916000001"));
        rv.getChildAt(0).findViewById(R.id.likebutton).performClick();
        AppRunner.idle(500);
        System.out.println("EXPLORE e " + state(main));
        drag(rv, rv.getHeight() * 0.2f, rv.getHeight() * 0.8f);
        surfaces(main.getWindow().getDecorView());
        AppRunner.advance(1000);
        System.out.println("EXPLORE f " + state(main));
        drag(rv, rv.getHeight() * 0.2f, rv.getHeight() * 0.8f);
        AppRunner.idle(1000);
        System.out.println("EXPLORE g " + state(main));
        AppRunner.screenshot(main, "look2");
    }
}
