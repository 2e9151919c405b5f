/*
 * Opens the get-started screen and checks that its banner is an AdView. It then clicks the start
 * button and expects the login screen to be started and the get-started screen to be finishing.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetStartedScreenTest {

    @Test
    public void letsStartOpensLoginAndFinishes() {
        Activity screen = Robolectric.buildActivity(GiftCardsAdvance_Get_Started_Screen.class).setup().get();
        // Runs posted work so the banner is in place before it is looked up.
        idle();
        assertTrue(screen.findViewById(R.id.adView) instanceof AdView);

        screen.findViewById(R.id.b_lets_start).performClick();
        assertEquals(GiftCardsAdvance_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
