package app.report;

import android.content.Context;
import android.preference.PreferenceManager;

import app.settings.SettingsStore;

import checksum.ChecksumUtil;

import com.bytedance.sdk.openadsdk.core.m_2;

import org.json.JSONObject;

/**
 * The SDK's settings: keeps what ReportUploader fetches in the settings store, where the SDK reads it.
 */
public class ReportController implements ReportListener {

    /** Default-prefs key of the digest of the settings held, sent back with the next fetch. */
    public static final String PREFERENCE_KEY = "tt_sdk_settings_digest";

    public final SettingsStore settingsStore = new SettingsStore("tt_sdk_settings");

    /** Video buffer timeout in seconds; Integer.MAX_VALUE until read from the store. */
    public int videoBufferTimeout = Integer.MAX_VALUE;

    public volatile int failures;

    public void onFetchSuccess(JSONObject json) {
        // A null response leaves the stored settings and the saved digest unchanged.
        if (json == null) return;
        settingsStore.put(json);
        // Reset so the next read takes the timeout from the settings just stored, not from the old
        // ones.
        videoBufferTimeout = Integer.MAX_VALUE;
        final Context context = m_2.a();
        // Without a context the digest is not saved, although the settings themselves already are.
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(PREFERENCE_KEY, ChecksumUtil.compute(json.toString())).apply();
        }
    }

    public void onFetchFailed() {
        failures++;
    }

    public String getDebugInfo() {
        return "vbtt=" + settingsStore.getInt("vbtt", 5) + ", failures=" + failures;
    }

    /** Whether the settings let the SDK collect the named field (allowed unless set to 0). */
    public boolean isAllowed(String field) {
        // A field missing from the settings reads as 1, so it is allowed.
        return settingsStore.getInt(field, 1) != 0;
    }

    public SlotSettings getSlotSettings(String codeId) {
        // A slot with no "vbtt_" entry of its own gets 1500 ms.
        return new SlotSettings(settingsStore.getInt("vbtt_" + codeId, 1500));
    }

    /** The settings of one ad slot. */
    public static final class SlotSettings {
        /** Video buffer timeout in ms. */
        public final int bufferTimeMs;

        SlotSettings(int bufferTimeMs) {
            this.bufferTimeMs = bufferTimeMs;
        }
    }
}
