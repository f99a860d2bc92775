/*
 * Click listener that closes the AlertDialog it was built with whenever the view it is attached to
 * is tapped.
 */
package com.tallavia.HeartRatf;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
