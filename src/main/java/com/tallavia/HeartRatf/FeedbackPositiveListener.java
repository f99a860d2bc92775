/*
 * Click handler for the positive button of the feedback dialog, holding the dialog and the
 * SessionHelper it acts on.
 */
package com.tallavia.HeartRatf;

import android.app.AlertDialog;
import android.view.View;

/**
 * Logs the choice, closes the dialog and opens the report mail.
 */
public final class FeedbackPositiveListener implements View.OnClickListener {
    public final SessionHelper manager;
    public final AlertDialog dialog;

    public FeedbackPositiveListener(SessionHelper manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.logEvent("review_dialog", "action", "feedback_positive");
        dialog.dismiss();
        // sendReport catches a failed mail launch, so this click cannot crash the app.
        manager.sendReport();
    }
}
