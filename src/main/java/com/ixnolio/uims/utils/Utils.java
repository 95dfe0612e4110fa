/*
 * Static helpers for Android platform chores: vibration, sharing and copying text, colour and
 * density lookups, toasts, and reading the device's ANDROID_ID. It also reports to Firebase
 * Crashlytics and Analytics. Each helper takes what it needs as arguments and keeps no state.
 */
package com.ixnolio.uims.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Utils {

    /**
     * Does nothing when the device reports no vibrator service; the duration is in milliseconds.
     */
    public static void vibrate(Context context, int duration) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            v.vibrate(duration);
    }

    /**
     * Default short buzz of 40 ms.
     */
    public static void vibrate(Context context) {
        vibrate(context, 40);
    }

    public static void share(Context context, String string) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, string);


        // The chooser makes the user pick a target app each time instead of using a saved default.
        context.startActivity(Intent.createChooser(sendIntent, "مشاركة بواسطة"));
    }



    public static void copy(Context context, String string ){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("content", string);
        clipboard.setPrimaryClip(clip);
    }

    public static int color(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Multiplies the value by the screen density and truncates toward zero. For example, 10 at
     * density 2.75 gives 27.5, which is returned as 27.
     */
    public static int dp(Context context, int px) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (px * scale);
    }

    public static void toast(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    public static String getDeviceId(Context context){
        // Reads the ANDROID_ID secure setting on every call; nothing is cached here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Records a non-fatal exception with Crashlytics. crashlyticsLog instead adds breadcrumb text
     * that goes with later reports.
     */
    public static void logCrash(Exception e){
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void crashlyticsLog(String msg){
        FirebaseCrashlytics.getInstance().log(msg);
    }


    public static void addAnalyticsEvent(Context context, String name, Bundle bundle){

        // Firebase receives an empty Bundle rather than null when the caller passes none.
        if(bundle == null) bundle = new Bundle();

        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }


}
