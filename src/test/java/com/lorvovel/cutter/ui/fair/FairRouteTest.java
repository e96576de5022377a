package com.lorvovel.cutter.ui.fair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.image.PinView;
import com.lorvovel.standin.server.BackEnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 7: the route guide (driving, buses, metro, parking on the map stand-in) and the hall maps. */
@RunWith(RobolectricTestRunner.class)
public class FairRouteTest {

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    private static String place(GridView places, int row) {
        return text(places.getAdapter().getView(row, null, places), R.id.tv_tag);
    }

    @Test
    public void routeGuideShowsDrivingBusesMetroAndParking() throws Exception {
        FragmentActivity road = (FragmentActivity) FairSteps.open(FairSteps.fair(FairSteps.main("13915000601")), R.id.rl_route, 2500);
        View drive = FairSteps.fragmentView(road, R.id.f_road);
        assertEquals("合肥滨湖国际会展中心", text(drive, R.id.tv_addr));
        assertEquals("距您11.9km", text(drive, R.id.tv_distance));
        drive.findViewById(R.id.tv_navigation).performClick();
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("您没有（高德、百度、腾讯）地图软件，请去下载"));

        road.findViewById(R.id.ll_bus).performClick();
        AppRunner.idle(300);
        View bus = FairSteps.fragmentView(road, R.id.f_bus);
        assertEquals("政务区天鹅湖东门", text(bus, R.id.tv_addr));
        assertEquals(View.GONE, bus.findViewById(R.id.ll_request).getVisibility());
        AppRunner.screenshot(road, "j15_route_bus");
        bus.findViewById(R.id.tv_time).performClick();
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("政务区专线"));
        bus.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(road).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000902", dial.getDataString());

        road.findViewById(R.id.ll_metro).performClick();
        AppRunner.idle(300);
        assertEquals("地铁1号线", text(FairSteps.fragmentView(road, R.id.f_metro), R.id.tv_title));

        road.findViewById(R.id.ll_park).performClick();
        AppRunner.idle(300);
        View park = FairSteps.fragmentView(road, R.id.f_park);
        assertEquals("会展中心P1停车场", text(park, R.id.tv_title));
        assertEquals("距您11.7km", text(park, R.id.tv_content));
        FairSteps.install("com.autonavi.minimap");
        park.findViewById(R.id.tv_navigation).performClick();
        FairSteps.dialogView(R.id.rl_gd).performClick();
        Intent amap = shadowOf(road).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString(), amap.getDataString().contains("dname=会展中心P1停车场"));
    }

    @Test
    public void parkingWorksForAFairWithoutALocation() throws Exception {
        BackEnd.set("fair", "custom_location", "");
        try {
            FragmentActivity road = (FragmentActivity) FairSteps.open(FairSteps.fair(FairSteps.main("13915000602")), R.id.rl_route, 2500);
            road.findViewById(R.id.ll_park).performClick();
            AppRunner.idle(300);
            assertEquals("会展中心P1停车场", text(FairSteps.fragmentView(road, R.id.f_park), R.id.tv_title));
            AppRunner.screenshot(road, "j15_route_park_nolocation");
        } finally {
            BackEnd.set("fair", "custom_location", "117.2935,31.7300");
        }
    }

    @Test
    public void hallMapPinsAPlaceAndSwitchesHalls() throws Exception {
        FairActivity fairx = FairSteps.fair(FairSteps.main("13915000701"));
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity halls = FairSteps.open(fairx, R.id.rl_display_area, 3000);
        RecyclerView tags = halls.findViewById(R.id.recyclerView_tag);
        GridView places = halls.findViewById(R.id.gridView_place);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("床垫区", place(places, 1));
        PinView map = halls.findViewById(R.id.iv_exhibition);
        // the map view decodes its image when it is first drawn
        for (int i = 0; i < 20 && !map.isReady(); i++) {
            AppRunner.screenshot(halls, "j15_hall_map");
            AppRunner.idle(200);
        }
        for (String f : new String[]{"bitmap", "tileMap", "decoder", "readySent", "imageLoadedSent", "uri", "fullImageSampleSize"}) {
            java.lang.reflect.Field fd = com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.class.getDeclaredField(f);
            fd.setAccessible(true);
            System.out.println("DBG " + f + "=" + fd.get(map));
        }
        System.out.println("DBG " + map.hasImage() + " " + map.getSWidth() + " " + map.getWidth() + "x" + map.getHeight() + " " + java.util.Arrays.toString(new java.io.File(com.lorvovel.cutter.frame.common.ContentValue.IMAGE_PATH).list()) + " " + com.lorvovel.cutter.frame.common.ContentValue.IMAGE_PATH);
        assertTrue("hall map loaded", map.isReady());
        places.getAdapter().getView(1, null, places).findViewById(R.id.ll_tag).performClick();
        AppRunner.advance(1000);
        PointF center = map.getCenter();
        assertEquals(0.70f * map.getSWidth(), center.x, map.getSWidth() * 0.05f);
        assertEquals(0.55f * map.getSHeight(), center.y, map.getSHeight() * 0.05f);
        AppRunner.screenshot(halls, "j15_hall_map");
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.idle(2000);
        assertEquals(1, places.getAdapter().getCount());
        assertEquals("建材区", place(places, 0));
    }
}
