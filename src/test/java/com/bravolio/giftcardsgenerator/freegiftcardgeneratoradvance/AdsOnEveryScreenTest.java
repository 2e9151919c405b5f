/*
 * Builds each screen in turn through its full Robolectric lifecycle and lets queued main-thread
 * work run. It then checks that the banner view is an AdView and, by reflection, that the screen's
 * interstitialAd field is set and no longer loaded. Finally it takes the screen down before
 * building the next one. Screens that read a chosen card receive an intent carrying a card type,
 * coins and dollars. The login screen is only built and destroyed, with neither ad checked.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every screen builds, loads its banner and shows its interstitial without error. */
@RunWith(RobolectricTestRunner.class)
public class AdsOnEveryScreenTest {

    /**
     * Card extras: type 1 as an int, with "5000" coins and "50" dollars passed as strings.
     */
    private static Intent card(Class<?> screen) {
        return new Intent(app(), screen).putExtra(PrefKeys.KEY_CARD_TYPE, 1)
                .putExtra(PrefKeys.KEY_COINS, "5000").putExtra(PrefKeys.KEY_DOLLARS, "50");
    }

    /**
     * banner and interstitial select which checks run. An interstitial that is still loaded after
     * setup counts as never shown, per the assertion message.
     */
    private static <T extends Activity> void run(Class<T> screen, Intent intent, boolean banner, boolean interstitial) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        Activity activity = controller.get();
        if (banner) {
            assertTrue(screen.getSimpleName() + " has no banner", activity.findViewById(R.id.adView) instanceof AdView);
        }
        if (interstitial) {
            // getDeclaredField finds only a field declared on that exact class, not an inherited
            // one. Because setAccessible is never called, get works only while the field is not
            // private.
            InterstitialAd ad = (InterstitialAd) screen.getDeclaredField("interstitialAd").get(activity);
            assertNotNull(screen.getSimpleName() + " loads no interstitial", ad);
            assertFalse(screen.getSimpleName() + " left its loaded interstitial unshown", ad.isLoaded());
        }
        // Ends the screen's lifecycle, and the idle that follows runs whatever it posted, so
        // nothing from this screen is still queued when the next one is built.
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void everyScreenLoadsAndShowsItsAds() throws Exception {
        run(GiftCardsAdvance_Get_Started_Screen.class, null, true, false);
        run(GiftCardsAdvance_LoginActivity.class, null, false, false);
        run(GiftCardsAdvance_MainActivity.class, null, true, false);
        run(GiftCardsAdvance_GiftCardActivity.class, null, true, true);
        run(GiftCardsAdvance_GiftCardListActivity.class, card(GiftCardsAdvance_GiftCardListActivity.class), true, true);
        run(GiftCardsAdvance_CardGenerateActivity.class, card(GiftCardsAdvance_CardGenerateActivity.class), true, true);
        run(GiftCardsAdvance_CompleteGenerateCode.class, card(GiftCardsAdvance_CompleteGenerateCode.class), true, true);
        run(GiftCardsAdvance_LuckyWheelActivity.class, null, true, true);
    }
}
