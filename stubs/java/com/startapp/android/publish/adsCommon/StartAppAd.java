// Stand-in for StartApp's StartAppAd, which is not available here: the StartApp SDK cannot be had
// in this build. A load always succeeds, reported later on the main looper; showing a loaded
// rewarded video plays it through, reporting onVideoCompleted later on the main looper. The splash
// shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoListener videoListener;
    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Never reports onFailedToReceiveAd here, unlike StartApp, whose loads can fail.
     */
    public void loadAd(final AdMode mode, final AdEventListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadedMode = mode;
                if (listener != null) {
                    listener.onReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    /**
     * Shows nothing here; it only reports the video as completed.
     */
    public void showAd() {
        AdMode mode = loadedMode;
        loadedMode = null;
        if (mode != AdMode.REWARDED_VIDEO) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            }
        });
    }
}
