// Stand-in for the ad SDK's parsed ad (model.AdInfo): the fields EventReporter reads.
package model;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class AdInfo {
    public String value;
    public String logExtra;
    public String adExtra;
    public int extraFlag;
    public String adId;
    public String requestId;
    public String price;
    public ArrayList<String> labelUrls = new ArrayList<>();
    public ArrayList<String> reportUrls = new ArrayList<>();
    public Map<String, Object> mediaExtra;
    public Slot slot = new Slot();
    public JSONObject meta;

    public JSONObject getMetaJson() {
        return meta;
    }

    public static class Slot {
        public int nativeAdType;

        public int getNativeAdType() {
            return nativeAdType;
        }
    }
}
