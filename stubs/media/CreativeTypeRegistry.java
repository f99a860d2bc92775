// Stand-in for the ad SDK's creative type table: static resource types shown as image or script.
package media;

import java.util.Arrays;
import java.util.HashSet;

public final class CreativeTypeRegistry {
    public static final HashSet<String> imageTypes = new HashSet<>(Arrays.asList("image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp"));
    public static final HashSet<String> scriptTypes = new HashSet<>(Arrays.asList("application/javascript", "application/x-javascript", "text/javascript"));
}
