/*
 * Runs the app from its launcher intent against a local offers server. Each screen is built from
 * the intent the previous screen started, up to five screens. For each one it prints the screen
 * name, whether it is finishing, and the visible texts in its window. There are no assertions; it
 * fails only if building a screen throws.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import offers.OffersServer;

/**
 * The start (not part of the test run): launches the manifest's launcher activity the way Android
 * does, follows the screens it opens by itself, and prints each screen and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        OffersServer server = OffersServer.start(0);
        // Points the app's offer requests at this server by storing its base URL in the static
        // OFFERS_URL.
        PrefKeys.OFFERS_URL = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after five screens or as soon as a screen starts nothing, so screens that keep
        // opening one another cannot loop forever.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // The class is loaded by the name in the intent's component. A name not on the
            // classpath makes Class.forName throw, and a non-Activity class fails when it is
            // built.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs posted work so the texts collected reflect the screen after setup, including
            // any finish it asked for.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen up: " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println("  shows: " + texts);
            // Takes the oldest start not yet read. If a screen started more than one activity,
            // only that first one is followed.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels appear. Empty texts are skipped, and each
        // shown text is written as [text] followed by a space.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
