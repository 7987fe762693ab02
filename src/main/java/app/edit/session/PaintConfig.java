/*
 * Carries the settings for one paint entry in a multi-type list. These cover its source, an
 * archive URL and checksum, an image resource, a brush path style, tags, a render mode, lock and
 * visibility flags, and a stroke width. The sequence given at construction is the only final field
 * and is reported as the item type. Every other field can be changed through a setter. name,
 * description, url and strokeWidth have setters but no getters here.
 */
package app.edit.session;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixderix.common_sdk.widget.PaletteView;

import java.util.List;

public final class PaintConfig implements MultiItemEntity {

    private SourceType sourceType;
    private String name;
    private String description;
    private String url;
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    /**
     * Stored exactly as given; this class applies no clock or unit to it.
     */
    private long timestamp;
    private final int sequence;
    private String zipUrl;
    private String zipMd5;
    /**
     * Boxed so that null can mean no resource has been set. getImageRes returns it unchanged.
     */
    private Integer imageRes;
    private PaletteView.PathStyle brushMode;
    /**
     * setTags stores the caller's list reference and getTags returns that same reference, so later
     * changes to the list show through.
     */
    private List<String> tags;
    private RenderMode renderMode;
    private int lockFlag;
    private boolean visible;
    /**
     * Starts at 1. setStrokeWidth applies no bounds, so 0 or negative widths are kept.
     */
    private int strokeWidth;

    /**
     * A fresh config is NATIVE, BITMAP, SMOOTH, with empty zipUrl and strokeWidth 1. lockFlag is 0,
     * visible is false, and imageRes, zipMd5 and tags stay null until set.
     */
    public PaintConfig(int sequence) {
        this.sequence = sequence;
        this.sourceType = SourceType.NATIVE;
        this.renderMode = RenderMode.BITMAP;
        this.brushMode = PaletteView.PathStyle.SMOOTH;
        this.zipUrl = "";
        this.strokeWidth = 1;
    }

    /**
     * getItemType() reports sequence, the only field fixed at construction.
     */
    @Override
    public int getItemType() {
        return sequence;
    }

    public final SourceType getSourceType() {
        return this.sourceType;
    }

    public final int getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getZipUrl() {
        return this.zipUrl;
    }

    public final String getZipMd5() {
        return this.zipMd5;
    }

    public final Integer getImageRes() {
        return this.imageRes;
    }

    public final PaletteView.PathStyle getBrushMode() {
        return this.brushMode;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final RenderMode getRenderMode() {
        return this.renderMode;
    }

    public final int getLockFlag() {
        return this.lockFlag;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setSourceType(SourceType sourceType) {
        Intrinsics.checkNotNullParameter(sourceType, "<set-?>");
        this.sourceType = sourceType;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * zipUrl, sourceType, brushMode and renderMode start with non-null values, and their setters
     * check the argument before storing.
     */
    public final void setZipUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.zipUrl = str;
    }

    public final void setZipMd5(String str) {
        this.zipMd5 = str;
    }

    /**
     * Passing null clears any resource set earlier.
     */
    public final void setImageRes(Integer num) {
        this.imageRes = num;
    }

    public final void setBrushMode(PaletteView.PathStyle drawBrushMode) {
        Intrinsics.checkNotNullParameter(drawBrushMode, "<set-?>");
        this.brushMode = drawBrushMode;
    }

    public final void setTags(List<String> list) {
        this.tags = list;
    }

    public final void setRenderMode(RenderMode renderMode) {
        Intrinsics.checkNotNullParameter(renderMode, "<set-?>");
        this.renderMode = renderMode;
    }

    /**
     * lockFlag starts at 0 and is stored without range checks.
     */
    public final void setLockFlag(int i) {
        this.lockFlag = i;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The value is stored without any lower or upper bound.
     */
    public final void setStrokeWidth(int i) {
        this.strokeWidth = i;
    }

}
