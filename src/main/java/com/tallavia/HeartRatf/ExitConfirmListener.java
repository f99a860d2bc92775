/*
 * Click handler that dismisses MainActivity's dialog and then finishes the activity, closing the
 * screen once the user confirms.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class ExitConfirmListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ExitConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View button) {
        mainActivity.dialog.dismiss();
        mainActivity.finish();
    }
}
