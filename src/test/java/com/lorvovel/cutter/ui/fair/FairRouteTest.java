/*
 * Exercises the route guide fragments and the hall map screen, checking both texts and drawn
 * pixels. Fragment views are found with FairSteps.fragmentView, and navigation intents are read
 * back with shadowOf. The map views load and move only when drawn, so frames keeps drawing the
 * screen while the looper idles. The pixel checks draw a view into a bitmap and look for a known
 * color.
 */
package com.lorvovel.cutter.ui.fair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

/** The route guide (driving, buses, metro, parking on the map stand-in) and the hall maps. */
@RunWith(RobolectricTestRunner.class)
public class FairRouteTest {

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    private static String place(GridView places, int row) {
        // Builds a new cell from the adapter for the row, not a laid-out child, so rows that are
        // not on screen can be read too.
        return text(places.getAdapter().getView(row, null, places), R.id.tv_tag);
    }

    /** The screen drawn frame by frame for about {@code ms}: the map view decodes its image and runs its zoom when drawn. */
    private static void frames(Activity a, long ms) throws Exception {
        // A wall-clock loop in which each pass draws through a screenshot and then idles 50 ms, so
        // 2000 ms gives about 40 frames.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            AppRunner.screenshot(a, "hall_map");
            AppRunner.idle(50);
        }
    }

    @Test
    public void routeGuideShowsDrivingBusesMetroAndParking() throws Exception {
        FragmentActivity road = (FragmentActivity) FairSteps.open(FairSteps.fair(FairSteps.main("13915000601")), R.id.rl_route, 2500);
        View drive = FairSteps.fragmentView(road, R.id.f_road);
        assertEquals("合肥滨湖国际会展中心", text(drive, R.id.tv_addr));
        assertEquals("距您11.9km", text(drive, R.id.tv_distance));
        drive.findViewById(R.id.tv_navigation).performClick();
        // With no map app installed, navigation shows a message instead of the app choice dialog.
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("您没有（高德、百度、腾讯）地图软件，请去下载"));

        road.findViewById(R.id.ll_bus).performClick();
        AppRunner.idle(300);
        View bus = FairSteps.fragmentView(road, R.id.f_bus);
        assertEquals("政务区天鹅湖东门", text(bus, R.id.tv_addr));
        assertEquals(View.GONE, bus.findViewById(R.id.ll_request).getVisibility());
        AppRunner.screenshot(road, "route_bus");
        bus.findViewById(R.id.tv_time).performClick();
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("政务区专线"));
        bus.findViewById(R.id.ll_phone).performClick();
        // The phone entry starts ACTION_DIAL with a tel: Uri, which only opens the dialer and
        // needs no call permission.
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
        // Installing the map package makes the navigation dialog offer it; rl_gd then starts an
        // intent for that package, with the spot name in the dname query parameter.
        FairSteps.install("com.autonavi.minimap");
        park.findViewById(R.id.tv_navigation).performClick();
        FairSteps.dialogView(R.id.rl_gd).performClick();
        Intent amap = shadowOf(road).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals("会展中心P1停车场", amap.getData().getQueryParameter("dname"));
    }

    @Test
    public void parkingWorksForAFairWithoutALocation() throws Exception {
        // An empty custom_location, restored in finally to the value the other tests rely on.
        BackEnd.set("fair", "custom_location", "");
        try {
            FragmentActivity road = (FragmentActivity) FairSteps.open(FairSteps.fair(FairSteps.main("13915000602")), R.id.rl_route, 2500);
            road.findViewById(R.id.ll_park).performClick();
            AppRunner.idle(300);
            View park = FairSteps.fragmentView(road, R.id.f_park);
            assertEquals("会展中心P1停车场", text(park, R.id.tv_title));
            // the map is framed on the spots: the selected spot's marker is drawn
            View map = park.findViewById(R.id.mapview);
            // Draws the map view into its own bitmap and scans every pixel for the selected
            // marker's color, taken at (12, 12) of its drawable; any exact match passes.
            Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
            map.draw(new Canvas(drawn));
            int marker = BitmapFactory.decodeResource(road.getResources(), R.drawable.icon_route_parking_pressed).getPixel(12, 12);
            int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
            drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
            assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == marker));
            AppRunner.screenshot(road, "route_park_nolocation");
        } finally {
            BackEnd.set("fair", "custom_location", "117.2935,31.7300");
        }
    }

    @Test
    public void hallMapPinsAPlaceAndSwitchesHalls() throws Exception {
        Activity halls = FairSteps.open(FairSteps.fair(FairSteps.main("13915000701")), R.id.rl_display_area, 3000);
        RecyclerView tags = halls.findViewById(R.id.recyclerView_tag);
        GridView places = halls.findViewById(R.id.gridView_place);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("床垫区", place(places, 1));
        PinView map = halls.findViewById(R.id.iv_exhibition);
        frames(halls, 2000);
        // Checked only after the frames, because the image decodes during draws.
        assertTrue("hall map loaded", map.isReady());
        places.getAdapter().getView(1, null, places).findViewById(R.id.ll_tag).performClick();
        frames(halls, 1200);
        // the pin's red head stands above the place (0.70, 0.55 of the hall map)
        PointF at = map.sourceToViewCoord(0.70f * map.getSWidth(), 0.55f * map.getSHeight());
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        // r is 10 dp in pixels, and the red head is checked 2.3 r above the place point; at
        // density 1 that is 23 px above.
        float r = 10 * halls.getResources().getDisplayMetrics().density;
        assertEquals(0xFFFF4A4A, drawn.getPixel((int) at.x, (int) (at.y - 2.3f * r)));
        AppRunner.screenshot(halls, "hall_map");
        // Choosing the second hall tag swaps the place grid to that hall's single place.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.idle(2000);
        assertEquals(1, places.getAdapter().getCount());
        assertEquals("建材区", place(places, 0));
    }
}
