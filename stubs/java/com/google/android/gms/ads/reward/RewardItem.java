// Stand-in for AdMob's RewardItem, which is not available here: the Google Mobile Ads SDK cannot be
// had in this build. The app only receives it and reads nothing from it, so it has no members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
