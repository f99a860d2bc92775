// Stand-in for MPAndroidChart's LineDataSet: points, a label and the line colour (b0).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int color = Color.CYAN;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void b0(int color) {
        this.color = color;
    }
}
