package app.edit.core.config.paths;

import com.ixderix.common_sdk.tools.AppContext;

import java.io.File;

/**
 * Folders in the app's own storage that downloaded asset archives are kept and unpacked in.
 */
public final class DownloadPaths {
    private DownloadPaths() {
    }

    public static String getBrush() {
        return folder("brush");
    }

    public static String getFrame() {
        return folder("frame");
    }

    public static String getStyle() {
        return folder("style");
    }

    public static String getTexture() {
        return folder("texture");
    }

    private static String folder(String name) {
        return new File(AppContext.getAppContext().getFilesDir(), name).getPath();
    }
}
