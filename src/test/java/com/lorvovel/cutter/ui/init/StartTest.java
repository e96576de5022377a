/*
 * Runs the app from the launcher as on a real start. On the first run InitActivity leads after
 * 1600 ms to GuideActivity, whose experience button leads to MainActivity, and main shows the city
 * 合肥. The second test repeats that first run, then relaunches and expects an ad that counts down
 * before main.
 */
package com.lorvovel.cutter.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as its users start it: launcher, guide on the first run, then the main screen. Prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughGuideToMain() throws Exception {
        Activity main = firstRun();
        System.out.println("main: " + main.getClass().getSimpleName() + " " + AppRunner.visibleTexts(main));
        System.out.println("screenshot: " + AppRunner.screenshot(main, "start"));
        assertTrue(AppRunner.visibleTexts(main).contains("合肥"));
    }

    @Test
    public void laterStartShowsCachedAdWithCountdownThenMain() throws Exception {
        // The first run has to happen first, so the second launch skips the guide and has an ad to
        // show.
        firstRun();
        Activity init = AppRunner.launch();
        TextView advert = init.findViewById(R.id.tv_advert);
        // Polls up to 50 times at 100 ms each, about five seconds, for the ad text to appear.
        for (int i = 0; i < 50 && advert.getVisibility() != View.VISIBLE; i++) {
            AppRunner.idle(100);
        }
        // The countdown drops one per second: 广告3, then 广告2 after 1000 ms.
        assertEquals("广告3", advert.getText().toString());
        AppRunner.advance(1000);
        assertEquals("广告2", advert.getText().toString());
        AppRunner.advance(1000);
        // Two seconds after 广告3 the launch screen has started MainActivity.
        Activity next = AppRunner.follow(init);
        assertNotNull(next);
        assertEquals(MainActivity.class, next.getClass());
    }

    private static Activity firstRun() throws Exception {
        Activity init = AppRunner.launch();
        assertEquals(InitActivity.class, init.getClass());
        // The 1600 ms wait gives InitActivity time to start its next screen.
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        assertNotNull("InitActivity went nowhere", guide);
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        Activity main = AppRunner.follow(guide);
        assertNotNull("GuideActivity went nowhere", main);
        assertEquals(MainActivity.class, main.getClass());
        AppRunner.idle(2000);
        return main;
    }
}
