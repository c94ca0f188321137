/* Stand-in for the platform's file helper. */
package com.jh.persistence.file;

import java.io.File;

public class FileUtil {
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
