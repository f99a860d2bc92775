// Stand-in for the ad SDK's VAST tracking: URL lists per event; the add methods copy what they are given.
package model;

import common.TrackedUrl;

import java.util.ArrayList;
import java.util.List;

public final class VastTracking {
    public final ArrayList<TrackedUrl> errorUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> impressionUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> clickTrackingUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> startUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> firstQuartileUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> midpointUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> thirdQuartileUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> completeUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> muteUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> unmuteUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> pauseUrls = new ArrayList<>();
    public final ArrayList<TrackedUrl> resumeUrls = new ArrayList<>();

    /** errorUrls may be null. */
    public VastTracking(List<TrackedUrl> errorUrls) {
        if (errorUrls != null) {
            addErrorUrls(errorUrls);
        }
    }

    public void addErrorUrls(List<TrackedUrl> urls) {
        errorUrls.addAll(urls);
    }

    public void addImpressionUrls(List<TrackedUrl> urls) {
        impressionUrls.addAll(urls);
    }

    public void addClickTrackingUrls(List<TrackedUrl> urls) {
        clickTrackingUrls.addAll(urls);
    }

    public void addStartUrls(List<TrackedUrl> urls) {
        startUrls.addAll(urls);
    }

    public void addFirstQuartileUrls(List<TrackedUrl> urls) {
        firstQuartileUrls.addAll(urls);
    }

    public void addMidpointUrls(List<TrackedUrl> urls) {
        midpointUrls.addAll(urls);
    }

    public void addThirdQuartileUrls(List<TrackedUrl> urls) {
        thirdQuartileUrls.addAll(urls);
    }

    public void addCompleteUrls(List<TrackedUrl> urls) {
        completeUrls.addAll(urls);
    }

    public void addMuteUrls(List<TrackedUrl> urls) {
        muteUrls.addAll(urls);
    }

    public void addUnmuteUrls(List<TrackedUrl> urls) {
        unmuteUrls.addAll(urls);
    }

    public void addPauseUrls(List<TrackedUrl> urls) {
        pauseUrls.addAll(urls);
    }

    public void addResumeUrls(List<TrackedUrl> urls) {
        resumeUrls.addAll(urls);
    }
}
