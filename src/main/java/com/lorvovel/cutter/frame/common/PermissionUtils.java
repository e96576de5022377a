package com.lorvovel.cutter.frame.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.lorvovel.cutter.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionUtils {
    //权限请求码
    public final static int REQUEST_CODE_MAIN = 201;
    public final static int REQUEST_CODE_LOCATION = 202;
    public final static int REQUEST_CODE_CAMERA = 212;
    public final static int REQUEST_CODE_READ_CONTACTS = 213;
    public final static int REQUEST_CODE_CALL_PHONE = 214;
    public final static int REQUEST_CODE_READ_SMS = 215;
    public final static int REQUEST_CODE_ACCESS_FINE_LOCATION = 216;
    public final static int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 217;
    public final static int REQUEST_CODE_READ_PHONE_STATE = 218;
    public final static int REQUEST_CODE_ALERT_WINDOW = 219;



    public final static int SDK_PERMISSION_REQUEST = 127;

    public static String TAG = "PermissionUtil";

    @AfterPermissionGranted(REQUEST_CODE_MAIN)
    public static boolean hasMainPermission(Activity activity, String[] perms) {
        String[] checkList = hasPermissions(activity, perms);
        String[] CheckListRes=checkList;
        if (CheckListRes.length > 0) {
            String para = checkList[0];
            String canNotPermission="";
            if(para.equals(CAMERA)){
                canNotPermission=activity.getString(R.string.camera_not_permission);
            }else if(para.equals(ACCESS_FINE_LOCATION)){
                canNotPermission=activity.getString(R.string.location_not_permission);
            }else if(para.equals(READ_EXTERNAL_STORAGE)||para.equals(WRITE_EXTERNAL_STORAGE)){
                canNotPermission=activity.getString(R.string.file_not_permission);
            }
            EasyPermissions.requestPermissions(activity, canNotPermission,
                    REQUEST_CODE_MAIN, CheckListRes);
            return false;
        }
        return true;
    }

    public static String[] hasPermissions(Context context, @NonNull  String... perms) {
        List<String> list = new ArrayList<>();
        String[] checkList;
        int permissionSDKInt = Build.VERSION.SDK_INT;
        if (permissionSDKInt < Build.VERSION_CODES.M) {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
        } else {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }

            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    list.add(perm);
                    Log.e("EasyPermissions", perm);
                }
            }
        }
        checkList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            checkList[i] = list.get(i);
        }
        return checkList;
    }


    /**
     * 定位权限请求
     */
    @AfterPermissionGranted(REQUEST_CODE_LOCATION)
    public static void requestLocationPermission(Activity activity ) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
            if (!EasyPermissions.hasPermissions(activity, perms)) {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.location_not_permission),
                        REQUEST_CODE_LOCATION, perms);
            }
    }

}
