// Stand-in for AdMob's MobileAds entry point, which is not available here: the Google Mobile Ads SDK
// cannot be had in this build. The rewarded video it hands out loads later on the main looper (with
// no connected network the load fails, network error 2) and, when shown, plays through: opened,
// started, rewarded, closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // This stub returns a new object on each call, while the Google Mobile Ads SDK documents
        // this method as returning a singleton.
        return new StandInRewardedVideoAd(context.getApplicationContext());
    }

    private static final class StandInRewardedVideoAd implements RewardedVideoAd {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Context context;
        private RewardedVideoAdListener listener;
        private boolean loaded;

        StandInRewardedVideoAd(Context context) {
            this.context = context;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            final boolean online = network != null && network.isConnected();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = online;
                    if (listener == null) {
                        return;
                    }
                    if (online) {
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(2);
                    }
                }
            });
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    // This stub's reward item carries no type or amount, unlike the SDK's, whose
                    // getType and getAmount give the reward.
                    listener.onRewarded(new RewardItem() {
                    });
                    listener.onRewardedVideoAdClosed();
                }
            });
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }
}
