package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    /**
     * The first test compares this with the real package name before comparing URIs built from it,
     * so the URI checks cannot pass with a wrong id.
     */
    private static final String ID = "com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance";

    /** Taps rate-us on the main screen (0), the success dialog (1) or the failure dialog (2). */
    private static Intent rateUs(int where) {
        if (where == 0) {
            Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get()
                    .findViewById(R.id.lv_rateus).performClick();
        } else {
            // The card costs 5000 coins, so a balance of 9000 makes the request succeed and 0
            // makes it fail.
            pref(PrefKeys.KEY_EARN_POINT, where == 1 ? "9000" : "0");
            Intent card = new Intent(app(), GiftCardsAdvance_CompleteGenerateCode.class)
                    .putExtra(PrefKeys.KEY_CARD_TYPE, 1).putExtra(PrefKeys.KEY_COINS, "5000")
                    .putExtra(PrefKeys.KEY_DOLLARS, "$5.00");
            Activity request = Robolectric.buildActivity(GiftCardsAdvance_CompleteGenerateCode.class, card).setup().get();
            request.findViewById(R.id.tv_request).performClick();
            // Only the failure dialog holds tv_morecoin, so this proves the intended dialog opened
            // before its rate-us text is tapped.
            assertEquals(where == 2, latestDialog().findViewById(R.id.tv_morecoin) != null);
            text(latestDialog(), R.id.tv_rate_us).performClick();
        }
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @Test
    public void opensMarketDetailsOfThisApp() {
        assertEquals(ID, app().getPackageName());
        for (int where = 0; where < 3; where++) {
            assertEquals(Uri.parse("market://details?id=" + ID), rateUs(where).getData());
        }
    }

    @Test
    public void opensStorePageWhenNoAppHandlesMarket() {
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + ID);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the https view intent resolves, to this fake browser.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app()).checkActivities(true);
        for (int where = 0; where < 3; where++) {
            assertEquals(web, rateUs(where).getData());
        }
    }
}
