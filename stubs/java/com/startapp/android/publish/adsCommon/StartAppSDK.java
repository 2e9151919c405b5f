// Stand-in for StartApp's StartAppSDK, which is not available here: the StartApp SDK cannot be had
// in this build. Initialising only keeps the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
