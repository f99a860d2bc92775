// Stand-in for the ad SDK's material helper: whether the ad's style is the full-screen one (1).
package app.model;

public final class MaterialMetaUtil {
    public static boolean isFullScreenStyle(MaterialMeta meta) {
        return meta.style == 1;
    }
}
