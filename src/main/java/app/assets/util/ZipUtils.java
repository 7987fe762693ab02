/*
 * Extracts a zip archive entry by entry below a target folder, creating folders as entries need
 * them and copying each file's bytes through one 8 KB buffer.
 */
package app.assets.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Unpacks the archive into the folder at path, keeping the entries' own folders. Returns false
     * when the archive can't be read.
     */
    public static boolean unzip(File file, String path) {
        File root = new File(path);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Entry names are resolved against root as written, so an entry inside a subfolder
                // lands in the matching subfolder.
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                // A file already at target is overwritten.
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int read = zip.read(buffer); read != -1; read = zip.read(buffer)) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
