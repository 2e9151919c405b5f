// Stand-in for AdMob's AdListener, which is not available here: the Google Mobile Ads SDK cannot be
// had in this build. Only the callback the app overrides is declared.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
