/*
 * Click handler that closes MainActivity's finishDialog and then has the activity's
 * nativeAdManager show a banner in the given FrameLayout. Unlike FinishDialogListener, it keeps
 * the activity open.
 */
package com.tallavia.HeartRatf;

import android.view.View;
import android.widget.FrameLayout;

public final class PreviewDialogListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final FrameLayout adFrame;

    public PreviewDialogListener(MainActivity mainActivity, FrameLayout adFrame) {
        this.mainActivity = mainActivity;
        this.adFrame = adFrame;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.finishDialog.dismiss();
        mainActivity.nativeAdManager.showBanner(adFrame);
    }
}
