package com.tallavia.HeartRatf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Process;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The application: shared prefs, analytics, the beat sound, the saved history and the ad setup.
 */
public class App extends Application {
    public static PrefsHelper prefs;
    public static FirebaseAnalytics analytics;
    public static SoundPool soundPool;
    public static int soundId;
    public Thread.UncaughtExceptionHandler defaultExceptionHandler;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new PrefsHelper(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // Crashes are counted, then handed on to the handler that was installed before.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // CrashReportHandler is installed only after the previous handler is saved, so that
        // handler can still receive crashes.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));

        // A single stream: at most one beat sound plays at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // Loading is asynchronous, so the sound may not play until the load has finished.
        soundId = soundPool.load(this, R.raw.beat, 1);

        // Unit ids and requests must be set before any screen builds a NativeAdManager.
        NativeAdManager.adUnitIdSmall = getString(R.string.ad_id_native_small);
        NativeAdManager.adUnitIdMedium = getString(R.string.ad_id_native_medium);
        NativeAdManager.adUnitIdLarge = getString(R.string.ad_id_native_large);
        NativeAdManager.adUnitIdInterstitial = getString(R.string.ad_id_interstitial);
        NativeAdManager.adRequest = new q8.e_2();
        NativeAdManager.bannerRequest = new r8.a_2();
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Premium once the purchased product "premium_edition" has been stored.
     */
    public static boolean isPremium() {
        // Depends on prefs, which is only set once onCreate has run.
        return prefs.getBoolean("premium_edition", false);
    }

    public static void logEvent(String event, String key, String value) {
        Bundle bundle = new Bundle();
        // With a null key the event is logged with an empty bundle.
        if (key != null) {
            bundle.putString(key, value);
        }
        analytics.logEvent(event, bundle);
    }

    /**
     * Remote settings are not fetched: the app keeps its built-in defaults.
     */
    public static void fetchRemoteConfig() {
    }

    /**
     * The history is kept in the prefs as a JSON array of {num, time}, newest first.
     */
    public static void saveHeartRateData(HeartRateData data) {
        // Entries are written in list order. An error partway through still saves the entries
        // built before it.
        JSONArray array = new JSONArray();
        try {
            for (HeartRateData.HeartRate heartRate : data.list) {
                array.put(new JSONObject().put("num", heartRate.num).put("time", heartRate.time));
            }
        } catch (Exception ignored) {
        }
        prefs.editor.putString("heartRateData", array.toString()).apply();
    }

    public static HeartRateData loadHeartRateData() {
        HeartRateData data = new HeartRateData();
        try {
            // A missing key reads as an empty array. Bad data or a bad entry stops the load and
            // keeps the entries read so far.
            JSONArray array = new JSONArray(prefs.prefs.getString("heartRateData", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                data.list.add(new HeartRateData.HeartRate(item.getInt("num"), item.getLong("time")));
            }
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * RestartActivity ends this process and starts the main screen in a new task.
     */
    public void restartApp() {
        Intent intent = new Intent(this, RestartActivity.class);
        intent.putExtra("mainPid", Process.myPid());
        // Needed to start an activity from an application context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
