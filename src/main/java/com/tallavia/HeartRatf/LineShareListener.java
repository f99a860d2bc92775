/*
 * Click handler that asks SettingsActivity to share the app through the app whose package name is
 * jp.naver.line.android.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class LineShareListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LineShareListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareApp("jp.naver.line.android");
    }
}
