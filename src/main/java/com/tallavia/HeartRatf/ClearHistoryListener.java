/*
 * Yes-button handler for the clear-history confirmation. It empties the history list in place,
 * saves the empty data through App.saveHeartRateData, redraws the list, shows the no-history
 * label, leaves edit mode and finally closes the confirmation dialog.
 */
package com.tallavia.HeartRatf;

import android.view.View;
import android.widget.TextView;

public final class ClearHistoryListener implements View.OnClickListener {
    public final HistoryActivity historyActivity;
    public final AppDialog dialog;

    public ClearHistoryListener(HistoryActivity historyActivity, AppDialog dialog) {
        this.historyActivity = historyActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        historyActivity.heartRateData.list.clear();
        App.saveHeartRateData(historyActivity.heartRateData);
        historyActivity.listView.invalidateViews();
        TextView textViewNothingHistory = historyActivity.findViewById(R.id.textViewNoneHistory);
        textViewNothingHistory.setVisibility(View.VISIBLE);
        historyActivity.resetEditMode();
        dialog.dismiss();
    }
}
