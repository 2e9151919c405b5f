// Stand-in for AdMob's RewardedVideoAd, which is not available here: the Google Mobile Ads SDK
// cannot be had in this build. Instances come from MobileAds.getRewardedVideoAdInstance.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void loadAd(String adUnitId, AdRequest request);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();

    void resume();

    void destroy();
}
