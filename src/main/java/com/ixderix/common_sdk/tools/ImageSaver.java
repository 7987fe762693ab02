/*
 * Saves bitmaps as JPEG and produces the bitmaps to save. saveBitmap picks the route: on Android Q
 * and later with no explicit path, saveToMediaStore inserts a MediaStore row. Every other case
 * goes to saveToFile, which writes a file and asks the media scanner to index it. Both savers
 * return the saved path, or null on failure. captureLayout flattens a GPUImageLayout into one
 * bitmap, and scaleBitmap shrinks or enlarges one to a target size.
 */
package com.ixderix.common_sdk.tools;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixderix.common_sdk.widget.GPUImageLayout;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    private ImageSaver() {
    }

    public final String saveBitmap(Context context, Bitmap bitmap, String bitName, String savePath) {
        // On Q and later a null savePath selects MediaStore. A given path always goes to a plain
        // file, on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && savePath == null) {
            return saveToMediaStore(context, bitName, bitmap);
        }
        return saveToFile(context, bitName, bitmap, savePath);
    }

    public final Bitmap captureLayout(GPUImageLayout view) {
        Bitmap viewBit = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(viewBit));
        Bitmap bit = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        // The GPU image is drawn first, shifted by the frame offset on both axes. The view's own
        // drawing then goes on top at 0,0, so the order decides which layer covers the other.
        canvas.drawBitmap(view.captureBitmap(), view.getMFrameOffset(), view.getMFrameOffset(), null);
        canvas.drawBitmap(viewBit, 0F, 0F, null);
        canvas.save();
        canvas.restore();
        return bit;
    }

    /**
     * Sets the longer side to size and scales the other side to keep the aspect ratio. For
     * example, 4000x3000 with size 1000 gives scale 0.25 on both axes and a 1000x750 result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        float width;
        float height;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            width = size;
            height = width * bitmap.getHeight() / bitmap.getWidth();
        } else {
            height = size;
            width = height * bitmap.getWidth() / bitmap.getHeight();
        }
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        int width2 = bitmap.getWidth();
        int height2 = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width2, height2, matrix, false);
        return bitmap2;
    }

    private final String saveToFile(Context context, String bitName, Bitmap bitmap, String savePath) {

        File dirFile;
        if (savePath != null) {
            dirFile = new File(savePath);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //noinspection deprecation
            dirFile = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
            );
        } else {
            dirFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        File file = new File(dirFile, bitName);

        String savedPath = null;

        FileOutputStream fdata;
        try {
            File fdir = file.getParentFile();
            if (fdir != null) {
                // Creates any missing parent folders, since FileOutputStream would fail without
                // them.
                fdir.mkdirs();
            }
            fdata = new FileOutputStream(file);
            // Written as JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fdata); //输出
            fdata.close();
            // Asks the media scanner to index the new file. MediaScanLogger logs the path once the
            // scan completes.
            MediaScannerConnection.scanFile(context, new String[]{file.toString()},
                    null, MediaScanLogger.INSTANCE);
            // The path is set only after writing and closing succeed. An IOException leaves it
            // null.
            savedPath = file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savedPath;
    }

    private final String saveToMediaStore(Context context, String bitName, Bitmap bitmap) {
        String savedPath = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, bitName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The image goes under the DCIM folder of shared storage.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            } else {
                //noinspection deprecation
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                ).getPath());
            }
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream fileStream = context.getContentResolver().openOutputStream(uri);
                if (fileStream != null) {
                    // Written as JPEG at quality 90, unlike the file route's 80.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileStream);
                    fileStream.flush();
                    fileStream.close();
                }
                // The path is read back from the inserted row through FileUtils.getPathFromUri.
                // Any exception on this route is swallowed and returns null.
                savedPath = FileUtils.getPathFromUri(uri, context.getContentResolver());
            }
        } catch (Exception ignore) {
        }
        return savedPath;
    }
}
