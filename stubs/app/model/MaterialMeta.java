// Stand-in for the ad SDK's material meta: the ad's slot, layout, screen ratio, orientation and tracking URLs.
package app.model;

import java.util.ArrayList;

public class MaterialMeta {
    public Object adSlot;
    public int layoutMode = -1;
    public int style;
    public int orientation = 1;
    public float screenRatioPercent = 100.0F;
    public ArrayList<String> trackList = new ArrayList<>();

    public float getScreenRatioPercent() {
        return screenRatioPercent;
    }

    /** 1 portrait, 2 landscape. */
    public int getOrientation() {
        return orientation;
    }
}
