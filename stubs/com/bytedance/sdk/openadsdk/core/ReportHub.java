// Stand-in for the ad network's report client; not rebuilt: its reporter keeps the names it gets.
package com.bytedance.sdk.openadsdk.core;

import java.util.ArrayList;
import java.util.List;

public class ReportHub {
    public static Client client;

    public static class Client {
        public boolean active;
        public Reporter reporter;

        public boolean isActive() {
            return active;
        }

        public void refresh() {
        }
    }

    public static class Reporter {
        public final List<String> reports = new ArrayList<>();

        public void report(String name) {
            reports.add(name);
        }
    }
}
