/*
 * Creates the timer service with the wheel locked after three tries, then checks it at two
 * moments. After 90 seconds of looper time it has saved the time left and the whole minutes left,
 * but has changed nothing else and posted nothing. Once the clock jumps past the full duration,
 * one pending tick resets the try count, unlocks the wheel and posts a single notification that
 * opens the main screen.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_service.GiftCardsAdvance_Timer_Service;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** The wheel's one-hour lock timer. */
@RunWith(RobolectricTestRunner.class)
public class WheelTimerServiceTest {

    @Test
    public void countsDownSavingTimeLeftThenFreesTheWheelAndNotifies() {
        pref(PrefKeys.KEY_TRY_COUNT, "3");
        pref(PrefKeys.KEY_WHEEL_DISABLED, "true");
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only create() runs, so the countdown must start from onCreate alone.
        Robolectric.buildService(GiftCardsAdvance_Timer_Service.class).create();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        looper.idleFor(Duration.ofSeconds(90));
        long left = Long.parseLong(pref(PrefKeys.KEY_TIMER_MILLIS));
        // A two-second window around 90 s elapsed absorbs where the one-second ticks fall.
        assertTrue(String.valueOf(left), left > PrefKeys.TIMER_DURATION - 91_000 && left <= PrefKeys.TIMER_DURATION - 89_000);
        // With an hour, 90 s elapsed leaves 3510 s = 58.5 minutes, stored as the whole 58.
        assertEquals("58", pref(PrefKeys.KEY_TIMER_MINUTES));
        assertEquals("3", pref(PrefKeys.KEY_TRY_COUNT));
        assertEquals("true", pref(PrefKeys.KEY_WHEEL_DISABLED));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // The phone sleeps through the rest of the hour (ticking every second would only rewrite
        // the prefs 3600 times); the pending tick then finds the time up.
        ShadowSystemClock.advanceBy(Duration.ofMillis(PrefKeys.TIMER_DURATION));
        // Runs the tick queued before the jump; it reads the advanced clock and ends the lock.
        looper.idle();
        assertEquals("0", pref(PrefKeys.KEY_TRY_COUNT));
        assertEquals("false", pref(PrefKeys.KEY_WHEEL_DISABLED));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Congratulation", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Now you can spin again and get more coins", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(GiftCardsAdvance_MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
