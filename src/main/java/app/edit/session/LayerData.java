/*
 * Describes one list row. Its item type is fixed at construction, and it also carries a label, an
 * icon resource and a pay-method string. Only the label can change afterwards, through setLabel.
 * The mask constructor follows the Kotlin default-argument pattern: it puts null or 0 in place of
 * each field flagged in the mask.
 */
package app.edit.session;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LayerData implements MultiItemEntity {
    private final int type;
    private int iconRes;
    private String payMethod;
    private String label;

    public LayerData(int type, String label, int iconRes, String payMethod) {
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
        this.payMethod = payMethod;
    }

    /**
     * The marker parameter is never read. It only keeps this signature apart from the
     * four-argument constructor.
     */
    public LayerData(int type, String label, int iconRes, String payMethod, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls label, bit 4 zeroes iconRes, bit 8 nulls payMethod. type is always kept, so
        // mask 14 keeps only type.
        this(type, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? 0 : iconRes, (mask & 8) != 0 ? null : payMethod);
    }

    @Override
    public int getItemType() {
        return this.type;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getPayMethod() {
        return this.payMethod;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

}
