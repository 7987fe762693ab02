package app.edit.session;

public final class LayerData implements com.chad.library.adapter.base.entity.MultiItemEntity {
    private final int type;
    private int count;
    private String path;
    private String label;

    public LayerData(int type, String label, int count, String path) {
        this.type = type;
        this.label = label;
        this.count = count;
        this.path = path;
    }

    public LayerData(int type, String label, int count, String path, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 nulls label, bit 4 zeroes count, bit 8 nulls path. type is always kept, so mask 14
        // keeps only type.
        this(type, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? 0 : count, (mask & 8) != 0 ? null : path);
    }

    @Override
    public int getItemType() {
        return this.type;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

}
