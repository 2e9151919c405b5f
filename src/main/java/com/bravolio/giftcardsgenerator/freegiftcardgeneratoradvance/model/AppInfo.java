/*
 * Holds one app entry as read from JSON by Gson. Each field is bound to a snake_case key by
 * @SerializedName, and @Expose marks all six fields for inclusion when Gson is built to honor that
 * annotation. Instances are plain mutable holders with no validation, so any key missing from the
 * JSON leaves its field null. AppListAdapter reads the name, description, points and logo from it
 * to fill a row.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("app_name")
    @Expose
    private String appName;
    /**
     * The logo value is handed unchanged to Glide's load in AppListAdapter, so it must be in a
     * form Glide accepts, such as a URL.
     */
    @SerializedName("app_logo")
    @Expose
    private String appLogo;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("app_desc")
    @Expose
    private String appDesc;
    /**
     * Points are kept as a String, so they are shown as received, and any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("app_point")
    @Expose
    private String appPoint;


    /**
     * Boxed Integer, so a missing app_id reads as null rather than 0, and unboxing it into an int
     * would throw.
     */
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

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppPoint(String appPoint) {
        this.appPoint = appPoint;
    }

    public String getAppPoint() {
        return appPoint;
    }
}
