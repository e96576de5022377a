// Stand-in for the LRVolume library (not served): attaches a volume indicator to an Activity.
package com.nys.volume.core;

import android.app.Activity;

public class LRVolumeAdjustManager {
    public static LRVolumeHelper registerActivity(Activity activity) {
        return new LRVolumeHelper(activity);
    }
}
