/*
 * Initializes the StartApp ad SDK when the application process starts, reading its app ID from a
 * string resource.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.app.Application;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class GiftCardsAdvance_App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        StartAppSDK.init(this, getString(R.string.startapp), true);
    }
}
