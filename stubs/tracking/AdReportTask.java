// Stand-in for the ad network's show-report task; not rebuilt: keeps the tags it ran for.
package tracking;

import java.util.ArrayList;
import java.util.List;

import model.AdInfo;

public class AdReportTask implements Runnable {
    public static final List<String> ran = new ArrayList<>();
    private final String tag;

    public AdReportTask(AdInfo ad, String tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        ran.add(tag);
    }
}
