/*
 * Keeps two pieces of process-wide state, the last activity brought to the front and whether the
 * screen is on. handleActivity and handleIntent feed that state, and the two getters turn it, with
 * ActivityTracker's foreground flag, into small JSON objects. Each read method puts one group of
 * device facts (settings, network, battery, locale, sensors, storage, memory) into the caller's
 * JSONObject under fixed keys, and a JSONException goes back to the caller. trackActivity and
 * trackApplication only hand the start of tracking to ActivityTracker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Locale;

/** Tracks the host app's activities, and reads the device's state into the SDK's events. */
public final class ActivityUtils {
    /**
     * Weak, so remembering the front activity does not keep a finished Activity alive; once it is
     * collected, get() returns null and getDisplayMetrics returns null.
     */
    private static volatile WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
    /**
     * Starts true because no screen broadcast has arrived yet; only handleIntent changes it, and
     * volatile lets other threads read the latest value.
     */
    private static volatile boolean screenOn = true;

    private ActivityUtils() {
    }

    /** Starts tracking the app's activities from the given one on. */
    public static void trackActivity(Activity activity) {
        // ActivityTracker is initialized on the activity's Application, and the activity itself is
        // passed along as the starting one.
        ActivityTracker.getInstance().init(activity.getApplication(), activity);
    }

    /** Starts tracking the app's activities when no activity was given. */
    public static void trackApplication(Application application) {
        ActivityTracker.getInstance().init(application, null);
    }

    /** The activity that came to the front. */
    public static void handleActivity(Activity activity) {
        // A new reference replaces the old one, so a reader on another thread sees through the
        // volatile field either the old activity or the new one.
        lastActivity = new WeakReference<Activity>(activity);
    }

    /** A device broadcast that the SDK registered for: the screen went on or off. */
    public static void handleIntent(Intent intent) {
        // Any action other than screen on or off leaves screenOn unchanged.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            screenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOn = false;
        }
    }

    /** The front activity's display: its size in pixels and its density; null before an activity came to the front. */
    public static Object getDisplayMetrics() {
        Activity activity = lastActivity.get();
        if (activity == null) {
            return null;
        }
        // The metrics come from the front activity's resources, so they follow that activity's
        // current configuration.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        try {
            // For example, a 1080 by 2340 screen at density 2.75 gives
            // {"width":1080,"height":2340,"density":2.75}; a JSONException from put, such as one
            // for a non-finite double, yields null.
            return new JSONObject().put("width", metrics.widthPixels).put("height", metrics.heightPixels).put("density", metrics.density);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The app's state: in the foreground or not, and whether the screen is on. */
    public static Object getAppState(Context context) {
        try {
            // Foreground comes from ActivityTracker and screenOn from the last screen broadcast;
            // any exception yields null instead of a partial object.
            return new JSONObject().put("foreground", ActivityTracker.getInstance().isInForeground()).put("screenOn", screenOn);
        } catch (Exception e) {
            return null;
        }
    }

    public static void readSettings(Context context, JSONObject json) throws JSONException {
        // Both settings default to 0 when absent, so they read false; only the value 1 counts as
        // true.
        json.put("developerMode", Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1);
        json.put("adbEnabled", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
    }

    public static void readNetwork(Context context, JSONObject json, boolean carrier) throws JSONException {
        try {
            // The type name is used only for an active network that is connected; no active
            // network, or one that is not connected, gives "none", and a missing permission gives
            // "unknown".
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            json.put("network", network != null && network.isConnected() ? network.getTypeName() : "none");
        } catch (SecurityException e) {
            json.put("network", "unknown");
        }
        // The carrier name is added only on request.
        if (carrier) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // In org.json, putting null removes the key, so without a telephony service the object
            // has no carrier entry.
            json.put("carrier", telephony != null ? telephony.getNetworkOperatorName() : null);
        }
    }

    public static void readBattery(JSONObject json) throws JSONException {
        // A null receiver with the sticky battery action returns the last battery broadcast and
        // registers nothing; with no such broadcast, no battery keys are written.
        Intent battery = ApplicationHolder.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The level becomes a percentage: level 45 of scale 50 gives 45 * 100 / 50 = 90. A
            // scale of 0 or less gives -1, so there is no division by zero, and a missing level
            // with the default scale of 100 gives -1.
            json.put("battery", scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale : -1);
            // Any nonzero plug type counts as charging.
            json.put("charging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
    }

    public static void readLocale(JSONObject json) throws JSONException {
        // Locale.toString gives forms such as en_US.
        json.put("locale", Locale.getDefault().toString());
    }

    public static void readSensors(Context context, JSONObject json) throws JSONException {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Counts the sensors of every type; 0 when there is no sensor service.
        json.put("sensors", sensors != null ? sensors.getSensorList(Sensor.TYPE_ALL).size() : 0);
    }

    public static void readStorage(Context context, JSONObject json) throws JSONException {
        // Measures, in bytes, the filesystem that holds the app's internal files directory.
        StatFs storage = new StatFs(context.getFilesDir().getAbsolutePath());
        json.put("storageFree", storage.getAvailableBytes());
        json.put("storageTotal", storage.getTotalBytes());
    }

    public static void readMemory(JSONObject json) throws JSONException {
        Runtime runtime = Runtime.getRuntime();
        // These describe this process's Java heap in bytes: the free part of what is allocated,
        // the allocated total, and the most it may grow to.
        json.put("memoryFree", runtime.freeMemory());
        json.put("memoryTotal", runtime.totalMemory());
        json.put("memoryMax", runtime.maxMemory());
    }
}
