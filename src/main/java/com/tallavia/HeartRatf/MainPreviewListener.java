/*
 * Click handler that asks MainActivity to show its tutorial dialog each time the attached view is
 * tapped.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class MainPreviewListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainPreviewListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        mainActivity.showTutorialDialog();
    }
}
