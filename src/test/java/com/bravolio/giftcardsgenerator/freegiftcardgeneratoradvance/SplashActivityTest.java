/*
 * Starts the splash from the package's launch intent, lets queued work run and checks which screen
 * it hands over to. That is the get-started screen while no email is saved, and the main screen
 * once KEY_EMAIL holds one. It also checks that the application object is GiftCardsAdvance_App.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(GiftCardsAdvance_SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(GiftCardsAdvance_SplashActivity.class, launcher).setup().get();
        idle();
        // The splash must have finished itself by the time idle() returns and left a started
        // intent to inspect.
        assertTrue(splash.isFinishing());
        return nextStarted();
    }

    @Test
    public void firstRunOpensGetStartedAndSavedEmailOpensMain() {
        assertEquals(GiftCardsAdvance_App.class, app().getClass());
        assertEquals(GiftCardsAdvance_Get_Started_Screen.class.getName(), launch().getComponent().getClassName());

        pref(PrefKeys.KEY_EMAIL, "user@example.com");
        assertEquals(GiftCardsAdvance_MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
