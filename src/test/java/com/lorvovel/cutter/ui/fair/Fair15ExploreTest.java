package com.lorvovel.cutter.ui.fair;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Fair15ExploreTest {
    static Activity main() {
        Activity init = AppRunner.launch();
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        Activity main = AppRunner.follow(guide);
        AppRunner.idle(3000);
        return main;
    }

    static void dump(String name, Activity a) throws Exception {
        System.out.println("## " + name + ": " + a.getClass().getSimpleName() + " " + AppRunner.visibleTexts(a));
        AppRunner.screenshot(a, "x_" + name);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) System.out.println("## dialog: " + texts(d.getWindow().getDecorView()));
    }

    static java.util.List<String> texts(View v) { java.util.List<String> l = new java.util.ArrayList<>(); if (v.getVisibility()==View.VISIBLE) { if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length()>0) l.add(((android.widget.TextView) v).getText().toString()); if (v instanceof android.view.ViewGroup) for (int i=0;i<((android.view.ViewGroup) v).getChildCount();i++) l.addAll(texts(((android.view.ViewGroup) v).getChildAt(i))); } return l; }

    @Test
    public void explore() throws Exception {
        Activity main = main();
        dump("main", main);
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(500);
        main.findViewById(R.id.ll_fair).performClick();
        AppRunner.idle(500);
        Activity fair = AppRunner.follow(main);
        AppRunner.idle(1500);
        dump("fair", fair);
        fair.findViewById(R.id.rl_route).performClick();
        Activity road = AppRunner.follow(fair);
        AppRunner.idle(2500);
        dump("road", road);
        road.findViewById(R.id.ll_bus).performClick();
        AppRunner.idle(500);
        dump("bus", road);
        road.findViewById(R.id.ll_metro).performClick();
        AppRunner.idle(500);
        dump("metro", road);
        road.findViewById(R.id.ll_park).performClick();
        AppRunner.idle(500);
        dump("park", road);
        fair.findViewById(R.id.rl_display_area).performClick();
        Activity hall = AppRunner.follow(fair);
        AppRunner.idle(2500);
        dump("hall", hall);
        AppRunner.login("13915000001");
        fair.findViewById(R.id.rl_my_ticket).performClick();
        Activity buy = AppRunner.follow(fair);
        AppRunner.idle(1500);
        dump("buy", buy);
        fair.findViewById(R.id.rl_my_gift).performClick();
        Activity gift = AppRunner.follow(fair);
        AppRunner.idle(1500);
        dump("gift", gift);
        fair.findViewById(R.id.rl_seller).performClick();
        AppRunner.idle(1500);
        Activity brand = AppRunner.follow(fair);
        AppRunner.idle(1500);
        dump("brand", brand);
        fair.findViewById(R.id.rl_share).performClick();
        AppRunner.idle(1500);
        Activity share = AppRunner.follow(fair);
        AppRunner.idle(1500);
        dump("share", share);
    }
}
