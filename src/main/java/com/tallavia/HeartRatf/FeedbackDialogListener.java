/*
 * Handles the first dialog's click by dismissing it and showing a feedback dialog built from
 * dialog_review. Its positive button goes to FeedbackPositiveListener and its negative button to
 * FeedbackNegativeListener.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class FeedbackDialogListener implements View.OnClickListener {
    public final SessionHelper manager;
    public final AlertDialog dialog;

    public FeedbackDialogListener(SessionHelper manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Casting manager.context to Activity requires the SessionHelper to hold an Activity, or a
        // ClassCastException is thrown here and below.
        View dialogView = ((LayoutInflater) manager.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_review,
                        ((Activity) manager.context).findViewById(R.id.linearLayoutRateDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog feedbackDialog = builder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialogView.findViewById(R.id.message)).setText(R.string.review_feedback_message);
        dialogView.findViewById(R.id.PositiveButton)
                .setOnClickListener(new FeedbackPositiveListener(manager, feedbackDialog));
        dialogView.findViewById(R.id.NegativeButton)
                .setOnClickListener(new FeedbackNegativeListener(feedbackDialog));
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is skipped then.
        if (!((Activity) manager.context).isFinishing()) {
            feedbackDialog.show();
        }
        // isRate is stored as true even when the dialog was skipped, so any code reading that key
        // treats the prompt as handled either way.
        App.prefs.setTrue("isRate");
    }
}
