// Stand-in for the ad SDK's file helper: deletes a file or a folder with its contents.
package util;

import java.io.File;

public final class FileUtil {
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
