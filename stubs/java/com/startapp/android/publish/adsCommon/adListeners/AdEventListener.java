// Stand-in for StartApp's AdEventListener, which is not available here: the StartApp SDK cannot be
// had in this build.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
