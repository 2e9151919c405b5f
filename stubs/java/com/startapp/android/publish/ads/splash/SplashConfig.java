// Stand-in for StartApp's SplashConfig, which is not available here: the StartApp SDK cannot be had
// in this build. It only holds what the app sets; the stand-in splash shows nothing.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme {
        SKY
    }

    private Theme theme;
    private int logo;
    private String appName;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
