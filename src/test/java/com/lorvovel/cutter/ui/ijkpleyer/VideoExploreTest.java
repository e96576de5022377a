package com.lorvovel.cutter.ui.ijkpleyer;

import static com.lorvovel.cutter.ui.main.LookFeedTest.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoExploreTest {
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = main();
        View decor = main.getWindow().getDecorView();
        System.out.println("EXPLORE home " + texts(decor));
        AbsListView lv = null;
        View more = find(decor, "更多视频");
        for (int i = 0; i < 6 && more == null; i++) {
            View list = main.findViewById(R.id.lv_list);
            System.out.println("EXPLORE list " + list);
            if (list != null) ((AbsListView) list).smoothScrollBy(300, 0);
            AppRunner.advance(500);
            more = find(decor, "更多视频");
        }
        System.out.println("EXPLORE more=" + more);
        AppRunner.screenshot(main, "home");
        if (more != null) {
            more.performClick();
            Activity list = AppRunner.follow(main);
            AppRunner.advance(1000);
            System.out.println("EXPLORE videolist " + list + " " + AppRunner.visibleTexts(list));
            AppRunner.screenshot(list, "videolist1");
            GridView gv = list.findViewById(R.id.gv_list);
            gv.performItemClick(gv.getChildAt(1), 1, 1);
            Activity look = AppRunner.follow(list);
            AppRunner.advance(1000);
            surfaces(look.getWindow().getDecorView());
            AppRunner.advance(2000);
            RecyclerView rv = look.findViewById(R.id.recycler);
            System.out.println("EXPLORE look " + look + " items=" + rv.getAdapter().getItemCount() + " " + AppRunner.visibleTexts(look) + " guide=" + look.findViewById(R.id.ll_video_guide).getVisibility());
            AppRunner.screenshot(look, "videolook1");
        }
        com.lorvovel.cutter.udp.entity.LinkEntity le = new com.lorvovel.cutter.udp.entity.LinkEntity();
        le.setPage("kjs://home/index/videoList");
        Intent link = com.lorvovel.cutter.frame.common.SubPage.JumpPage(0, main, le, 0);
        Activity vl = AppRunner.start(link.getComponent().getClassName(), link);
        AppRunner.advance(1000);
        System.out.println("EXPLORE link " + vl + " " + AppRunner.visibleTexts(vl));
        AppRunner.screenshot(vl, "videolist2");
        // player
        Intent play = new Intent(main, VideoPlayerActivity.class).putExtra("url", ValueUtils.getPrefsString("m_video_url"));
        Activity player = AppRunner.start(VideoPlayerActivity.class.getName(), play);
        surfaces(player.getWindow().getDecorView());
        AppRunner.advance(2000);
        com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK p = player.findViewById(R.id.ijk_player);
        System.out.println("EXPLORE player url=" + ValueUtils.getPrefsString("m_video_url") + " " + (p.getmMediaPlayer() == null ? "-" : p.getmMediaPlayer().isPlaying() + "@" + p.getCurrentPosition()) + " " + AppRunner.visibleTexts(player));
        AppRunner.screenshot(player, "player1");
        player.findViewById(R.id.ll_share).performClick();
        AppRunner.advance(500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().findViewById(R.id.rl_wx).performClick();
        AppRunner.advance(1000);
        System.out.println("EXPLORE share1 " + AppRunner.visibleTexts(player) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = "com.tencent.mm";
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(player.getPackageManager()).installPackage(pi);
        player.findViewById(R.id.ll_share).performClick();
        AppRunner.advance(500);
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().findViewById(R.id.rl_wx).performClick();
        AppRunner.idle(1000);
        System.out.println("EXPLORE share2 " + AppRunner.visibleTexts(player));
    }

    @Test
    public void exploreInfo() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.rl_tab_look).performClick();
        AppRunner.advance(1500);
        RecyclerView rv = main.findViewById(R.id.recycler);
        rv.getChildAt(0).findViewById(R.id.iv_head).performClick();
        Activity info = AppRunner.follow(main);
        AppRunner.advance(1500);
        System.out.println("EXPLORE info " + AppRunner.visibleTexts(info));
        AppRunner.screenshot(info, "info1");
        RecyclerView grid = info.findViewById(R.id.rv_list);
        System.out.println("EXPLORE grid " + grid.getAdapter().getItemCount() + " children=" + grid.getChildCount());
        grid.getChildAt(2).performClick();
        Activity look = AppRunner.follow(info);
        AppRunner.advance(1000);
        surfaces(look.getWindow().getDecorView());
        AppRunner.advance(2000);
        RecyclerView lr = look.findViewById(R.id.recycler);
        System.out.println("EXPLORE look " + look + " items=" + lr.getAdapter().getItemCount() + " " + AppRunner.visibleTexts(look));
        AppRunner.screenshot(look, "look_user");
    }
}
