/*
 * Handles taps on rows of the menu shown in HistoryActivity's dialog. Row 0 asks for confirmation
 * before clearing all history, and row 1 toggles edit mode when there is any history. The menu
 * dialog is dismissed after every tap, including taps on other rows.
 */
package com.tallavia.HeartRatf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryActivity historyActivity;

    public HistoryItemClickListener(HistoryActivity activity) {
        historyActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) { // clear history
            // The menu is closed before the confirmation is built, so the two dialogs are never on
            // screen together.
            historyActivity.dialog.dismiss();
            AppDialog dialog = new AppDialog(historyActivity);
            dialog.setMessage(R.string.delete_all_history_alert);
            dialog.setPositiveButton(R.string.yes, new ClearHistoryListener(historyActivity, dialog));
            // AppDialog has no negative-button setter, so the No button is set up through its
            // public fields; tapping it only dismisses the confirmation.
            String text = dialog.activity.getString(R.string.no);
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(text);
            dialog.negativeButton.setOnClickListener(new DialogDismissListener(dialog));
            dialog.setNeutralButton(R.string.cancel, null);
            dialog.show();
        } else if (position == 1 && historyActivity.heartRateData.list.size() > 0) { // edit mode
            if (!historyActivity.editMode) { // enable edit mode
                // The flag is set before invalidateViews so that rows redrawn by it can reflect
                // edit mode, and the edit button's icon switches to a check mark.
                historyActivity.editMode = true;
                historyActivity.listView.invalidateViews();
                ImageButton editModeButton = historyActivity
                        .findViewById(R.id.imageButtonEditHistory);
                editModeButton.setImageResource(R.drawable.ic_check_circle_white_24dp);
            } else {
                historyActivity.resetEditMode();
            }
        }
        historyActivity.dialog.dismiss();
    }
}
