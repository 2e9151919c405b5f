/*
 * Lighter form of an app entry with only the name, logo, package and id. Gson binds it to the same
 * snake_case keys AppInfo uses, so a JSON object that also carries a description and points can
 * still be read into it, and Gson ignores the extra keys. All fields are mutable and unvalidated.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSummary {

    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("app_logo")
    @Expose
    private String appLogo;
    /**
     * Stored as a plain String with no format check.
     */
    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("app_id")
    @Expose
    private Integer appId;

    /**
     *
     * @return
     * The appName
     */
    public String getAppName() {
        return appName;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    /**
     *
     * @param appName
     * The app_name
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     *
     * @return
     * The appLogo
     */
    public String getAppLogo() {
        return appLogo;
    }

    /**
     *
     * @param appLogo
     * The app_logo
     */
    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    /**
     *
     * @return
     * The appId
     */
    public Integer getAppId() {
        return appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
