/*
 * Checks three things about the main screen. It shows the stored point balance. It ends up with
 * exactly one repeating two-hour alarm aimed at the alarm receiver. When offline, each of the ten
 * options other than rate us shows a single "No internet connection" toast and starts nothing,
 * while rate us still opens its view intent.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_receiver.GiftCardsAdvance_AlarmReceiver;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new main screen, so the screen reads preferences as they are at that
     * moment.
     */
    private static Activity main() {
        return Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get();
    }

    private static String balance(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_point)).getText().toString();
    }

    @Test
    public void showsBalanceAndSetsOneTwoHourAlarmForTheReceiver() {
        // No stored balance shows "0". After "250" is stored, a newly built screen shows it.
        assertEquals("0", balance(main()));
        pref(PrefKeys.KEY_EARN_POINT, "250");
        assertEquals("250", balance(main()));

        List<ScheduledAlarm> alarms = shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Two main screens were built but only one alarm is expected, so the second setup must
        // replace the first alarm rather than add to it.
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        // 7,200,000 ms is 2 hours: a repeating wall-clock alarm that wakes the device.
        assertEquals(7200000L, alarms.get(0).getIntervalMs());
        // getSavedIntent is the intent wrapped in the alarm's PendingIntent; its component names
        // the receiver that the alarm fires.
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(GiftCardsAdvance_AlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    @Test
    public void offlineEveryOptionButRateUsShowsNoInternetMessage() {
        offline();
        Activity main = main();
        // Ten options, none of which should work without a network.
        int[] options = {R.id.lv_dailyoffer, R.id.lv_redeemgiftcard, R.id.lv_watchvideo, R.id.lv_top_offers,
                R.id.lv_epicvideos, R.id.lv_greatvideos, R.id.lv_best_videos, R.id.lv_amazingoffers,
                R.id.card_view_app_day, R.id.card_view_lucky_wheel};
        for (int i = 0; i < options.length; i++) {
            main.findViewById(options[i]).performClick();
            idle();
            // The toast count must rise by exactly one per click, so each option shows one toast
            // and no more.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        }
        assertNull(nextStarted());
        // No option may start a screen or show a dialog.
        assertNull(latestDialog());

        main.findViewById(R.id.lv_rateus).performClick();
        // Rate us adds no toast and still starts an ACTION_VIEW intent while offline.
        assertEquals(options.length, ShadowToast.shownToastCount());
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }
}
