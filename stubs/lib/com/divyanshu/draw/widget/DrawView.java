package com.divyanshu.draw.widget;

/**
 * Stands in for DrawView of divyanshub024/AndroidDraw (not on Maven Central), which only hosts the
 * nested listener that PaletteView fires when a stroke ends (a = on action up).
 */
public final class DrawView {
    private DrawView() {
    }

    public interface a {
        void a();
    }
}
