// Stand-in for the ad SDK's globals (obfuscated com.bytedance.sdk.openadsdk.core.m_2): app context, settings controller, the SDK's parts.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import app.report.ReportController;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public static Context context;
    // Cached parts, made again on next use once cleared
    public static Part a, e, f;
    private static Tracker tracker, logTracker;
    private static ReportController settings;

    /** The app context: the one set at init, else the running Application. */
    public static Context a() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception ex) {
            return null;
        }
    }

    public static synchronized Part d() {
        return a == null ? a = new Part() : a;
    }

    public static synchronized Part e() {
        return e == null ? e = new Part() : e;
    }

    public static synchronized Part f() {
        return f == null ? f = new Part() : f;
    }

    public static synchronized Tracker h() {
        return tracker == null ? tracker = new Tracker() : tracker;
    }

    public static synchronized ReportController i() {
        return settings == null ? settings = new ReportController() : settings;
    }

    public static synchronized Tracker j() {
        return logTracker == null ? logTracker = new Tracker() : logTracker;
    }

    // One of the SDK's workers (event, log, stats uploaders); c() stops it
    public static final class Part {
        public boolean stopped;

        public void c() {
            stopped = true;
        }
    }

    // Keeps the events it gets until b() stops it
    public static final class Tracker {
        public final List<Object> events = new ArrayList<>();
        public boolean stopped;

        public synchronized void a(Object event) {
            if (!stopped) events.add(event);
        }

        public void b() {
            stopped = true;
        }
    }
}
