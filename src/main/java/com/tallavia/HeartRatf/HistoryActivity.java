/*
 * Lists saved readings newest first and lets the user delete them. onCreate loads the stored data
 * once and binds its list directly to HistoryAdapter, so any removal from that list is what the
 * adapter shows. The edit button either opens a dialog of delete choices handled by
 * HistoryItemClickListener or, when edit mode is already on, turns edit mode off. While editMode
 * is true, each row shows a delete button that removes the row and saves at once. Non-premium
 * users also get a native ad, which is released in onDestroy.
 */
package com.tallavia.HeartRatf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryActivity extends e.g_2 {
    public HeartRateData heartRateData;
    public ListView listView;
    public NativeAdManager nativeAdManager;

    public AppDialog dialog;

    public boolean editMode = false;

    /**
     * Every row is redrawn so that the per-row delete buttons disappear, and the toolbar button
     * goes back to its edit icon.
     */
    public void resetEditMode() {
        editMode = false;
        listView.invalidateViews();
        ((ImageButton) findViewById(R.id.imageButtonEditHistory)).setImageResource(R.drawable.ic_edit_white_24dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);


        heartRateData = App.loadHeartRateData();

        HistoryAdapter adapter = new HistoryAdapter(this, heartRateData.list);
        listView = (ListView) findViewById(R.id.listViewHistory);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoOpItemClickListener());

        TextView textViewNoneHistory = (TextView) findViewById(R.id.textViewNoneHistory);
        // INVISIBLE keeps the space of the empty-state text in the layout when there are readings.
        if (heartRateData.list.size() == 0) {
            textViewNoneHistory.setVisibility(View.VISIBLE);
        } else {
            textViewNoneHistory.setVisibility(View.INVISIBLE);
        }

        ImageButton returnButton = (ImageButton) findViewById(R.id.imageButtonReturn);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageButton editButton = (ImageButton) findViewById(R.id.imageButtonEditHistory);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no readings the button does nothing.
                if (heartRateData.list.size() > 0) {
                    if (!editMode) {
                        dialog = new AppDialog(HistoryActivity.this);
                        dialog.setTitle(dialog.activity.getString(R.string.delete_history));
                        String[] strings = new String[]{getString(R.string.delete_all_history), getString(R.string.delete_select_history), getString(R.string.cancel)};
                        // The dialog's three choices are delete all, delete selected and cancel,
                        // and they are handled by HistoryItemClickListener with this activity.
                        HistoryItemClickListener itemClickListener = new HistoryItemClickListener(HistoryActivity.this);
                        ListView dialogListView = (ListView) dialog.dialogView.findViewById(R.id.listView);
                        dialogListView.setVisibility(View.VISIBLE);
                        dialogListView.setAdapter(new ArrayAdapter<>(dialog.activity, R.layout.list_item, strings));
                        dialogListView.setOnItemClickListener(itemClickListener);
                        dialog.show();
                    } else {
                        resetEditMode();
                    }
                }
            }
        });

        // The ad manager exists only for non-premium users, which is why onDestroy checks it for
        // null.
        if (!App.isPremium()) {
            nativeAdManager = new NativeAdManager(this);
            nativeAdManager.loadNativeAd(getResources().getColor(R.color.background));
        } else {
            findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAdManager != null) {
            nativeAdManager.destroy();
        }
    }

    public final class HistoryAdapter extends ArrayAdapter<HeartRateData.HeartRate> {
        public Context context;

        public HistoryAdapter(Context context, List<HeartRateData.HeartRate> heartRates) {
            super(context, 0, heartRates);
            this.context = context;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Reads from heartRateData.list rather than from the adapter's item. They are the same
            // list object given to the adapter, so both agree.
            HeartRateData.HeartRate heartRate = heartRateData.list.get(position);
            int heartbeat = heartRate.num;
            // A new formatter is built for each row and gives year/month/day followed by
            // hour:minute:second in 24-hour form.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'/'MM'/'dd HH':'mm':'ss", Locale.getDefault());
            String date = sdf.format(new Date(heartRate.time));

            // Recycled rows are reused as they are. Every field below, including the delete
            // listener, is set again on each bind, so no stale row data survives.
            if (view == null)
                view = View.inflate(context, R.layout.list_history, null);

            TextView textResult = (TextView) view.findViewById(R.id.textViewResult);
            textResult.setText(Integer.toString(heartbeat));

            TextView textDate = (TextView) view.findViewById(R.id.textViewHistoryTime);
            textDate.setText(date);

            ImageButton imageButtonDelete = (ImageButton) view.findViewById(R.id.ImageButtonDelete);

            // When "Delete Select History" is pressed.
            if (editMode) {
                imageButtonDelete.setVisibility(View.VISIBLE);

                imageButtonDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal is by position and saved at once; the list view is told so the
                        // remaining rows rebind with new positions.
                        heartRateData.list.remove(position);
                        notifyDataSetChanged();
                        App.saveHeartRateData(heartRateData);

                        // When the last reading is removed, the empty text reappears and edit mode
                        // ends. Otherwise the rows are redrawn so their delete buttons stay bound
                        // to current positions.
                        if (heartRateData.list.size() == 0){
                            ((TextView) findViewById(R.id.textViewNoneHistory)).setVisibility(View.VISIBLE);
                            resetEditMode();
                        } else {
                            listView.invalidateViews();
                        }
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so rows outside edit mode leave no space for the
                // button.
                imageButtonDelete.setVisibility(View.GONE);
            }

            return view;
        }
    }
}
