package com.lorvovel.cutter.ui.redpacket;

import android.view.View;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReproTest {
    static void dump(MainActivity main, String at) {
        View sl = main.findViewById(R.id.sl_pay);
        View lv = sl.findViewById(R.id.lv_list);
        System.out.println("REPRO " + at + " scrollY=" + sl.getScrollY() + " lvTop=" + (lv == null ? "-" : lv.getTop()) + " slH=" + sl.getHeight());
    }

    static void log(String s) {
        try { java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/j14.hung"), (s + "\n").getBytes(), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND); } catch (Exception e) { }
    }

    @Test
    public void repro() throws Exception {
        new android.app.Instrumentation().setInTouchMode(true);
        MainActivity main = RedPacketTest.cardHolder("13914000009");
        dump(main, "card");
        RedPacketTest.scanStore(main, "store_301").finish();
        dump(main, "scan1");
        AppRunner.idle(500);
        dump(main, "scan1b");
        RedPacketTest.scanStore(main, "store_303").finish();
        dump(main, "scan2");
        AppRunner.idle(500);
        dump(main, "scan2b");
        final View sl = main.findViewById(R.id.sl_pay);
        new Thread(() -> {
            try { Thread.sleep(60000); } catch (InterruptedException e) { }
            log("REPRO hung scrollY=" + sl.getScrollY() + " lvHome=" + main.lv_home.getCount() + " first=" + main.lv_home.getFirstVisiblePosition() + " h=" + main.lv_home.getHeight() + " childs=" + main.lv_home.getChildCount());
            for (int i = 0; i < main.lv_home.getChildCount(); i++) log("REPRO child " + main.lv_home.getChildAt(i) + " top=" + main.lv_home.getChildAt(i).getTop() + " h=" + main.lv_home.getChildAt(i).getHeight());
            Runtime.getRuntime().halt(3);
        }).start();
        sl.setOnScrollChangeListener((v, x, y, ox, oy) -> {
            if (y != oy) { java.io.StringWriter w = new java.io.StringWriter(); new Throwable().printStackTrace(new java.io.PrintWriter(w)); log("SCROLL " + oy + "->" + y + "\n" + w.toString().substring(0, Math.min(6000, w.toString().length()))); }
        });
        main.findViewById(R.id.rl_tab_pay).performClick();
        main.findViewById(R.id.rl_red_packet).performClick();
        System.out.println("REPRO clicked");
        RedPacketTest.open(RedPacketActivity.class);
        dump(main, "opened");
    }
}
