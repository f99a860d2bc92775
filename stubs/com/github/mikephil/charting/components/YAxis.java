// Stand-in for MPAndroidChart's YAxis: the colours (d, h, f) and switches (q, o, A, z) the app sets.
package com.github.mikephil.charting.components;

public class YAxis {
    public int d;
    public int h;
    public int f;
    public boolean q = true;
    public boolean o = true;
    public boolean A = true;
    public boolean z = true;
}
