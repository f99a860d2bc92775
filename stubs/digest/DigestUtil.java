// Stand-in for the ad SDK's request-signature digest: the SHA-256 of a string as hex.
package digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DigestUtil {
    public static String digest(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
