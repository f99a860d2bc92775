// Stand-in for MPAndroidChart's XAxis: the colours (d, h, f), switches (q, o, p) and label position (z) the app sets.
package com.github.mikephil.charting.components;

public class XAxis {
    public int d;
    public int h;
    public int f;
    public boolean q = true;
    public boolean o = true;
    public boolean p;
    public int z;
}
