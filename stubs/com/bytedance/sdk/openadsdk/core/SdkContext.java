// Stand-in for the ad SDK's context holder: the app context of m_2, settings from its ReportController, the URL sender.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import urls.UrlList;

public class SdkContext {
    private static final UrlSender URL_SENDER = new UrlSender();

    public static Context getContext() {
        return m_2.a();
    }

    public static Settings getSettings() {
        return new Settings();
    }

    public static UrlSender getUrlSender() {
        return URL_SENDER;
    }

    public static class Settings {
        public boolean isDurationEnabled() {
            return m_2.i().settingsStore.getInt("duration_enabled", 1) != 0;
        }

        public boolean isReportEnabled() {
            return m_2.i().settingsStore.getInt("report_enabled", 1) != 0;
        }
    }

    // The ad network's tracking-URL sender; not rebuilt: keeps the URLs it gets, in order.
    public static class UrlSender {
        public final List<String> sent = new ArrayList<>();

        public void send(UrlList urls) {
            sent.addAll(urls.urls);
        }
    }
}
