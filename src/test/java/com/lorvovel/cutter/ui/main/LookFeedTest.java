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
    public static MainActivity main() {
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
    public static void surfaces(View v) {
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

    public static String texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out.toString();
    }

    static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void exploreComments() throws Exception {
        AppRunner.login("13916000002");
        MainActivity main = main();
        final com.lorvovel.cutter.udp.entity.CommentEntity[] last = new com.lorvovel.cutter.udp.entity.CommentEntity[1];
        for (int i = 1; i <= 21; i++) {
            com.lorvovel.cutter.udp.VideoUdp.getInstance().setVideoComment(401, "第" + i + "条评论", null, 0, main, new com.lorvovel.cutter.frame.inface.CommentInterFace() {
                @Override
                public void success(com.lorvovel.cutter.udp.entity.CommentEntity e) {
                    last[0] = e;
                }
            });
            AppRunner.idle(100);
        }
        AppRunner.idle(500);
        for (int i = 1; i <= 2; i++) {
            com.lorvovel.cutter.udp.VideoUdp.getInstance().setVideoComment(401, "回复" + i, last[0], 0, main, new com.lorvovel.cutter.frame.inface.CommentInterFace() {});
            AppRunner.idle(200);
        }
        main.findViewById(R.id.rl_tab_look).performClick();
        AppRunner.idle(1500);
        RecyclerView rv = main.findViewById(R.id.recycler);
        System.out.println("EXPLORE row " + texts(rv.getChildAt(0)));
        rv.getChildAt(0).findViewById(R.id.iv_course_comment).performClick();
        AppRunner.idle(1500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View dv = d.getWindow().getDecorView();
        android.widget.ExpandableListView elv = dv.findViewById(R.id.elv_list);
        System.out.println("EXPLORE dialog " + d.isShowing() + " groups=" + elv.getExpandableListAdapter().getGroupCount() + " " + texts(dv));
        shot(dv, "comments1");
        System.out.println("EXPLORE children=" + elv.getExpandableListAdapter().getChildrenCount(0));
        org.robolectric.shadows.ShadowView.clickOn(dv.findViewById(R.id.tv_load));
        AppRunner.advance(1500);
        System.out.println("EXPLORE expanded " + elv.getExpandableListAdapter().getChildrenCount(0) + texts(dv));
        elv.setSelection(elv.getCount() - 1);
        AppRunner.idle(1500);
        System.out.println("EXPLORE more groups=" + elv.getExpandableListAdapter().getGroupCount());
        dv.findViewById(R.id.tv_comment_input).performClick();
        AppRunner.advance(500);
        android.app.Dialog in = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View iv = in.getWindow().getDecorView();
        android.widget.EditText et = iv.findViewById(R.id.et_comment);
        System.out.println("EXPLORE focus0 " + in.getCurrentFocus() + " w=" + et.getWidth());
        tap(et);
        System.out.println("EXPLORE focus1 " + in.getCurrentFocus());
        iv.findViewById(R.id.iv_send).performClick();
        AppRunner.advance(500);
        System.out.println("EXPLORE empty send showing=" + in.isShowing());
        et.setText("写一条新评论");
        shot(iv, "input1");
        try { iv.findViewById(R.id.iv_send).performClick(); } catch (Exception e) { System.out.println("EXPLORE send failed " + e); }
        AppRunner.advance(1500);
        System.out.println("EXPLORE sent " + in.isShowing() + " " + texts(dv) + " row=" + texts(rv.getChildAt(0)));
        shot(dv, "comments2");
        dv.findViewById(R.id.iv_face).performClick();
        AppRunner.advance(500);
        android.app.Dialog in2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View iv2 = in2.getWindow().getDecorView();
        shot(iv2, "emoji1");
        View face = iv2.findViewById(R.id.faceLy);
        View cell = clickable(((ViewGroup) face).getChildAt(0));
        System.out.println("EXPLORE emoji cell " + cell + " focus=" + in2.getCurrentFocus());
        cell.performClick();
        cell.performClick();
        android.widget.EditText et2 = iv2.findViewById(R.id.et_comment);
        System.out.println("EXPLORE emoji text=" + et2.getText() + " focus=" + in2.getCurrentFocus());
        try { iv2.findViewById(R.id.iv_send).performClick(); } catch (Exception e) { System.out.println("EXPLORE send2 failed " + e); }
        AppRunner.advance(1500);
        System.out.println("EXPLORE sent2 " + in2.isShowing() + " " + texts(dv));
        shot(dv, "comments3");
        dv.findViewById(R.id.ll_like).performClick();
        AppRunner.advance(500);
        System.out.println("EXPLORE liked " + texts(dv));
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppRunner.advance(200);
    }

    static void shot(View decor, String name) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.File file = new java.io.File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
