package com.lorvovel.cutter.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import com.lorvovel.cutter.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as its users start it: launcher, guide on the first run, then the main screen. Prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughGuideToMain() throws Exception {
        Activity init = AppRunner.launch();
        assertEquals(InitActivity.class, init.getClass());
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        assertNotNull("InitActivity went nowhere", guide);
        assertEquals(GuideActivity.class, guide.getClass());
        System.out.println("guide: " + AppRunner.visibleTexts(guide));
        guide.findViewById(com.lorvovel.cutter.R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        Activity main = AppRunner.follow(guide);
        assertNotNull("GuideActivity went nowhere", main);
        AppRunner.idle(3000);
        System.out.println("main: " + main.getClass().getSimpleName() + " " + AppRunner.visibleTexts(main));
        System.out.println("screenshot: " + AppRunner.screenshot(main, "start"));
    }
}
