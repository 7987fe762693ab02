/*
 * Holds one editing state: a filter type, an ordered list of filter models, a source bitmap, a
 * FilterState group, a mask bitmap and per-type PositionInfo entries. toGpuFilter turns the
 * current filter list into a single GPUImageFilter for rendering. Every setter stores the given
 * reference as is, so callers that keep a list or map they passed in still share it with the
 * session. EditSessionCopier builds an independent copy when one is needed.
 */
package app.edit.session;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.assets.util.EmptyCheck;
import app.editor.history.FilterModel;
import app.editor.history.FilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditSession {

    private FilterType type;

    private List<FilterModel> filters;

    private Bitmap bitmap;

    private HashMap<FilterType, PositionInfo> positionMaps;

    private FilterState group;

    private Bitmap maskBitmap;

    public EditSession(FilterType type, List<FilterModel> filters, Bitmap bitmap, FilterState group, Bitmap maskBitmap, HashMap<FilterType, PositionInfo> positionMaps) {
        this.type = type;
        this.filters = filters;
        this.bitmap = bitmap;
        this.group = group;
        this.maskBitmap = maskBitmap;
        this.positionMaps = positionMaps;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public /*synthetic*/ EditSession(FilterType filterType, List list, Bitmap bitmap, FilterState filterState, Bitmap bitmap2, HashMap hashMap, int i, DefaultConstructorMarker marker) {
        // Bit 1 (type) is never defaulted. Filters and positionMaps default to a new empty
        // ArrayList and HashMap, and the two bitmaps and group default to null. Mask 62
        // (2+4+8+16+32) keeps only the type.
        this(filterType, (i & 2) != 0 ? new ArrayList() : list, (i & 4) != 0 ? null : bitmap, (i & 8) != 0 ? null : filterState, (i & 16) != 0 ? null : bitmap2, (i & 32) != 0 ? new HashMap() : hashMap);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final List<FilterModel> getFilters() {
        return this.filters;
    }

    public final FilterState getGroup() {
        return this.group;
    }

    public final GPUImageFilter toGpuFilter() {
        GPUImageFilter filterGroup;
        // An empty filter list still yields a filter: a plain GPUImageFilter passes the image
        // through unchanged.
        if (EmptyCheck.isEmptyCollection(this.filters)) {
            filterGroup = new GPUImageFilter();
        } else {
            GPUImageFilterGroup composite = new GPUImageFilterGroup();
            filterGroup = composite;
            // Filters join the group in list order, and the group applies them in that order. The
            // group holds the models' own filter instances, not copies.
            for (FilterModel filter : this.filters) {
                composite.addFilter(filter.getFilter());
            }
        }
        return filterGroup;
    }

    public final Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }

    /**
     * Returns the live map, so changes made through it change this session.
     */
    public final HashMap<FilterType, PositionInfo> getPositionMaps() {
        return this.positionMaps;
    }

    public final FilterType getType() {
        return this.type;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setFilters(List<FilterModel> filters) {
        this.filters = filters;
    }

    public final void setGroup(FilterState filterState) {
        this.group = filterState;
    }

    public final void setMaskBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
    }

    public final void setPositionMaps(HashMap<FilterType, PositionInfo> hashMap) {
        this.positionMaps = hashMap;
    }

    public final void setType(FilterType filterType) {
        this.type = filterType;
    }
}
