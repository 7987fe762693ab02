/*
 * A two-value switch that PaintConfig stores, with a new config starting at BITMAP.
 */
package app.edit.session;

public enum RenderMode {
    /**
     * 画刷模式绘画
     */
    DRAW,
    /**
     * bitmap绘制
     */
    BITMAP
}
