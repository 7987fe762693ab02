package com.xinlan.imageeditlibrary.editimage.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the bitmap utilities of the xinlan ImageEditor library (a modified copy of its
 * BitmapUtils, published nowhere), with the two members the module calls: e = decode a picture,
 * g = rotate a bitmap.
 */
public final class a {
    private a() {
    }

    /**
     * Decodes the picture at a file path or at a uri (content:, file:, android.resource:).
     * Returns null when nothing decodable is there.
     */
    public static Bitmap e(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (!path.contains("://")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The bitmap turned clockwise by degrees about its centre, in a new bitmap. */
    public static Bitmap g(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
