package gfx.filter.app.processing.core;

import android.graphics.Bitmap;

/**
 * Stands in for the result type of the AI style transfer library (a neural model nothing served
 * runs here): holds the picture the engine produced.
 */
public final class TransferResult {
    private final Bitmap output;

    public TransferResult(Bitmap output) {
        this.output = output;
    }

    public Bitmap output() {
        return output;
    }
}
