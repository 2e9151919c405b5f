/*
 * Holds the preference file name, the keys saved under it, and fixed numbers for points, wheel,
 * timer and reward rules. None of the fields are final, so an assignment at runtime changes them
 * for the whole process.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs;

public class PrefKeys {
    public static String PREF_NAME = "mypref";
    /**
     * The receivers store this flag as the strings "true" and "false", not as a boolean.
     */
    public static String KEY_APP_INSTALLED = "AppIsInstalled";
    public static String KEY_EARN_POINT = "EarnPoint";
    public static String KEY_LAST_POINT = "LastPoint";
    /**
     * The alarm receiver clears this to "", and the install receiver compares incoming package
     * names to it, ignoring case.
     */
    public static String KEY_LAST_PACKAGE = "last_package";

    public static int POINT_GOAL = 900;
    public static int POINT_STEP = 10;

    public static int POINT_MIN = 40;
    public static int POINT_MAX = 70;

    public static String KEY_CARD_TYPE = "CardType";
    public static String KEY_COINS = "Coin";
    public static String KEY_DOLLARS = "Dollar";

    public static String KEY_TRY_COUNT = "LuckyCount";
    public static String KEY_WHEEL_DISABLED = "LuckyWheelDisabled";
    public static String KEY_LAST_TIME = "LuckyWheelTime";
    public static int DEFAULT_COUNT = 1;
    public static String DATA_KEY = "Data";
    public static String HOURS_UNIT = "HOURS";
    public static String MINUTES_UNIT = "MINUTES";
    public static String MINUTES_UNIT_DEFAULT = "MINUTES";

    public static String KEY_CATEGORY = "PARAM";
    public static String SERVICE_RUNNING_KEY = "isServiceRunning";

    public static String KEY_EMAIL = "EMAIL";

    public static String KEY_TIMER_SECONDS = "TimerSeconds";
    public static String KEY_TIMER_MINUTES = "TimerMinutes";
    public static String KEY_TIMER_MILLIS = "TimerMillis";
    // The wheel stays locked for one hour after its third spin, in milliseconds.
    public static long TIMER_DURATION = 60 * 60 * 1000;

    public static int VIDEO_POINTS = 50;
    /**
     * Both are computed once, at class initialisation, as 100 and 150; changing VIDEO_POINTS later
     * leaves them unchanged.
     */
    public static int VIDEO_2X_POINTS = 2 * VIDEO_POINTS;
    public static int VIDEO_3X_POINTS = 3 * VIDEO_POINTS;

    // Seconds an offer's install stays pending before the reward alarm clears it.
    public static int REWARD_DELAY_SECONDS = 600;

    // The offers endpoint; the category is appended to it.
    public static String OFFERS_URL = "https://offers.example/apis/offers.php?action=";
}
