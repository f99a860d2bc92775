/*
 * Shows the latest measurement, read from MainActivity.heartRate, with a dated title, a slow,
 * normal or fast verdict and a read-only seek bar. The user can save it once to the stored
 * history. The saved timestamp is captured when the screen is created. On each tap, the save
 * handler loads, prepends and saves the history, guarded by the saved flag. Non-premium users also
 * see a native ad.
 */
package com.tallavia.HeartRatf;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResultActivity extends e.g_2 {
    public static final int PLACEHOLDER = 0;
    /**
     * Set after the first save so that repeated taps do not add duplicate readings. The
     * confirmation toast still shows on every tap.
     */
    public boolean saved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        ImageButton returnButton = (ImageButton) findViewById(R.id.imageButtonReturn);
        returnButton.setOnClickListener(new ResultCloseListener(this));

        // Captured at creation, so a reading saved minutes later keeps the time at which the
        // result was shown.
        final long time = System.currentTimeMillis();
        // Only the exact US locale gets its own date pattern; other English locales use the
        // general one.
        String datePattern = Locale.getDefault().equals(Locale.US) ? getString(R.string.date_pattern_us) : getString(R.string.date_pattern);
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
        String date = sdf.format(new Date());
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText(getString(R.string.measurement_result) + "  [" + date + "]");

        final int result = MainActivity.heartRate;
        TextView textViewResult = (TextView) findViewById(R.id.textViewResult);
        textViewResult.setText(Integer.toString(result));

        // Below 50 is slow, 50 to 99 is normal and 100 or more is fast. For example, 49 shows the
        // warning icon, 72 the green check and 100 the warning icon again.
        if ( result < 50 ) {
            TextView textViewResultEvaluation = (TextView) findViewById(R.id.textViewResultEvaluation);
            textViewResultEvaluation.setText(getString(R.string.result_slow));

            ImageView imageViewEvaluation = (ImageView) findViewById(R.id.imageViewEvaluation);
            imageViewEvaluation.setImageResource(R.drawable.ic_round_warning_24);

        } else if (result < 100) {
            TextView textViewResultEvaluation = (TextView) findViewById(R.id.textViewResultEvaluation);
            textViewResultEvaluation.setText(getString(R.string.result_normal));

            ImageView imageViewEvaluation = (ImageView) findViewById(R.id.imageViewEvaluation);
            imageViewEvaluation.setImageResource(R.drawable.ic_check_circle_green_24dp);
        } else {
            TextView textViewResultEvaluation = (TextView) findViewById(R.id.textViewResultEvaluation);
            textViewResultEvaluation.setText(getString(R.string.result_fast));

            ImageView imageViewEvaluation = (ImageView) findViewById(R.id.imageViewEvaluation);
            imageViewEvaluation.setImageResource(R.drawable.ic_round_warning_24);
        }

        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setProgress(result);
        // Disabled so that the bar only displays the value and cannot be dragged.
        seekBar.setEnabled(false);

        // When button for save is pressed.
        ImageButton imageButtonSave = (ImageButton) findViewById(R.id.imageButtonSave);
        imageButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(!saved) {
                    HeartRateData.HeartRate heartRate = new HeartRateData.HeartRate(result, time);

                    HeartRateData data = App.loadHeartRateData();
                    // Inserting at index 0 keeps the history newest first, which is the order
                    // HistoryActivity lists it in.
                    data.list.add(0, heartRate);
                    App.saveHeartRateData(data);

                    saved = true;
                }

                View view = View.inflate(ResultActivity.this, R.layout.toast, null);
                TextView textView = (TextView) view.findViewById(R.id.toast_text);

                Toast toast = new Toast(ResultActivity.this);
                toast.setView(view);

                String message = getString(R.string.save);

                if (!isFinishing()) {
                    textView.setText(message);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0,0);
                    toast.show();
                }
            }
        });


        // INVISIBLE keeps the ad frame's space in the layout, unlike the GONE used in
        // HistoryActivity.
        if (App.isPremium()) {
            findViewById(R.id.frameLayoutNativeAd)
                    .setVisibility(View.INVISIBLE);
        } else {
            NativeAdManager nativeAdManager = new NativeAdManager(this);
            nativeAdManager.loadNativeAd(getResources().getColor(R.color.background));
        }
    }


}
