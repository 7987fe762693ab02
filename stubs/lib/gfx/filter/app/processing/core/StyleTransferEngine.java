package gfx.filter.app.processing.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.xinlan.imageeditlibrary.editimage.f.a;

import java.io.File;
import java.util.Arrays;

/**
 * Stands in for the AI style transfer engine, a neural model that no served package runs here.
 * Instead of a learned stylisation, the output blends the picture with the downloaded style image
 * (stretched over the picture) pixel by pixel: scale is the style's share, 0 = the picture as it
 * is, 1 = the style image alone.
 */
public final class StyleTransferEngine {
    /** The downloaded style: an image file, or the unpacked folder holding it. */
    private String stylePath;

    public String getStylePath() {
        return stylePath;
    }

    public void setStylePath(String stylePath) {
        this.stylePath = stylePath;
    }

    public TransferResult transfer(Bitmap bitmap, float scale, Context context) {
        Bitmap style = loadStyle(context);
        if (style == null) {
            throw new IllegalStateException("no style image at " + stylePath);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] stylePixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap.createScaledBitmap(style, width, height, true).getPixels(stylePixels, 0, width, 0, 0, width, height);
        float ratio = Math.max(0f, Math.min(1f, scale));
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int s = stylePixels[i];
            pixels[i] = (p & 0xFF000000)
                    | mix(p >> 16, s >> 16, ratio) << 16
                    | mix(p >> 8, s >> 8, ratio) << 8
                    | mix(p, s, ratio);
        }
        return new TransferResult(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    private static int mix(int picture, int style, float ratio) {
        return Math.round((picture & 0xFF) * (1 - ratio) + (style & 0xFF) * ratio);
    }

    /** The style image itself, or the first picture (by name) in the style's folder. */
    private Bitmap loadStyle(Context context) {
        if (stylePath == null) {
            return null;
        }
        File[] files = new File(stylePath).listFiles();
        if (files == null) {
            return a.e(context, stylePath);
        }
        Arrays.sort(files);
        for (File file : files) {
            Bitmap style = file.isFile() ? a.e(context, file.getPath()) : null;
            if (style != null) {
                return style;
            }
        }
        return null;
    }
}
