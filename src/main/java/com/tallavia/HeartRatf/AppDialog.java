/*
 * Builds a custom dialog from the dialog_normal layout and exposes its title, divider, message and
 * three buttons as public fields. The constructor inflates the layout, hides every part, and
 * creates the AlertDialog with a transparent window background. Callers then reveal only the parts
 * they need through the setters, or by working on the public fields directly, and finally call
 * show. The context passed in must be an Activity, because it is cast to one and later used for
 * string lookups and the finishing check.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppDialog {
    public AlertDialog dialog;
    public View dialogView;
    public TextView titleView;
    public TextView messageView;
    public ImageView dividerView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Activity activity;
    public AlertDialog.Builder builder;

    public AppDialog(Context context) {
        activity = (Activity)context;

        if (dialog != null && dialog.isShowing()){
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.dialog_normal, (ViewGroup)activity
                .findViewById(R.id.linearLayoutDialog));

        // All child views are looked up under dialogView, so the inflated layout must contain each
        // of these ids or the setVisibility calls below fail.
        titleView = dialogView.findViewById(R.id.textViewTitle);
        dividerView = dialogView.findViewById(R.id.imageViewDivider);
        messageView = dialogView.findViewById(R.id.textViewMessage);
        positiveButton = dialogView.findViewById(R.id.buttonPositive);
        negativeButton = dialogView.findViewById(R.id.buttonNegative);
        neutralButton = dialogView.findViewById(R.id.buttonNeutral);

        // Every part starts hidden, so a dialog shows only what the setters make visible; for
        // example, setTitle alone yields a title with its divider and nothing else.
        titleView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);

        builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void dismiss(){
        dialog.dismiss();
    }

    public final void setMessage(int messageId) {
        setMessage(activity.getString(messageId));
    }

    public final void setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public final void setNeutralButton(int textId, View.OnClickListener listener) {
        String text = activity.getString(textId);
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(text);
        // A null listener gives the neutral button a default action that only dismisses this
        // dialog; HistoryItemClickListener relies on this for its Cancel button.
        if (listener == null) {
            neutralButton.setOnClickListener(new DialogDismissListener(this));
        } else {
            neutralButton.setOnClickListener(listener);
        }
    }

    public final void setPositiveButton(int textId, View.OnClickListener listener) {
        String text = activity.getString(textId);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        // Unlike setNeutralButton, the listener is used exactly as given, so a listener that
        // should close the dialog must call dismiss itself, as ClearHistoryListener does.
        positiveButton.setOnClickListener(listener);
    }

    public final void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public final void show() {
        // Showing is skipped while the activity is finishing, because adding a dialog window to a
        // finishing activity can throw a bad-token error.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
