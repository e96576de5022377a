package com.lorvovel.cutter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.ui.login.LoginActivity;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Runs the app as its host would: the launcher intent, granted permissions, the main looper idled, started intents followed. */
public final class AppRunner {
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS};

    private static Application lastApplication;

    private AppRunner() {
    }

    /** Each test is a fresh install in a new process: the app's in-process cache of its settings starts empty. */
    private static void newProcessIfNewApplication() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != lastApplication) {
            lastApplication = app;
            // the app's own signature permission, which the host grants at install
            shadowOf(app).grantPermissions("com.lorvovel.cutter.permission.BROADCAST");
            com.id10000.marketing.frame.jni.callback.LiblksjniCallBack.jniCallBack = null;
            try {
                java.lang.reflect.Field cache = com.lorvovel.cutter.frame.common.ValueUtils.class.getDeclaredField("valueMap");
                cache.setAccessible(true);
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        return start(info.activityInfo.name, launch);
    }

    public static Activity start(String className, Intent intent) {
        newProcessIfNewApplication();
        try {
            Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle(200);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the app's SMS sign-in: LoginActivity asks for a code, the code is read from the back-end's outbox. */
    public static void login(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = (LoginActivity) start(LoginActivity.class.getName(), new Intent(app, LoginActivity.class));
        LoginUdp.getInstance().sendSmsCode(phone, login);
        idle(1000);
        LoginUdp.getInstance().login(phone, smsCode(phone), login);
        idle(1500);
    }

    /** The last SMS code the back-end stand-in sent to {@code phone}. */
    public static String smsCode(String phone) throws Exception {
        String outbox = System.getProperty("standin.server.outbox", System.getProperty("java.io.tmpdir") + "/standin-sms-outbox.txt");
        String code = null;
        for (String line : Files.readAllLines(Paths.get(outbox), StandardCharsets.UTF_8)) {
            if (line.startsWith(phone + " ")) {
                code = line.substring(phone.length() + 1).trim();
            }
        }
        return code;
    }

    /** Follows the next Activity that {@code from} started, if any, or returns null. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : start(next.getComponent().getClassName(), next);
    }

    /** Lets the main looper and the app's background threads (network stand-in, executors) run for about {@code ms}. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Moves the main looper's clock forward, running what comes due (delays such as the splash screen's 1.5 s). */
    public static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle(100);
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
