/*
 * Tests saving a result and the history screen built from it, all persisted through App.prefs.
 * Helpers set the static MainActivity.heartRate before opening ResultActivity, tap save, open
 * HistoryActivity, and lay out its ListView so row views exist to inspect. Tests cover
 * newest-first order, deleting single rows and everything through the edit menu, reading back
 * through a fresh PrefsHelper, the rating bands, and the locale-dependent title date.
 */
package com.tallavia.HeartRatf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Captured when the test instance is built, so tearDown can restore it after
     * titleUsesUsOrDefaultDatePattern changes the default locale for the whole JVM.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        // Removing the stored history key lets each test start with an empty history.
        App.prefs.editor.remove("heartRateData").apply();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResultActivity result(int bpm) {
        // ResultActivity reads the value from this static field while it sets up, so the field
        // must be set before buildActivity.
        MainActivity.heartRate = bpm;
        return Robolectric.buildActivity(ResultActivity.class).setup().get();
    }

    /** Opens a result screen and taps save. */
    private static void save(int bpm) {
        result(bpm).findViewById(R.id.imageButtonSave).performClick();
    }

    private static HistoryActivity history() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View row(HistoryActivity h, int i) {
        // ListView creates row views only during layout; without measure and layout, getChildAt
        // returns null. Indexes count rows on screen, and 1920 px holds the three rows these tests
        // use.
        h.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        h.listView.layout(0, 0, 1080, 1920);
        return h.listView.getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View parent, int id) {
        // Icons are compared by the resource id the drawable was created from, not by drawable
        // identity.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps edit, then the menu row (0 delete all, 1 delete selected); returns the latest dialog. */
    private static Dialog pick(HistoryActivity h, int position) {
        h.findViewById(R.id.imageButtonEditHistory).performClick();
        ListView menu = h.dialog.dialogView.findViewById(R.id.listView);
        // The edit menu always has three rows here; positions 0 and 1 are the ones tested, and a
        // click must close the menu dialog.
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(null, position, position);
        idle();
        assertFalse(h.dialog.dialog.isShowing());
        // For delete all, this is the confirmation dialog; for delete selected, callers ignore it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void saveStoresOnceWithOpenTimeAndShowsToast() {
        // App code reads the real clock: the tap comes strictly after the screen opened.
        long before = System.currentTimeMillis();
        // A stored time between before and opened proves the entry keeps the time the screen
        // opened. The busy wait makes the tap time strictly later, so storing the tap time would
        // fail the check.
        ResultActivity activity = result(72);
        long opened = System.currentTimeMillis();
        while (System.currentTimeMillis() <= opened) {
            Thread.yield();
        }
        View save = activity.findViewById(R.id.imageButtonSave);
        save.performClick();
        // The second tap adds no second entry, yet both taps show a toast, hence the count of 2.
        save.performClick();
        HeartRateData data = App.loadHeartRateData();
        assertEquals(1, data.list.size());
        assertEquals(72, data.list.get(0).num);
        long time = data.list.get(0).time;
        assertTrue(time >= before && time <= opened);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Saved", text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
        activity.findViewById(R.id.imageButtonReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsNewestFirstWithBpmAndDate() {
        save(60);
        save(70);
        save(80);
        HistoryActivity h = history();
        assertEquals(View.INVISIBLE, h.findViewById(R.id.textViewNoneHistory).getVisibility());
        // Saved in order 60, 70, 80, the rows must read 80, 70, 60.
        String[] bpm = {"80", "70", "60"};
        for (int i = 0; i < 3; i++) {
            assertEquals(bpm[i], text(row(h, i), R.id.textViewResult));
        }
        // The expected date uses the same pattern and default locale as the row, applied to the
        // stored time of the newest entry.
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date(App.loadHeartRateData().list.get(0).time));
        assertEquals(date, text(row(h, 0), R.id.textViewHistoryTime));
    }

    @Test
    public void deleteSelectedRemovesRowsAndLeavesEditModeWhenEmpty() {
        save(60);
        save(70);
        save(80);
        HistoryActivity h = history();
        // Menu row 1 enters edit mode, which swaps the edit icon for a check and shows a delete
        // button on every row.
        pick(h, 1);
        assertTrue(h.editMode);
        assertEquals(R.drawable.ic_check_circle_white_24dp, icon(h.getWindow().getDecorView(), R.id.imageButtonEditHistory));
        assertEquals(View.VISIBLE, row(h, 2).findViewById(R.id.ImageButtonDelete).getVisibility());

        // Deleting row 1 (70) must leave 80 then 60 both on screen and in storage, and the adapter
        // must refresh so row 1 now shows 60.
        row(h, 1).findViewById(R.id.ImageButtonDelete).performClick();
        assertEquals(2, h.listView.getCount());
        HeartRateData data = App.loadHeartRateData();
        assertEquals(2, data.list.size());
        assertEquals(80, data.list.get(0).num);
        assertEquals(60, data.list.get(1).num);
        assertEquals("60", text(row(h, 1), R.id.textViewResult));

        // Two taps on row 0 remove 80 and then 60, because the remaining row moves up to position
        // 0. Emptying the list leaves edit mode and restores the edit icon.
        row(h, 0).findViewById(R.id.ImageButtonDelete).performClick();
        row(h, 0).findViewById(R.id.ImageButtonDelete).performClick();
        assertEquals(0, App.loadHeartRateData().list.size());
        assertEquals(View.VISIBLE, h.findViewById(R.id.textViewNoneHistory).getVisibility());
        assertFalse(h.editMode);
        assertEquals(R.drawable.ic_edit_white_24dp, icon(h.getWindow().getDecorView(), R.id.imageButtonEditHistory));
    }

    @Test
    public void deleteAllClearsOnYesWhileNoAndCancelOnlyClose() {
        save(60);
        save(70);
        HistoryActivity h = history();
        // No and Cancel each only close the dialog, leaving both the in-memory list and the stored
        // data at two entries. pick is called again each time because the dialog is gone.
        for (int button : new int[]{R.id.buttonNegative, R.id.buttonNeutral}) {
            Dialog confirm = pick(h, 0);
            assertEquals("Delete all history?", text(confirm.getWindow().getDecorView(), R.id.textViewMessage));
            confirm.findViewById(button).performClick();
            idle();
            assertFalse(confirm.isShowing());
            assertEquals(2, h.heartRateData.list.size());
            assertEquals(2, App.loadHeartRateData().list.size());
        }
        Dialog confirm = pick(h, 0);
        confirm.findViewById(R.id.buttonPositive).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertEquals(0, h.heartRateData.list.size());
        assertEquals(0, App.loadHeartRateData().list.size());
        assertEquals(View.VISIBLE, h.findViewById(R.id.textViewNoneHistory).getVisibility());
        assertFalse(h.editMode);
    }

    @Test
    public void historyIsReadBackAfterANewAppLoad() {
        save(88);
        long time = App.loadHeartRateData().list.get(0).time;
        // A new PrefsHelper over the same application stands for a fresh app start, so the entry
        // must come from storage with its bpm and time intact.
        App.prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        HeartRateData data = App.loadHeartRateData();
        assertEquals(1, data.list.size());
        assertEquals(88, data.list.get(0).num);
        assertEquals(time, data.list.get(0).time);
        assertEquals("88", text(row(history(), 0), R.id.textViewResult));
    }

    @Test
    public void editDoesNothingWhileHistoryIsEmpty() {
        HistoryActivity h = history();
        assertEquals(View.VISIBLE, h.findViewById(R.id.textViewNoneHistory).getVisibility());
        // With no history, edit opens no menu and does not enter edit mode.
        h.findViewById(R.id.imageButtonEditHistory).performClick();
        idle();
        assertNull(h.dialog);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(h.editMode);
    }

    @Test
    public void ratingIsSlowBelow50NormalBelow100ElseFast() {
        // Pairs on each side of 50 and 100 pin the bands: below 50 is Slow, 50 to 99 is Normal,
        // and 100 or more is Fast, with a warning or green check icon.
        Object[][] cases = {{49, "Slow", R.drawable.ic_round_warning_24},
                {50, "Normal", R.drawable.ic_check_circle_green_24dp},
                {99, "Normal", R.drawable.ic_check_circle_green_24dp},
                {100, "Fast", R.drawable.ic_round_warning_24}};
        for (Object[] c : cases) {
            ResultActivity activity = result((Integer) c[0]);
            View root = activity.getWindow().getDecorView();
            assertEquals(c[0].toString(), text(root, R.id.textViewResult));
            assertEquals(c[1], text(root, R.id.textViewResultEvaluation));
            assertEquals(c[2], icon(root, R.id.imageViewEvaluation));
            SeekBar seekBar = activity.findViewById(R.id.seekBar);
            // The seek bar only displays the bpm as its progress; it is disabled so it cannot be
            // dragged.
            assertEquals(c[0], seekBar.getProgress());
            assertFalse(seekBar.isEnabled());
        }
    }

    @Test
    public void titleUsesUsOrDefaultDatePattern() {
        // US expects month/day/year with a 12-hour clock and AM/PM; UK falls to the default of
        // year/month/day with a 24-hour clock. Both follow "Result" and two spaces.
        Locale.setDefault(Locale.US);
        assertTrue(text(result(70).getWindow().getDecorView(), R.id.textViewTitle)
                .matches("Result  \\[\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M]"));
        Locale.setDefault(Locale.UK);
        assertTrue(text(result(70).getWindow().getDecorView(), R.id.textViewTitle)
                .matches("Result  \\[\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d]"));
    }
}
