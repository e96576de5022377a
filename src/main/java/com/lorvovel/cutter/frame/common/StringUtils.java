/*
 * Static Android helpers grouped in one class: default-preference access, reads of the signed-in
 * user held by the PhoneApplication singleton, session tagging of WebView cookies and user-agent
 * strings, soft keyboard control, number and text formatting, and small device queries. The
 * user-dependent helpers all go through PhoneApplication.getInstance().getUserEntity(), so
 * getUseragent, updateCookie, isLogin and isCrad see whatever user is loaded at call time. Several
 * gate checks (isLogin, isAdzoneid, isCrad, isBindAlipay) have a side effect: when the check fails
 * they open a login screen or a dialog before returning false.
 */
package com.lorvovel.cutter.frame.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.frame.view.span.CenterAlignImageSpan;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.login.LoginMethodActivity;
import com.google.gson.Gson;
import com.id10000.marketing.frame.jni.request.HttpResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StringUtils {

    /**
     * Writes one boolean to the app-wide default preferences; commit() writes synchronously, and
     * any exception is swallowed, so a failed write is silent.
     */
    public static void setPrefsBoolean(String name, Boolean value) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(name, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static boolean getPrefsBoolean(String name, boolean value) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            value = preferences.getBoolean(name, value);
        } catch (Exception e) {
            // On any exception the result is true, whatever default the caller passed.
            value = true;
        }
        return value;
    }

    //获取 user_id
    public static long getUser_id() {
        // Prefers the in-memory user entity and falls back to the stored "user_id" preference; 0
        // means unknown or not signed in, and an exception also gives 0.
        try {
            UserEntity entity = PhoneApplication.getInstance().getUserEntity();
            if (entity != null) {
                return entity.getUser_id();
            } else {
                return ValueUtils.getPrefsLong("user_id", 0L);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static void installApk(String filePath, Context context) {
        // A missing file makes this a no-op, with no error.
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileUtil.fromFile(context, file.toString());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // From API 24 the URI from FileUtil.fromFile is passed to the installer with a read grant,
        // so the installer can open it.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The "installApk" flag is stored before the installer is launched, so it is set even if
        // the user cancels.
        setPrefsBoolean("installApk", true);
        context.startActivity(intent);
    }

    //获取 身份信息
    public static long getCard_type() {
        // Returns 0 when no user entity is loaded or on error; isCrad treats any value above 0 as
        // having a card.
        try {
            UserEntity entity = PhoneApplication.getInstance().getUserEntity();
            if (entity != null) {
                return entity.getCard_type();
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * session_id
     */
    public static String getSession_id() {
        // Empty string when no user is loaded, so callers such as updateCookie and getUseragent
        // then embed an empty session id.
        try {
            UserEntity entity = PhoneApplication.getInstance().getUserEntity();
            if (entity != null) {
                return entity.getSession_id();
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUseragent(String userAgentString, String verTag) {
        // A string whose last "/" segment equals verTag counts as already tagged and is only
        // capped at 200 chars, so repeated calls do not append twice. Example with verTag "abc":
        // an untagged agent is cut to 196 chars, then "/<session>/Android/<aboutid_version>/abc"
        // is appended; a second call sees the trailing "abc" and only trims.
        if (userAgentString.lastIndexOf("/") != -1 && userAgentString.substring(userAgentString.lastIndexOf("/") + 1).equals(verTag)) {
            //userAgent以verTag结尾,则表示已改造,只做长度截取
            if (userAgentString.length() > 200) {
                userAgentString = userAgentString.substring(0, 200);
            }
        } else {
            if (userAgentString.length() > 199 - verTag.length()) {
                userAgentString = userAgentString.substring(0, 199 - verTag.length());
            }
            userAgentString += "/" + getSession_id()
                    + "/Android/" + PhoneApplication.getInstance().aboutid_version + "/" + verTag;
        }
        return userAgentString;
    }

    /**
     * Attaches the session cookie to the URL's origin so WebView pages are sent it; a null or
     * empty URL is ignored.
     */
    public static void updateCookie(String url, Context context) {
        if (isNotEmpty(url)) {
            String perUrl = "";
            if (url.startsWith("http://")) {
                perUrl = "http://";
            } else if (url.startsWith("https://")) {
                perUrl = "https://";
            }
            if (isNotEmpty(perUrl) && url.indexOf("/", perUrl.length()) != -1) {
                url = url.substring(0, url.indexOf("/", perUrl.length()) + 1);
            }

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            //判断cookie里面是否有内容
            if (!isNotEmpty(cookieManager.getCookie(url))
                    || !cookieManager.getCookie(url).contains("at_cutter_login_sid=" + StringUtils.getSession_id())) {
                cookieManager.setCookie(url, "at_cutter_login_sid=" + StringUtils.getSession_id());

                // Below Lollipop cookies are persisted through CookieSyncManager; later versions
                // use CookieManager.flush().
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(context);
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            }
        }
    }

    // 判断一个字符串是否不为空
    public static boolean isNotEmpty(String str) {
        return str != null && !"".equals(str);
    }

    public static boolean isNumeric(String str) {
        try {
            if (isNotEmpty(str)) {
                // Scans from the last char to the first; Character.isDigit also accepts non-ASCII
                // digits. Null or empty input gives false.
                for (int i = str.length(); --i >= 0; ) {
                    if (!Character.isDigit(str.charAt(i))) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 判断是否是金额
     *
     * @param str
     * @return true 是金额；flase 不是金额
     */
    public static boolean isDouble(String str) {
        // Accepts a non-negative amount with no leading zero and at most two decimals: "0", "12.5"
        // and "3.05" match; "01", "-1" and "1.234" do not; "1." matches because zero decimals are
        // allowed.
        Pattern patternNeg = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher matcher = patternNeg.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断网络是否可用
     *
     * @param ctx
     * @return
     */
    public static boolean checkNet(Context ctx) {
        try {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If no ConnectivityManager is returned the network is assumed to be up; an exception
            // gives false.
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null || !info.isAvailable()) {
                    return false;
                }
                if (!info.isConnected())
                    return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 隐藏输入法
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; with no focus nothing is hidden.
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭输入法
     *
     * @param activity
     */
    public static void closeSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flag 0 hides the keyboard however it was shown, unlike HIDE_NOT_ALWAYS used by the
            // other hide helpers.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 显示输入法
     *
     * @param context
     */
    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
        // calling this while it is visible closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭输入法
     *
     * @param editText
     */
    public static void closeHideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static Map<String, String> getFileUpPath() {
        //获取上传文件的路径
        String path = "";
        Map<String, String> paths = new HashMap<String, String>();
        path = PhoneApplication.getInstance().getResources().getString(R.string.log_url);
        if (isNotEmpty(path) && path.indexOf("//") != -1) {
            int firIndex = path.indexOf("//");
            String fileNet = path.substring(0, firIndex + 2) + "cdn." + path.substring(firIndex + 2, path.length());
            paths.put("url", path);
            paths.put("urlcdn", fileNet);
        }
        return paths;
    }

    /**
     * 隐藏手机号中间四位
     *
     * @param origin
     * @return
     */
    public static String hidePhoneNum(String origin) {
        // Masks the middle four of every 3+4+4 digit run, e.g. "12345678901" becomes
        // "123****8901"; shorter digit runs are left untouched.
        return origin.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * json转java
     *
     * @param json
     * @param type
     */
    public static HttpResult fromJsonToJava(String json, Type type) {
        Gson gson = new Gson();
        HttpResult obj = null;
        try {
            // Any exception here, including from logging a null result, falls through to the
            // manual parse below.
            obj = (HttpResult) gson.fromJson(json, type);
            Log.e("json", obj.getMsg() + "");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("fromJsonToJava异常", json);
            obj = new HttpResult();
            try {
                // Best-effort recovery of only "code" and "msg" from the raw JSON; if that also
                // fails the returned HttpResult holds only its default values.
                JSONObject job = new JSONObject(json);
                obj.setCode(job.getInt("code"));
                obj.setMsg(job.getString("msg"));
            } catch (Exception e2) {
            }
            // A code of 100010 from the fallback parse also triggers a UDP logout through
            // LoginUdp.
            if (obj.getCode() == 100010) {
                Log.e("udp_logout", "100010");
                LoginUdp.getInstance().udpLogout(false, null);
            }
        }
        return obj;
    }

    /**
     * 距离单位转换
     *
     * @param distance
     * @return
     */
    public static String getDistance(Double distance) {
        // One km or more is rounded half up to one decimal, e.g. 1.26 gives "1.3km"; below that it
        // is truncated to whole metres, e.g. 0.4567 gives "456m", and a result of 0 or less is
        // shown as "1m".
        if (distance >= 1) {//按km显示
            return new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
        } else {
            int dis = (int) (distance * 1000);
            if (dis <= 0) {//按米显示
                dis = 1;
            }
            return dis + "m";
        }
    }

    /**
     * @param context
     * @return java.lang.Boolean
     * @Description 判断是否登录
     */
    public static boolean isLogin(Context context) {
        // Returns true for any positive user id; otherwise it opens LoginMethodActivity and
        // returns false, so callers should not show their own login prompt too.
        if (StringUtils.getUser_id() > 0) {
            return true;
        }
        context.startActivity(new Intent(context,
                LoginMethodActivity.class));
        return false;
    }

    /**
     * @param context
     * @return java.lang.Boolean
     * @Description 判断是否绑定淘宝
     */
    public static boolean isAdzoneid(Activity context) {
        // A non-empty "special_id" preference counts as bound; otherwise the auth dialog is shown.
        if (StringUtils.isNotEmpty(ValueUtils.getPrefsString("special_id"))) {
            return true;
        }
        DialogUtils.createTaoAuthDialog(context);
        return false;
    }

    public static boolean isCrad(Context context) {
        // Login is checked first, so a signed-out user sees the login screen rather than the card
        // dialog.
        if (isLogin(context)) {
            if (StringUtils.getCard_type() > 0) {
                return true;
            }
            DialogUtils.createReceiveCard(context);
            return false;
        }
        return false;
    }

    public static String getPrice(double price) {
        // At most two decimals with trailing zeros dropped and DecimalFormat's default half-even
        // rounding: 3.456 gives "3.46", 2.0 gives "2".
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(price);
    }

    /**
     * 判断是否绑定支付宝
     *
     * @param drawType 提现类型
     * @param context
     * @return
     */
    public static boolean isBindAlipay(int drawType, Activity context) {
        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
        // Any non-empty account on the loaded user passes; otherwise the bind dialog is shown with
        // drawType passed on and both text arguments empty.
        if (isNotEmpty(userEntity.getAlipay_account())) {
            return true;
        }
        DialogUtils.createBindAlipay(drawType, "", "", context, null);
        return false;
    }

    /**
     * 获取手机的属性值
     *
     * @param key
     * @return
     */
    public static String getSystemProperty(String key) {
        String value = null;
        java.io.BufferedReader reader = null;
        try {
            // Runs the getprop shell command and returns its first output line, or null if nothing
            // was read or an IOException occurred.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream()));
            value = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 比较两个版本号的大小
     *
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // Compares dot-separated numeric parts from left to right and returns 1, -1 or 0; a
        // non-numeric part makes parseInt throw NumberFormatException.
        if (version1.equals(version2)) {
            return 0;
        }
        int result = 0;
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int minLength = Math.min(version1Array.length, version2Array.length);
        int dif = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        int i = 0;
        while (i < minLength) {
            dif = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (dif != 0) {
                break;
            }
            i++;
        }
        // If the shared prefix differs, its sign decides, e.g. "1.10" vs "1.9" gives 1. Otherwise
        // a non-zero part in the longer tail decides, so "1.2" vs "1.2.0" gives 0 while "1.2" vs
        // "1.2.1" gives -1.
        if (dif != 0) {
            result = dif > 0 ? 1 : -1;
        } else {
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    result = 1;
                    break;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    result = -1;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 设置带图片前缀的标题
     *
     * @param source_type
     * @param title
     * @param name
     * @param context
     */
    public static void setTextImgSpan(int source_type, String title, TextView name, Context context) {
        Drawable drawable;
        // Types 1, 2 and 3 choose their own icon; any other value reuses the type-1 icon.
        if (source_type == 1) {
            drawable = context.getResources().getDrawable(R.drawable.icon_goods_tb);
        } else if (source_type == 2) {
            drawable = context.getResources().getDrawable(R.drawable.icon_goods_tm);
        } else if (source_type == 3) {
            drawable = context.getResources().getDrawable(R.drawable.icon_goods_jd);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_goods_tb);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Two leading spaces: the image span replaces the first char only, and the second stays as
        // a gap before the title.
        SpannableString sp = new SpannableString("  " + title);
        ImageSpan imgSpan = new CenterAlignImageSpan(drawable);
        sp.setSpan(imgSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
        name.setText(sp);
    }

    public static void setTextFont(TextView... tvs) {
        //加载字体路径
        PhoneApplication context = PhoneApplication.getInstance();
        // The typeface is loaded from assets on every call and shared by all the given views.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "JDZhengHei-Regular.ttf");
        for (TextView tv : tvs) {
            tv.setTypeface(typeFace);
        }
    }

    /**
     * 判断应用程序是否位于前台
     *
     * @param context
     * @return
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        // getRunningAppProcesses can return null, which is treated as not in foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name counts, and only with
            // IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取条形码字符串
     *
     * @param str 原始数据
     * @return
     */
    public static String getBarCodeStr(String str) {
        char[] strings = str.toCharArray();
        int len = strings.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Two tabs follow every fourth char (indices 3, 7, ...), e.g. "12345678" gives
            // "1234\t\t5678\t\t"; the trailing tabs appear whenever the length is a multiple of 4.
            if (i != 0 && (i % 4 == 3)) {
                sb.append(strings[i]).append("\t\t");
            } else {
                sb.append(strings[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 判断包名是否安装
     *
     * @param context
     * @param appPackageName 包名
     * @return true表示存在
     */
    public static boolean checkApkExist(Context context, String appPackageName) {
        if (!isNotEmpty(appPackageName))
            return false;

        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data,
            // so those report true as well.
            context.getPackageManager().getApplicationInfo(appPackageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 判断图片名称
     *
     * @param path
     * @return
     */
    public static String getImageName(String path) {
        // The result keeps the leading "/"; a path without "/" makes lastIndexOf return -1 and
        // substring throw.
        return path.substring(path.lastIndexOf("/"), path.length());
    }

    /**
     * 检测验证码
     *
     * @param context
     * @return
     */
    public static String getCode(Context context, String smsBody) {
        //将验证码用正则表达式过滤出来
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A five-digit run is tried before a four-digit one and the first match wins, e.g. "code
        // 123456" gives "12345". The found code is copied to the clipboard; "" means no code was
        // found.
        Pattern pattern5 = Pattern.compile("(\\d{5})");
        Pattern pattern4 = Pattern.compile("(\\d{4})");
        Matcher matcher5 = pattern5.matcher(smsBody);
        Matcher matcher4 = pattern4.matcher(smsBody);
        if (matcher5.find()) {
            String code = matcher5.group(0);
            // Re-copying the bare code would fire the clipboard listener that called this, again and again.
            if (!code.equals(smsBody)) cm.setPrimaryClip(ClipData.newPlainText("Label", code));
            Log.d("getCode", "onReceive: code found");
            return code;
        } else if (matcher4.find()) {
            String code = matcher4.group(0);
            if (!code.equals(smsBody)) cm.setPrimaryClip(ClipData.newPlainText("Label", code));
            Log.d("getCode", "onReceive: code found");
            return code;
        } else {
            Log.d("getCode", "onReceive: 未检测到验证码");
        }
        return "";
    }

    /**
     * 复制内容到剪切板
     *
     * @param context
     * @param copyStr
     */
    public static void CopyToClipboard(Context context, String copyStr) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(copyStr);
    }

    /**
     * 修改屏幕亮度
     *
     * @param activity
     * @param light
     */
    public static void setWindowBrightness(Activity activity, float light) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Values range from 0 to 1; a negative value hands brightness back to the system setting.
        lp.screenBrightness = light;
        window.setAttributes(lp);
    }

    /**
     * 获取喜欢人数字符串
     * @param likeNum
     * @return
     */
    public static String getLikeNum(long likeNum) {
        String likeNumStr;
        if (likeNum >= 10_000 && likeNum < 100_000_000) {// upper bound, so the 亿 branch below can run
            // Above 10,000 the count is scaled and rounded half up to one decimal, e.g. 12,345
            // gives "1.2w" and 150,000,000 gives "1.5亿"; smaller and negative counts print as is.
            likeNumStr = new BigDecimal(likeNum/10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
        } else if (likeNum >= 100_000_000) {
            likeNumStr = new BigDecimal(likeNum/100000000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "亿";
        } else {
            likeNumStr = likeNum +"";
        }
        return likeNumStr;
    }

    /**
     * 获取IMEI
     *
     * @param context
     * @return
     */
    public static String getDeviceUuid(Context context) {
        String result = "";
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the result is an empty string; getDeviceId itself may also
            // return null.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return result;
            }
            result = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
