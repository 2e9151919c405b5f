/*
 * Static helpers over the Robolectric application, its main looper and its shadows. pref and
 * balance go through PrefsHelper, so tests read and write the same store the app uses. offline
 * removes the active network, so PrefsHelper.isNetworkAvailable reports false. tap feeds touch
 * events to a list, and nextStarted and latestDialog report what the app started or showed.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Small helpers the Robolectric tests share. */
final class AppTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task due now on the paused main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the offers server arrive on it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, sleeping 50 ms each time, for about 10 seconds in all, and runs
        // the looper after each sleep. When time runs out it returns quietly, so the caller's next
        // assertion reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static String pref(String key) {
        // Null default, so a missing key reads as null, which tests check with assertNull.
        return PrefsHelper.getPref(app(), key, null);
    }

    static void pref(String key, String value) {
        PrefsHelper.savePref(app(), key, value);
    }

    static int balance() {
        // A missing balance counts as 0. A stored value that is not an integer makes parseInt
        // throw.
        return Integer.parseInt(PrefsHelper.getPref(app(), PrefKeys.KEY_EARN_POINT, "0"));
    }

    /** A finger down and up on the row, as ItemTouchListener's GestureDetector sees a tap. */
    static void tap(RecyclerView list, View child) {
        // Centre of the child in the list's own coordinates, because getLeft and getTop are
        // relative to the parent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later at the same point: no movement and a short press, so it
        // reads as a tap and not a scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void offline() {
        // With no active network info, PrefsHelper.isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk through the starts in
        // order and then give null.
        return shadowOf(app()).getNextStartedActivity();
    }

    static Dialog latestDialog() {
        // The most recently shown dialog, or null when none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    static TextView text(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }
}
