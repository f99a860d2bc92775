// Stand-in for the ad SDK's media type table: the video types the player can play.
package media;

import java.util.Arrays;
import java.util.HashSet;

public final class MediaTypeRegistry {
    public static final HashSet<String> supportedTypes = new HashSet<>(Arrays.asList("video/mp4", "video/3gpp"));
}
