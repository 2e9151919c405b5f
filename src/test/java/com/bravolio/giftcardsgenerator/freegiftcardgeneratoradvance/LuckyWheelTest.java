/*
 * Exercises the wheel screen. Three spins from a fresh state must each credit the slice under the
 * 12 o'clock cursor and show an earned dialog. Okay on that dialog leads to an ad after the first
 * two spins and finishes the screen after the third. Other cases cover the one-hour lock, the
 * random pick reaching all eight slices, and a video ad that fails to load. Spins run to their end
 * by advancing the paused main looper's clock. Payouts are read as changes in the stored point
 * balance.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_service.GiftCardsAdvance_Timer_Service;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

/** The lucky wheel, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /**
     * Points per slice by index 0 to 7. Eight slices make each one 45 degrees, which landingSlice
     * relies on.
     */
    private static final List<Integer> SLICES = Arrays.asList(50, 100, 150, 250, 400, 500, 650, 700);

    /**
     * Wall-clock time minutesAgo minutes back, as HH:mm with no date. For example, at 00:30,
     * clock(120) gives "22:30".
     */
    private static String clock(int minutesAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -minutesAgo);
        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    private static void spinOut() {
        // Advances the main looper's clock by 20 seconds and runs every task and animation frame
        // due in that time. The tests take this as enough for a spin to stop and its dialog to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    /** Slice under the cursor (12 o'clock, 270 degrees on the canvas) for the pie's rotation. */
    private static int landingSlice(float rotation) {
        // Java's % keeps the sign of the left operand, so adding 360 and taking % again brings any
        // result into 0 to 360. Rotation 1000 gives (270 - 1000) % 360 = -10, then 350, which is
        // slice 7. Rotation 0 gives 270, which is slice 6.
        float angle = ((270 - rotation) % 360 + 360) % 360;
        // Truncation maps each 45 degree band to one index: [0, 45) is 0 and [315, 360) is 7.
        // Slice 0 is taken as starting at canvas angle 0.
        return (int) (angle / 45);
    }

    /**
     * The wheel is built from the very intent main started, so any extras main puts on it reach
     * the wheel as they would on a device.
     */
    private GiftCardsAdvance_LuckyWheelActivity openWheelFromMain(GiftCardsAdvance_MainActivity main) {
        main.findViewById(R.id.card_view_lucky_wheel).performClick();
        Intent open = nextStarted();
        assertNotNull("wheel not opened", open);
        assertEquals(GiftCardsAdvance_LuckyWheelActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(GiftCardsAdvance_LuckyWheelActivity.class, open).setup().get();
    }

    @Test
    public void threeSpinsCreditTheLandingSliceRunTheAdsAndLockTheWheel() {
        GiftCardsAdvance_MainActivity main = Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get();
        GiftCardsAdvance_LuckyWheelActivity wheel = openWheelFromMain(main);
        TextView count = wheel.findViewById(R.id.tv_count);
        View play = wheel.findViewById(R.id.tv_play);
        View pie = wheel.findViewById(R.id.pieView);
        // A fresh store starts with three tries.
        assertEquals("FREE TRIES :3", count.getText().toString());

        View decor = wheel.getWindow().getDecorView();
        // The pie must have a real laid-out size. Drawing the whole window once runs every view's
        // drawing code, so a drawing error surfaces here and not on a device.
        assertTrue(pie.getWidth() > 0 && pie.getHeight() > 0);
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));

        String[] adProgress = {"Please wait", "Please wait.."}; // after spin 1: AdMob video; spin 2: StartApp
        for (int spin = 1; spin <= 3; spin++) {
            // Read before the click, so the difference afterwards is exactly what this spin paid.
            int before = balance();
            // Taken before the click, so the stored last time may match either this minute or the
            // one after it if the clock turns during the spin.
            String startedAt = clock(0);
            play.performClick();
            spinOut();
            Dialog earned = latestDialog();
            int won = balance() - before;
            assertEquals("You have earn +" + won + " point", text(earned, R.id.tv_earn_point).getText().toString());
            // Ties the payout to where the pie stopped. A final rotation of 1000 lands on index 7,
            // so won must be 700.
            assertEquals("credited slice is not the one under the cursor",
                    (int) SLICES.get(landingSlice(pie.getRotation())), won);
            // Tries left count down 2, 1, 0 across the three spins.
            assertEquals("FREE TRIES :" + (3 - spin), count.getText().toString());
            assertEquals(String.valueOf(balance()), ((TextView) wheel.findViewById(R.id.tv_point)).getText().toString());

            if (spin == 3) {
                // After the third spin the wheel is locked, the spin time is stored, and the timer
                // service is started.
                assertEquals("true", pref(PrefKeys.KEY_WHEEL_DISABLED));
                // The stored time doubles as the failure message, so a mismatch shows what was
                // saved.
                assertTrue(pref(PrefKeys.KEY_LAST_TIME), Arrays.asList(startedAt, clock(0)).contains(pref(PrefKeys.KEY_LAST_TIME)));
                Intent service = shadowOf(app()).getNextStartedService();
                assertNotNull("timer service not started", service);
                assertEquals(GiftCardsAdvance_Timer_Service.class.getName(), service.getComponent().getClassName());
                int locked = balance();
                // A fourth click must neither pay nor show a new dialog; the newest dialog is
                // still the third spin's.
                play.performClick();
                spinOut();
                assertEquals("Play still spins after the third try", locked, balance());
                assertSame(earned, latestDialog());
            }

            // Okay on the earned dialog; idle lets the ad request or the finish it starts run.
            text(earned, R.id.tv_okay).performClick();
            idle();
            if (spin < 3) {
                // The newest dialog must now be a ProgressDialog, or the cast fails. It must
                // already be dismissed after idle, meaning the ad got its answer.
                ProgressDialog progress = (ProgressDialog) latestDialog();
                assertEquals(adProgress[spin - 1], shadowOf(progress).getMessage().toString());
                assertFalse("ad never arrived", progress.isShowing());
                assertFalse(wheel.isFinishing());
            } else {
                assertTrue(wheel.isFinishing());
            }
        }
    }

    @Test
    public void lockedWheelShowsTimeLeftAndAnHourLaterOpensWithFreshTries() {
        GiftCardsAdvance_MainActivity main = Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get();
        // Three tries used and the wheel locked, as after a full round of spins.
        pref(PrefKeys.KEY_TRY_COUNT, "3");
        pref(PrefKeys.KEY_WHEEL_DISABLED, "true");

        // Locked this minute, so the timer shows the rest of an hour: " 1:0 Left", or " 0:59 Left"
        // if a minute boundary passes. Minutes are not zero-padded.
        pref(PrefKeys.KEY_LAST_TIME, clock(0));
        main.findViewById(R.id.card_view_lucky_wheel).performClick();
        Dialog timerDialog = latestDialog();
        assertNotNull("no timer dialog", timerDialog);
        TextView timer = text(timerDialog, R.id.tv_timer);
        String left = timer.getText().toString();
        assertTrue(left, left.equals(" 1:0 Left") || left.equals(" 0:59 Left"));
        // A locked wheel shows the timer dialog and does not open the wheel screen.
        assertNull(nextStarted());

        // Two hours back is past the hour, so opening resets tries to "0", the lock to "false" and
        // the last time to "", and offers three fresh tries.
        pref(PrefKeys.KEY_LAST_TIME, clock(120));
        GiftCardsAdvance_LuckyWheelActivity wheel = openWheelFromMain(main);
        assertEquals("0", pref(PrefKeys.KEY_TRY_COUNT));
        assertEquals("false", pref(PrefKeys.KEY_WHEEL_DISABLED));
        assertEquals("", pref(PrefKeys.KEY_LAST_TIME));
        assertEquals("FREE TRIES :3", ((TextView) wheel.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(wheel.findViewById(R.id.tv_play).isEnabled());
    }

    @Test
    public void everySliceCanBeDrawnAndASpinPaysTheSliceItStopsOn() throws Exception {
        GiftCardsAdvance_LuckyWheelActivity wheel = Robolectric.buildActivity(GiftCardsAdvance_LuckyWheelActivity.class).setup().get();
        // pickRandomIndex is private; setAccessible lets the call go through.
        Method pick = GiftCardsAdvance_LuckyWheelActivity.class.getDeclaredMethod("pickRandomIndex");
        pick.setAccessible(true);
        TreeSet<Integer> drawn = new TreeSet<>();
        // 400 draws. If all eight slices had equal odds, the chance of missing any one would be at
        // most 8 × (7/8)^400, about 5 × 10^-23.
        for (int i = 0; i < 400; i++) {
            drawn.add((Integer) pick.invoke(wheel));
        }
        // TreeSet keeps its values sorted, so the string lists indexes in order whatever order
        // they were drawn in.
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7]", drawn.toString());

        View pie = wheel.findViewById(R.id.pieView);
        // The first, second and last index, the last being the band just before the wrap back to
        // 0.
        for (int index : new int[] {0, 1, 7}) {
            int before = balance();
            // spinTo chooses the slice directly and skips the random pick and the Play button.
            wheel.luckyWheelView.spinTo(index);
            spinOut();
            assertEquals("stopped on another slice than " + index, index, landingSlice(pie.getRotation()));
            assertEquals((int) SLICES.get(index), balance() - before);
        }
    }

    @Test
    public void rewardedVideoThatFailsToLoadAfterTheFirstSpinHidesItsProgress() {
        GiftCardsAdvance_LuckyWheelActivity wheel = Robolectric.buildActivity(GiftCardsAdvance_LuckyWheelActivity.class).setup().get();
        // A first spin, whose okay leads to a video ad.
        wheel.findViewById(R.id.tv_play).performClick();
        spinOut();
        // The network is removed after the spin and before okay, so the video load that okay
        // starts fails.
        offline();
        text(latestDialog(), R.id.tv_okay).performClick();
        ProgressDialog progress = (ProgressDialog) latestDialog();
        assertTrue(progress.isShowing());
        // Idle runs the load failure, which must dismiss the progress dialog.
        idle();
        assertFalse("progress left showing after the video failed to load", progress.isShowing());
    }
}
