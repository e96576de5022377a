package com.lorvovel.cutter.ui.redpacket;

import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReproTest {
    @Test
    public void repro() throws Exception {
        MainActivity main = RedPacketTest.cardHolder("13914000009");
        RedPacketTest.scanStore(main, "store_301").finish();
        RedPacketTest.scanStore(main, "store_303").finish();
        System.out.println("REPRO opening");
        RedPacketActivity red = RedPacketTest.myRedPackets(main);
        System.out.println("REPRO " + AppRunner.visibleTexts(red));
    }
}
