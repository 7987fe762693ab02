/*
 * Immutable record of one style-transfer resource: id, time, title, icon, zip location with its
 * MD5, a blending ratio and a VIP resource value. The constructor rejects null text fields.
 * Equals, hashCode and toString cover the same eight fields, so two bodies with identical values
 * compare equal and hash alike.
 */
package network.model;

import kotlin.jvm.internal.Intrinsics;

public final class StyleTransferResBody {
    private final float blendingRatio;
    private final int id;

    private final String icon;
    private final long time;

    private final String title;

    private final String zip;

    private final String zipMd5;
    private final int vipResources;

    public StyleTransferResBody(int id, long time, String title, String icon, String zip, String zipMd5, float blendingRatio, int vipResources) {
        // The four string arguments are checked before any field is set, so a null makes
        // construction throw; the error message uses the styletransfer-prefixed label, not the
        // parameter name.
        Intrinsics.checkNotNullParameter(title, "styletransferTitle");
        Intrinsics.checkNotNullParameter(icon, "styletransferIcon");
        Intrinsics.checkNotNullParameter(zip, "styletransferZip");
        Intrinsics.checkNotNullParameter(zipMd5, "styletransferZipMd5");
        this.id = id;
        this.time = time;
        this.title = title;
        this.icon = icon;
        this.zip = zip;
        this.zipMd5 = zipMd5;
        this.blendingRatio = blendingRatio;
        this.vipResources = vipResources;
    }

    public final float getBlendingRatio() {
        return this.blendingRatio;
    }

    public final int getId() {
        return this.id;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Starts from the id and, for each later field in constructor order, multiplies the total
        // by 31 and adds that field's hash. Long.hashCode mixes the upper and lower 32 bits of
        // time, and Float.hashCode hashes the ratio's bit pattern.
        int hashCode = Integer.hashCode(this.id);
        return (((((((((((((hashCode * 31) + Long.hashCode(this.time)) * 31) + (this.title != null ? this.title.hashCode() : 0)) * 31) + (this.icon != null ? this.icon.hashCode() : 0)) * 31) + (this.zip != null ? this.zip.hashCode() : 0)) * 31) + (this.zipMd5 != null ? this.zipMd5.hashCode() : 0)) * 31) + Float.hashCode(this.blendingRatio)) * 31) + Integer.hashCode(this.vipResources);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StyleTransferResBody) {
                StyleTransferResBody styleTransferResBody = (StyleTransferResBody) obj;
                if (this.id != styleTransferResBody.id) {
                    return false;
                }
                long time = this.time;
                long otherTime = styleTransferResBody.time;
                String title = this.title;
                String otherTitle = styleTransferResBody.title;
                String icon = this.icon;
                String otherIcon = styleTransferResBody.icon;
                String zip = this.zip;
                String otherZip = styleTransferResBody.zip;
                String zipMd5 = this.zipMd5;
                String otherZipMd5 = styleTransferResBody.zipMd5;
                // Float.compare instead of == keeps this consistent with Float.hashCode: two NaN
                // ratios count as equal, while 0.0f and -0.0f differ.
                if (time == otherTime && Intrinsics.areEqual(title, otherTitle) && Intrinsics.areEqual(icon, otherIcon) && Intrinsics.areEqual(zip, otherZip) && Intrinsics.areEqual(zipMd5, otherZipMd5) && Float.compare(this.blendingRatio, styleTransferResBody.blendingRatio) == 0 && this.vipResources == styleTransferResBody.vipResources) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Labels use the styletransfer-prefixed names, matching the constructor's null-check
        // messages.
        return "StyleTransferResBody(styletransferID=" + this.id + ", styletransferTime=" + this.time + ", styletransferTitle=" + this.title + ", styletransferIcon=" + this.icon + ", styletransferZip=" + this.zip + ", styletransferZipMd5=" + this.zipMd5 + ", styletransferBlendingRatio=" + this.blendingRatio + ", vipResources=" + this.vipResources + ")";
    }

    public final String getZip() {
        return this.zip;
    }

    public final String getZipMd5() {
        return this.zipMd5;
    }

    public final int getVipResources() {
        return this.vipResources;
    }
}
