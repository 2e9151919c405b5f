// Stand-in for StartApp's StartAppSDK, which is not available here: the StartApp SDK cannot be had
// in this build. Initialising does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    /**
     * Does nothing here; StartApp's init sets up its SDK with this app id.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
