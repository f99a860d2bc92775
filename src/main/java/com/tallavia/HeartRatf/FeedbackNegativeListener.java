package com.tallavia.HeartRatf;

import android.app.AlertDialog;
import android.view.View;

/**
 * Logs that no feedback is sent and closes the dialog.
 */
public final class FeedbackNegativeListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public FeedbackNegativeListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The event name is the same as the positive button's; only the action value tells them
        // apart.
        App.logEvent("review_dialog", "action", "feedback_negative");
        dialog.dismiss();
    }
}
