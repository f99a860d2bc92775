// Stand-in for the ad SDK's tracking-URL list.
package urls;

import java.util.ArrayList;
import java.util.List;

public class UrlList {
    public final List<String> urls = new ArrayList<>();

    public static UrlList from(List<String> urls) {
        UrlList list = new UrlList();
        if (urls != null) {
            list.urls.addAll(urls);
        }
        return list;
    }
}
