package com.tallavia.HeartRatf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The rate prompt, the update dialog, the store page and the report mail.
 */
public final class SessionHelper {
    public final Context context;

    public SessionHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks for a rating once per session from the third session on, while the user has not
     * answered and the app has not crashed.
     */
    public final void checkSession(int sessionNum, int uncaughtException) {
        showRatePrompt(sessionNum, uncaughtException);
    }

    /**
     * Returns true when the prompt was shown, so this back press keeps the app open.
     */
    public final boolean checkExit(int sessionNum, int uncaughtException) {
        return showRatePrompt(sessionNum, uncaughtException);
    }

    public final boolean showRatePrompt(int sessionNum, int uncaughtException) {
        // No prompt is shown before session 3, after a crash, once the user has rated, a second
        // time in a session, or on a finishing activity.
        if (sessionNum < 3 || uncaughtException > 0 || App.prefs.getBoolean("isRate", false)
                || App.prefs.getInt("rateSession") == sessionNum || ((Activity) context).isFinishing()) {
            return false;
        }
        // Stored before the dialog is shown, so a later checkExit in the same session returns
        // false.
        App.prefs.setInt("rateSession", sessionNum);
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_review,
                        ((Activity) context).findViewById(R.id.linearLayoutRateDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Back presses and taps outside do not close the dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // A transparent window, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialogView.findViewById(R.id.message)).setText(R.string.review_message);
        dialogView.findViewById(R.id.PositiveButton).setOnClickListener(new RateUsListener(this, dialog));
        dialogView.findViewById(R.id.NegativeButton).setOnClickListener(new FeedbackDialogListener(this, dialog));
        dialog.show();
        return true;
    }

    public final void showUpdateDialog() {
        AppDialog dialog = new AppDialog(context);
        dialog.setTitle(context.getString(R.string.update_title));
        dialog.setMessage(R.string.update_message);
        dialog.setPositiveButton(R.string.update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openStore();
            }
        });
        dialog.setNeutralButton(R.string.cancel, null);
        dialog.show();
    }

    public final void rate() {
        openStore();
    }

    /**
     * Opens this app's page in the Play Store package; a rating visit counts as answered.
     */
    public final void openStore() {
        // Marked before the start, so even a failed start counts as answered and the prompt does
        // not come back.
        App.prefs.setTrue("isRate");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        // Limited to the Play Store package. Where it is missing, the start throws and the
        // exception is swallowed.
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    /**
     * The report row: a mail to the developer with the app and device details filled in.
     */
    public final void sendReport() {
        // SENDTO with a bare "mailto:" lets only mail apps handle the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.report));
        intent.putExtra(Intent.EXTRA_TEXT, Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
        }
    }
}
