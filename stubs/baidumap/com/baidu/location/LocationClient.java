// Stand-in for the Baidu location SDK (not served): after start() it delivers a fix on the main thread, then one every scan span (>= 1000 ms) until stop(); the fix comes from the system properties standin.location.lat/lng/city/citycode (default 31.8206, 117.2272, 合肥市, 127: the seed city of the back-end stand-in).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            boolean address = option.needAddress;
            String city = System.getProperty("standin.location.city", "合肥市");
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("standin.location.lat", "31.8206")),
                    Double.parseDouble(System.getProperty("standin.location.lng", "117.2272")),
                    address ? city : null,
                    address ? System.getProperty("standin.location.citycode", "127") : null,
                    address ? "中国" + city : null);
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }
}
