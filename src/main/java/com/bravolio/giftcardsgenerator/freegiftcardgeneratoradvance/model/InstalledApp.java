package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

/**
 * One stored row of the applist table: its id, app name and package. Any field not set by a
 * constructor or setter stays null.
 */
public class InstalledApp {

    /**
     * All three fields are plain strings, id included. Nothing here checks or parses them.
     */
    String id;
    String appName;
    String packageName;

    /**
     * Leaves every field null; the setters fill them.
     */
    public InstalledApp() {
    }

    /**
     * Sets only the app name and package. id stays null until setId is called.
     */
    public InstalledApp(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public InstalledApp(String id, String appName, String packageName) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
