package app.edit.session;

import kotlin.jvm.internal.Intrinsics;

import com.ixderix.common_sdk.widget.PaletteView;

import java.util.List;

public final class PaintConfig implements com.chad.library.adapter.base.entity.MultiItemEntity {

    private SourceType sourceType;
    private String name;
    private String description;
    private String url;
    private int size;
    private long timestamp;
    private final int sequence;
    private String text;
    private String title;
    private Integer tint;
    private PaletteView.PathStyle brushMode;
    private List<String> tags;
    private RenderMode renderMode;
    private int alpha;
    private boolean visible;
    private int strokeWidth;

    /**
     * A fresh config is NATIVE, BITMAP, SMOOTH, with empty text and strokeWidth 1. alpha is 0,
     * visible is false, and tint, title and tags stay null until set.
     */
    public PaintConfig(int sequence) {
        this.sequence = sequence;
        this.sourceType = SourceType.NATIVE;
        this.renderMode = RenderMode.BITMAP;
        this.brushMode = PaletteView.PathStyle.SMOOTH;
        this.text = "";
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

    public final int getSize() {
        return this.size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTint() {
        return this.tint;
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

    public final int getAlpha() {
        return this.alpha;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setSourceType(SourceType sourceType) {
        Intrinsics.checkNotNullParameter(sourceType, "<set-?>");
        this.sourceType = sourceType;
    }

    public final void setSize(int i) {
        this.size = i;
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
     * text, sourceType, brushMode and renderMode start with non-null values, and their setters
     * check the argument before storing.
     */
    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.text = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setTint(Integer num) {
        this.tint = num;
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
     * alpha starts at 0 and is stored without range checks.
     */
    public final void setAlpha(int i) {
        this.alpha = i;
    }

    /**
     * A new config is not visible until this is called with true.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setStrokeWidth(int i) {
        this.strokeWidth = i;
    }

}
