/*
 * All helpers are static and read or write one private SharedPreferences file, so a string saved
 * under a key by savePref is what getPref returns for that key afterwards. The only state held
 * between calls is the single progress dialog. showProgress replaces it and hideProgress dismisses
 * and forgets it. The no-internet dialog and toast are for callers that have first checked
 * isNetworkAvailable.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Static helpers shared by the screens: string preferences in the PrefKeys.PREF_NAME file, the
 * network check and its messages, one progress dialog at a time, and toasts.
 */
public class PrefsHelper {

    /**
     * Null whenever no dialog is owned. It is static, so it outlives the screen that opened it
     * until hideProgress runs.
     */
    private static ProgressDialog progressDialog;

    public static String getPref(Context context, String key, String defaultValue) {
        // When the key is absent, the caller's defaultValue comes back, which may itself be null.
        return context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void savePref(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getPref straight afterwards already sees the new string.
        context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, and that counts as
        // offline. A network that exists but is not yet connected also counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternetDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No internet")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showNoInternetMessage(Context context) {
        showToast(context, "No internet connection");
    }

    public static void showProgress(Context context, String message) {
        // Closing any earlier dialog first means two showProgress calls in a row leave one dialog
        // on screen, not a second one that no field refers to.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so back or an outside touch cannot close it; only hideProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed elsewhere, so a second hideProgress
        // does nothing.
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
