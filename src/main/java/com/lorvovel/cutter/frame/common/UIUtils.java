/*
 * Shared UI helpers. Toasts are built on the application context and moved onto the main thread
 * when called from elsewhere, and the progress-dialog factories only construct
 * CommonProgressDialog instances. Other helpers check whether a package is installed, encode a
 * Bitmap as PNG bytes, set five rating images from a numeric score, and pick an app-market package
 * name from the device brand. The rest check whether the app is in the background, play a pop-in
 * animation, and open the screen for a LinkEntity through SubPage.
 */
package com.lorvovel.cutter.frame.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.ui.PhoneApplication;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class UIUtils {
    /**
     * On the main looper the toast is shown at once. On any other thread, including one with no
     * Looper, where myLooper() is null, it is handed to
     * PhoneApplication.getInstance().runOnUiThread. It is centred and uses the application
     * context, so no Activity is needed.
     */
    public static void toastById(final int strId) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast toast = Toast.makeText(PhoneApplication.getInstance(), strId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            PhoneApplication.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(PhoneApplication.getInstance(), strId, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * Same threading rule as toastById, but takes text instead of a resource id; str is captured
     * as final so the posted Runnable can use it later.
     */
    public static void toastByText(final String str) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast toast = Toast.makeText(PhoneApplication.getInstance(), str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            PhoneApplication.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(PhoneApplication.getInstance(), str, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * These overloads only construct the dialog and pass their arguments through; none of them
     * calls show().
     */
    public static CommonProgressDialog createCommonProgress(Activity activity, int nStringResId) {
        return new CommonProgressDialog(activity, nStringResId);
    }

    public static CommonProgressDialog createCommonProgress(Activity activity, String msg) {
        return new CommonProgressDialog(activity, msg);
    }

    public static CommonProgressDialog createCommonProgress(Activity activity, int nStringResId, boolean sys) {
        return new CommonProgressDialog(activity, nStringResId, sys);
    }

    public static CommonProgressDialog createCommonProgress(Activity activity, String msg, boolean sys) {
        return new CommonProgressDialog(activity, msg, sys);
    }

    /**
     * A null or empty name returns false without querying. Otherwise getApplicationInfo either
     * succeeds (true) or throws NameNotFoundException (false). GET_UNINSTALLED_PACKAGES also
     * matches packages that were uninstalled but kept their data.
     */
    public static boolean checkPackage(Context context,String packageName){
        boolean flag = false;
        if( packageName != null && !"".equals(packageName)){
            try {
                PackageManager packageManager = context.getPackageManager();
                packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                flag = true;
            } catch (PackageManager.NameNotFoundException e ) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value of 100 has no effect. With
     * needRecycle set, the bitmap is recycled after compress has written its bytes, and the caller
     * must not draw it again. Closing a ByteArrayOutputStream does nothing, so the caught
     * exception is not expected.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if(needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Image n (1 to 5) shows icon_evaluate_selected when degree is at least 10n,
     * icon_evaluate_normal_1 when it is at least 10n−5, and icon_evaluate_normal otherwise. For
     * example, degree 27 gives images 1 and 2 selected, image 3 normal_1 (27 > 24), and images 4
     * and 5 normal. Zero or negative values leave all five normal.
     */
    public static void evaluateImageView(long degree,ImageView img1,ImageView img2,ImageView img3,ImageView img4,ImageView img5){
        if(degree>9){
            img1.setImageResource(R.drawable.icon_evaluate_selected);
        }else if(degree>4){
            img1.setImageResource(R.drawable.icon_evaluate_normal_1);
        }else{
            img1.setImageResource(R.drawable.icon_evaluate_normal);
        }
        if(degree>19){
            img2.setImageResource(R.drawable.icon_evaluate_selected);
        }else if(degree>14){
            img2.setImageResource(R.drawable.icon_evaluate_normal_1);
        }else{
            img2.setImageResource(R.drawable.icon_evaluate_normal);
        }
        if(degree>29){
            img3.setImageResource(R.drawable.icon_evaluate_selected);
        }else if(degree>24){
            img3.setImageResource(R.drawable.icon_evaluate_normal_1);
        }else{
            img3.setImageResource(R.drawable.icon_evaluate_normal);
        }
        if(degree>39){
            img4.setImageResource(R.drawable.icon_evaluate_selected);
        }else if(degree>34){
            img4.setImageResource(R.drawable.icon_evaluate_normal_1);
        }else{
            img4.setImageResource(R.drawable.icon_evaluate_normal);
        }
        if(degree>49){
            img5.setImageResource(R.drawable.icon_evaluate_selected);
        }else if(degree>44){
            img5.setImageResource(R.drawable.icon_evaluate_normal_1);
        }else{
            img5.setImageResource(R.drawable.icon_evaluate_normal);
        }
    }
    /**
     * The brand is lower-cased and checked by prefix in this order, so the first match wins. Only
     * "le" must match exactly, and an unlisted brand returns an empty string.
     */
    public static String getSystemAppMarketPacketName(){
        String systemAppMarketPacketName = "";
        String brand = Build.BRAND.toLowerCase();
        if(brand.startsWith("mi")){
            systemAppMarketPacketName = "com.xiaomi.market";
        }else if(brand.startsWith("meizu")){
            systemAppMarketPacketName = "com.meizu.mstore";
        }else if(brand.startsWith("oppo")){
            systemAppMarketPacketName = "com.oppo.market";
        }else if(brand.startsWith("vivo")){
            systemAppMarketPacketName = "com.bbk.appstore";
        }else if(brand.startsWith("huawei")){
            systemAppMarketPacketName = "com.huawei.appmarket";
        }else if(brand.startsWith("htc")){
            systemAppMarketPacketName = "com.htcmarket";
        }else if(brand.startsWith("zte")){
            systemAppMarketPacketName = "zte.com.market";
        }else if(brand.startsWith("coolpad")){
            systemAppMarketPacketName = "com.yulong.android.coolmart";
        }else if(brand.startsWith("lenovo")){
            systemAppMarketPacketName = "com.lenovo.leos.appstore";
        }else if(brand.startsWith("samsung")){
            systemAppMarketPacketName = "com.sec.android.app.samsungapps";
        }else if(brand.equals("le")){
            systemAppMarketPacketName = "com.letv.tvos.appstore";
        }else{
            systemAppMarketPacketName = "";
        }

        return systemAppMarketPacketName;
    }

    /**
     * 判断App是否退到后台
     */
    public static boolean isBackground(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // A locked screen with restricted input counts as background even when the app's process
        // is in the foreground.
        if(km.inKeyguardRestrictedInputMode()){
            return true;
        }else{
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            // Only the process whose name equals the package name decides the result: any
            // importance other than IMPORTANCE_FOREGROUND returns true.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        // If no running process matches the package name, the app is reported as in the
        // background.
        return true;
    }

    /**
     * Runs the three animators together for 500 ms. Alpha keyframes 0, 0, 1 keep the view
     * invisible for the first half and then fade it in, while both scales go 1 → 3 → 1. The view
     * is made VISIBLE after start, so it appears with alpha already at 0 and does not flash at
     * full size.
     */
    public static void stampAnimator(final View v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "alpha", 0f, 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 3f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animator2).with(animator3).with(animator1);
        animSet.setDuration(500);
        animSet.start();
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 根据链接打开结果页面
     * */
    public static void getResultIntentByLink(int type, Activity activity, LinkEntity link, long message_id){
        // A null intent only comes back for type 1 with an unknown or absent page. Then a progress
        // dialog with an upgrade message is created (with sys false) and nothing is started.
        Intent intent = SubPage.JumpPage(type,activity,link,message_id);
        if (intent==null){
            UIUtils.createCommonProgress(activity, "您的版本等待升级，请在升级后查看！", false);
            return;
        }
        activity.startActivity(intent);

    }
}
