/*
 * Click handler that closes MainActivity's finishDialog and then finishes the activity, so
 * confirming in that dialog exits the screen.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class FinishDialogListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public FinishDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View button) {
        mainActivity.finishDialog.dismiss();
        mainActivity.finish();
    }
}
