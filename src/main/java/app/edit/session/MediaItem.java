package app.edit.session;

import com.ixderix.common_sdk.widget.EffectItem;

import app.editor.history.FilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Effect entry carrying media metadata. Title, filter, count and type also go to EffectItem.
 */
public final class MediaItem extends EffectItem {
    private String path;
    private int count;
    private GPUImageFilter filter;
    private float scale;
    private int id;
    private String iconUrl;
    private String title;
    private long timestamp;
    private String subtitle;
    private String zipUrl;
    private String zipMd5;
    private int lockFlag;

    public MediaItem(FilterType type, int id, long timestamp, String title, String subtitle, String zipUrl
            , String zipMd5, float scale, String path, int count, GPUImageFilter filter, String iconUrl, int lockFlag) {
        // A null title reaches the superclass as "", but the field below keeps null, so getTitle2()
        // can return null.
        super(title != null ? title : "", filter, count, type);
        this.id = id;
        this.timestamp = timestamp;
        this.title = title;
        this.subtitle = subtitle;
        this.zipUrl = zipUrl;
        this.zipMd5 = zipMd5;
        this.scale = scale;
        this.path = path;
        // Count and filter are stored here as well as in the superclass. Setting one copy leaves
        // the other unchanged.
        this.count = count;
        this.filter = filter;
        this.iconUrl = iconUrl;
        this.lockFlag = lockFlag;
    }

    // Every argument but the type defaulted (mask 8190).
    public MediaItem(FilterType type) {
        this(type, 0, 0L, null, null, null, null, 0.0f, null, 0, null, null, 0, 8190, null);
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public MediaItem(FilterType type, int id, long timestamp, String title, String subtitle, String zipUrl
            , String zipMd5, float scale, String path, int count, GPUImageFilter filter, String iconUrl,
                     int lockFlag, int i, DefaultConstructorMarker marker) {
        // Bit 1 (type) is never defaulted. Defaults: 0 for id, count and lockFlag, 0L timestamp,
        // 0.0f scale, null for title, subtitle, zipUrl, zipMd5 and filter, and "" for path
        // and iconUrl. Mask 6 zeroes only id and timestamp.
        this(type, (i & 2) != 0 ? 0 : id, (i & 4) != 0 ? 0L : timestamp, (i & 8) != 0 ? null : title, (i & 16) != 0 ? null : subtitle, (i & 32) != 0 ? null : zipUrl,
                (i & 64) == 0 ? zipMd5 : null, (i & 128) != 0 ? 0.0f : scale, (i & 256) != 0 ? "" : path, (i & 512) != 0 ? 0 : count,
                (i & 1024) == 0 ? filter : null, (i & 2048) == 0 ? iconUrl : "", (i & 4096) == 0 ? lockFlag : 0);
    }


    public final String getPath() {
        return this.path;
    }

    public final int getCount() {
        return this.count;
    }

    public final float getScale() {
        return this.scale;
    }

    public final int getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle2() {
        return this.title;
    }

    public final String getZipUrl() {
        return this.zipUrl;
    }

    public final String getZipMd5() {
        return this.zipMd5;
    }

    public final int getLockFlag() {
        return this.lockFlag;
    }

    public final void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setScale(float f) {
        this.scale = f;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setTitle2(String str) {
        this.title = str;
    }

    public final void setZipUrl(String str) {
        this.zipUrl = str;
    }

    public final void setZipMd5(String str) {
        this.zipMd5 = str;
    }

    public final void setLockFlag(int i) {
        this.lockFlag = i;
    }
}
