/*
 * Logs "review_positive", dismisses the review dialog, then asks the session helper to open the
 * store listing. The event is logged before leaving the app.
 */
package com.tallavia.HeartRatf;

import android.app.AlertDialog;
import android.view.View;

public final class ReviewPositiveListener implements View.OnClickListener {
    public final SessionHelper manager;
    public final AlertDialog dialog;

    public ReviewPositiveListener(SessionHelper manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.logEvent("review_dialog", "action", "review_positive");
        dialog.dismiss();
        manager.openStore();
    }
}
