// Stand-in for the RxPermissions 2 library (not served): asks the Activity for permissions through a headless fragment and emits the combined Permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager manager;

    public RxPermissions(FragmentActivity activity) {
        manager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        manager = fragment.getChildFragmentManager();
    }

    /**
     * Unlike the library, which asks only once the Observable is subscribed, this asks at the call
     * and returns a PublishSubject, so the subscriber must attach before the answer arrives.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        Asker asker = (Asker) manager.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new Asker();
            manager.beginTransaction().add(asker, TAG).commitNow();
        }
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(asker.getActivity(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(new Permission(TextUtils.join(", ", permissions), true, false));
        asker.subject = PublishSubject.create();
        asker.requestPermissions(permissions, 42);
        return asker.subject;
    }

    public static class Asker extends Fragment {
        PublishSubject<Permission> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (subject == null) return;
            boolean granted = grantResults.length > 0, rationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            PublishSubject<Permission> s = subject;
            subject = null;
            s.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
            s.onComplete();
        }
    }
}
