/*
 * Holds the data of one frame row as an effect item. The setters store whatever they are given,
 * including null, and the getters return it unchanged. The editing screen stores a selected
 * instance as its current frame, reads label and key to decide whether the frame must be
 * downloaded, and hands it to the frame and GPU views to draw.
 */
package app.edit.session;

import com.ixderix.common_sdk.widget.EffectItem;
import com.ixderix.common_sdk.widget.FrameModel;

import app.editor.history.FilterType;

/**
 * A downloadable frame: where its archive is, its checksum and thumbnail, and once unpacked the
 * folder (label) and the image file of each of its eight pieces.
 */
public final class FilterState extends EffectItem implements FrameModel {
    private String url;
    private String md5;
    private String imagePath;
    /**
     * The editing screen downloads the frame when this is null or empty and the key is not "def";
     * otherwise it draws the frame at once.
     */
    private String label;
    private long time;
    private int lockFlag;
    private String key;
    /**
     * The eight piece fields stay null until set; nothing here checks that all eight are filled.
     */
    private String leftTop;
    private String top;
    private String rightTop;
    private String left;
    private String right;
    private String leftBottom;
    private String bottom;
    private String rightBottom;

    /**
     * Only the type comes from the caller; the base item gets an empty first argument and two
     * nulls, and every field here starts null or zero until its setter runs.
     */
    public FilterState(FilterType type) {
        super("", null, null, type);
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The unpacked folder; empty or null while the frame is not on disk.
     */
    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    /**
     * Named without a get prefix, so Kotlin callers use lockFlag() as a method rather than as a
     * property.
     */
    public final int lockFlag() {
        return this.lockFlag;
    }

    public final void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    /**
     * "def" marks the state that shows no frame.
     */
    public final String key() {
        // Kotlin callers call key() as a method, and the editing screen compares its result with
        // "def" by value.
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getLeftTop() {
        return this.leftTop;
    }

    public final void setLeftTop(String leftTop) {
        this.leftTop = leftTop;
    }

    public final String getTop() {
        return this.top;
    }

    public final void setTop(String top) {
        this.top = top;
    }

    public final String getRightTop() {
        return this.rightTop;
    }

    public final void setRightTop(String rightTop) {
        this.rightTop = rightTop;
    }

    public final String getLeft() {
        return this.left;
    }

    public final void setLeft(String left) {
        this.left = left;
    }

    public final String getRight() {
        return this.right;
    }

    public final void setRight(String right) {
        this.right = right;
    }

    public final String getLeftBottom() {
        return this.leftBottom;
    }

    public final void setLeftBottom(String leftBottom) {
        this.leftBottom = leftBottom;
    }

    public final String getBottom() {
        return this.bottom;
    }

    public final void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public final String getRightBottom() {
        return this.rightBottom;
    }

    public final void setRightBottom(String rightBottom) {
        this.rightBottom = rightBottom;
    }
}
