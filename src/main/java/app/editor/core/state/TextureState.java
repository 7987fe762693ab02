package app.editor.core.state;

import com.ixderix.common_sdk.widget.EffectItem;

import app.editor.history.FilterType;

/**
 * A downloadable texture row: its archive and checksum, and once unpacked the texture image
 * (path), from which its blend filter is built.
 */
public final class TextureState extends EffectItem {
    private int id;
    private String url;
    private String md5;
    private String path;
    private long timestamp;
    private String subtitle;
    private int imageRes;
    private int lockFlag;

    public TextureState(FilterType type) {
        super("", null, null, type);
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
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

    /**
     * The unpacked texture image; empty or null while the texture is not on disk.
     */
    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public final int lockFlag() {
        return this.lockFlag;
    }

    public final void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }
}
