// Stand-in for the ad SDK's parsed VAST ad: a data holder.
package model;

public final class VastAd {
    public String title;
    public String description;
    public double duration;
    public String mediaUrl;
    public String clickThroughUrl;
    public VastIcon icon;
    public VastCompanion companion;
    public final VastTracking tracking = new VastTracking(null);
}
