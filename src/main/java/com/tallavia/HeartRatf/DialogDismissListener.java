/*
 * Click listener that dismisses the AppDialog it wraps; AppDialog installs it as the default
 * neutral-button action.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AppDialog dialog;

    public DialogDismissListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
