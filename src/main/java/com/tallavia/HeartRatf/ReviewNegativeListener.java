/*
 * Logs a "review_negative" action under "review_dialog" and closes the review dialog without other
 * effect.
 */
package com.tallavia.HeartRatf;

import android.app.AlertDialog;
import android.view.View;

public final class ReviewNegativeListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ReviewNegativeListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.logEvent("review_dialog", "action", "review_negative");
        dialog.dismiss();
    }
}
