/*
 * Handles the first dialog's click by swapping it for a review-request dialog built from
 * dialog_review with the five-stars line shown. Its positive button goes to
 * ReviewPositiveListener, which opens the store, and its negative button to
 * ReviewNegativeListener. Unlike FeedbackDialogListener, it writes no isRate flag.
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

public final class RateUsListener implements View.OnClickListener {
    public final SessionHelper manager;
    public final AlertDialog dialog;

    public RateUsListener(SessionHelper manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The layout is inflated with linearLayoutRateDialog from the activity as its parent, so
        // the context must be an Activity.
        View dialogView = ((LayoutInflater) manager.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_review,
                        ((Activity) manager.context).findViewById(R.id.linearLayoutRateDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog reviewDialog = builder.create();
        reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialogView.findViewById(R.id.message)).setText(R.string.review_request_message);
        TextView starsView = dialogView.findViewById(R.id.textView5Stars);
        // The stars view is shown here, so a layout that hides it by default shows it only in this
        // dialog.
        starsView.setVisibility(View.VISIBLE);
        starsView.setText(R.string.five_stars);
        dialogView.findViewById(R.id.PositiveButton)
                .setOnClickListener(new ReviewPositiveListener(manager, reviewDialog));
        dialogView.findViewById(R.id.NegativeButton)
                .setOnClickListener(new ReviewNegativeListener(reviewDialog));
        // The dialog is skipped on a finishing activity to avoid showing a window without a valid
        // token.
        if (!((Activity) manager.context).isFinishing()) {
            reviewDialog.show();
        }
    }
}
