package com.lorvovel.cutter.ui.fair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.ui.init.GuideActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.standin.server.BackEnd;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the fair tests share: the app's start, the fair panel, taps that open screens, dialogs on screen. */
final class FairSteps {
    private FairSteps() {
    }

    /** Signs {@code phone} in (if given), then starts the app from the launcher up to the main screen. */
    static MainActivity main(String phone) throws Exception {
        if (phone != null) AppRunner.login(phone);
        Activity next = AppRunner.launch();
        for (int i = 0; i < 10 && !(next instanceof MainActivity); i++) {
            AppRunner.advance(1600);
            Activity started = AppRunner.follow(next);
            if (started instanceof GuideActivity) {
                started.findViewById(R.id.tv_experience).performClick();
                AppRunner.idle(3000);
                started = AppRunner.follow(started);
            }
            next = started == null ? next : started;
        }
        AppRunner.idle(2500);
        return (MainActivity) next;
    }

    /** The fair panel as a signed-in user opens it: the my-account tab, then its fair row. */
    static FairActivity fair(MainActivity main) {
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(300);
        return (FairActivity) open(main, main.getSupportFragmentManager().findFragmentById(R.id.f_my).getView().findViewById(R.id.ll_fair), 1500);
    }

    /** Taps {@code view} on {@code from} and brings up the screen it starts, waiting {@code ms} for its replies. */
    static Activity open(Activity from, View view, long ms) {
        view.performClick();
        AppRunner.idle(500);
        Activity next = AppRunner.follow(from);
        assertNotNull("nothing opened", next);
        AppRunner.idle(ms);
        return next;
    }

    static Activity open(Activity from, int id, long ms) {
        return open(from, from.findViewById(id), ms);
    }

    /** A kjs:// link opened the way a push or a message does. */
    static Activity link(String page, long ms) {
        Intent intent = SubPage.JumpPage(RuntimeEnvironment.getApplication(), page);
        Activity next = AppRunner.start(intent.getComponent().getClassName(), intent);
        AppRunner.idle(ms);
        return next;
    }

    /** The user leaves {@code a} for another app (WeChat, the camera) and comes back. */
    static void back(Activity a) {
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(a);
        host.callActivityOnResume(a);
        AppRunner.idle(300);
    }

    /** The host has the WeChat app, as the share entries check. */
    static void wechat() {
        install("com.tencent.mm");
    }

    static void install(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The fair staff's scanner: reads the barcode an ImageView shows and reports it to the back-end; returns what the scanner displays. */
    static String scan(View view) throws Exception {
        ImageView code = (ImageView) view;
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        return BackEnd.scan(text);
    }

    /** The texts of the latest dialog still showing (empty when none). */
    static List<String> dialog() {
        List<String> texts = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    static View dialogView(int id) {
        return shown(0).findViewById(id);
    }

    /** The dialog {@code below} places under the latest one shown. */
    static Dialog shown(int below) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        return all.get(all.size() - 1 - below);
    }

    /** Taps row {@code row} of a list whose rows handle their own clicks. */
    static void tapRow(ListView list, int row) {
        list.getAdapter().getView(row, null, list).performClick();
        AppRunner.idle(300);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertOpened(Class<? extends Activity> expected, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    static View fragmentView(FragmentActivity a, int fragmentId) {
        return a.getSupportFragmentManager().findFragmentById(fragmentId).getView();
    }
}
