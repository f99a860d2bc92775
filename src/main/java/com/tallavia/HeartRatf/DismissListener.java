/*
 * Holds one AlertDialog and dismisses it on any click; the tutorial dialog uses it for its finish
 * button.
 */
package com.tallavia.HeartRatf;

import android.app.AlertDialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
