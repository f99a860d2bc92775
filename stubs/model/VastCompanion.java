// Stand-in for the ad SDK's VAST companion: a data holder.
package model;

import java.util.List;

public final class VastCompanion {
    public final int width;
    public final int height;
    public final int resourceType;
    public final int resourceClass;
    public final String url;
    public final List clickTrackings;
    public final List viewTrackings;
    public final String clickThroughUrl;
    public String mediaUrl;

    public VastCompanion(int width, int height, int resourceType, int resourceClass, String url,
            List clickTrackings, List viewTrackings, String clickThroughUrl) {
        this.width = width;
        this.height = height;
        this.resourceType = resourceType;
        this.resourceClass = resourceClass;
        this.url = url;
        this.clickTrackings = clickTrackings;
        this.viewTrackings = viewTrackings;
        this.clickThroughUrl = clickThroughUrl;
    }
}
