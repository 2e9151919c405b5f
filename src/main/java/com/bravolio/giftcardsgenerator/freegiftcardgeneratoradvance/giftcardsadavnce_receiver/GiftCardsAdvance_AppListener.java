/*
 * Reads the package name from the broadcast's data URI, looks up its label and stores both in the
 * app list table. Only a match with the saved package goes on to set the installed flag, post a
 * notification and update the stored points. The notification reads KEY_LAST_POINT before the new
 * total is saved.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.GiftCardsAdvance_MainActivity;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.R;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.database.AppListDatabase;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

/**
 * Handles a package broadcast whose data URI carries the package name. It records every app and,
 * when the package matches KEY_LAST_PACKAGE, flags the install as done and adds KEY_LAST_POINT to
 * KEY_EARN_POINT.
 */
public class GiftCardsAdvance_AppListener extends BroadcastReceiver {

    /**
     * Returns "" when the package manager does not know the name; the lookup error is only
     * printed.
     */
    private String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String appName = (String) (info != null ? packageManager.getApplicationLabel(info) : "");
        return appName;
    }

    public void showEarnNotification(Context context) {
        PendingIntent contentIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent that opens the main
        // activity.
        contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, GiftCardsAdvance_MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        // The text shows the stored last point value, for example "You have earn +50 point";
        // auto-cancel removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(bm)
                .setContentTitle("Earn Point")
                .setContentText("You have earn +" + PrefsHelper.getPref(context, PrefKeys.KEY_LAST_POINT, "") + " point")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // The notification is posted with the fixed id 0, so a newer one replaces the previous.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The first value is the delay before vibrating: wait 1000 ms, then vibrate 1000 ms.
        long[] pattern = {1000, 1000};
        builder.setVibrate(pattern);


        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The scheme-specific part of a package: URI is the bare package name; a broadcast without
        // data throws here.
        String appPackageName = intent.getData().getEncodedSchemeSpecificPart();
        AppListDatabase appListDatabase = new AppListDatabase(context);
        ContentValues values = new ContentValues();
        values.put(AppListDatabase.COLUMN_APP_NAME, "" + getAppName(context, appPackageName));
        // The "" + concatenation stores a null package name as the text "null".
        values.put(AppListDatabase.COLUMN_PACKAGE, "" + appPackageName);
        // Every received package is inserted, matching or not, so repeated broadcasts for one
        // package add duplicate rows.
        appListDatabase.insertApp(values);

        // Matches ignoring case; with no saved package, the default "" matches only an empty
        // package name.
        if (PrefsHelper.getPref(context, PrefKeys.KEY_LAST_PACKAGE, "").equalsIgnoreCase(appPackageName)) {
            Log.e("Save Record", "Success..");
            PrefsHelper.savePref(context, PrefKeys.KEY_APP_INSTALLED, "true");
            showEarnNotification(context);
            // Both values are stored as strings and parsed here; a non-numeric value throws
            // NumberFormatException. Example: earned "120" plus last "50" saves "170".
            int points_earn = Integer.parseInt(PrefsHelper.getPref(context, PrefKeys.KEY_EARN_POINT, "0")) + Integer.parseInt(PrefsHelper.getPref(context, PrefKeys.KEY_LAST_POINT, "0"));
            PrefsHelper.savePref(context, PrefKeys.KEY_EARN_POINT, points_earn + "");
        }
    }
}
