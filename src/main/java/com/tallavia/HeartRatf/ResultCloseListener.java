/*
 * Finishes the ResultActivity it holds when its close view is tapped.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class ResultCloseListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultCloseListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
