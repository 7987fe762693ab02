/*
 * Singleton scan-completion listener that ImageSaver passes to MediaScannerConnection.scanFile. It
 * logs each scanned path under the tag saveImage and ignores the URI.
 */
package com.ixderix.common_sdk.tools;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanLogger INSTANCE = new MediaScanLogger();

    private MediaScanLogger() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Log.e("saveImage", str);
    }
}
