// Stand-in for StartApp's SplashConfig, which is not available here: the StartApp SDK cannot be had
// in this build. Its setters only chain; the stand-in splash shows nothing.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme {
        SKY
    }

    /**
     * These setters ignore their arguments; StartApp's use them to style its splash screen.
     */
    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
