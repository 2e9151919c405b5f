/*
 * On any broadcast it resets the pending install: the installed flag becomes "false", the last
 * package becomes "", and every row of the app list table is deleted.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.database.AppListDatabase;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

public class GiftCardsAdvance_AlarmReceiver extends BroadcastReceiver {

    AppListDatabase dbHelper;
    SQLiteDatabase database;


    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsHelper.savePref(context, PrefKeys.KEY_APP_INSTALLED, "false");
        PrefsHelper.savePref(context,PrefKeys.KEY_LAST_PACKAGE, "");

        // A new helper is created for each broadcast, and the delete runs synchronously inside
        // onReceive.
        dbHelper = new AppListDatabase(context);
        database = dbHelper.getWritableDatabase();
        dbHelper.deleteAllApps();
    }
}
