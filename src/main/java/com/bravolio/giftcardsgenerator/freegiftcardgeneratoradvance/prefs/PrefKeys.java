package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs;

/**
 * Preference file name, keys and point constants. Points are kept as strings under KEY_EARN_POINT
 * and KEY_LAST_POINT, so readers must parse them back to int.
 */
public class PrefKeys {
    public static String PREF_NAME = "mypref";
    public static String KEY_APP_INSTALLED = "AppIsInstalled";
    public static String KEY_EARN_POINT = "EarnPoint";
    public static String KEY_LAST_POINT = "LastPoint";
    public static String KEY_LAST_PACKAGE = "last_package";

    public static int POINT_GOAL = 900;
    public static int POINT_STEP = 10;

    public static int POINT_MIN = 40;
    public static int POINT_MAX = 70;

    public static String CARD_TYPE_KEY = "CardType";
    public static String COIN_TYPE = "Coin";
    public static String DOLLAR_TYPE = "Dollar";

    public static String LUCKY_COUNT_KEY = "LuckyCount";
    public static int DEFAULT_COUNT = 1;
    public static String DATA_KEY = "Data";
    public static String HOURS_UNIT = "HOURS";
    public static String MINUTES_UNIT = "MINUTES";
    public static String MINUTES_UNIT_DEFAULT = "MINUTES";

    public static String PARAM_KEY = "PARAM";
    public static String SERVICE_RUNNING_KEY = "isServiceRunning";

    public static String EMAIL_KEY = "EMAIL";
}
