// Stand-in for the ad SDK's checksum helper: the MD5 of a string as lower-case hex.
package checksum;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ChecksumUtil {
    public static String compute(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
