package network.model;

/**
 * One brush of the brush list (Gson-read): thumbnail, id, VIP flag, archive URL and the archive's
 * md5.
 */
public final class BrushInfo {
    private String icon;
    private int id;
    private int vipResources;
    private String zip;
    private String zipMd5;

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final int getVipResources() {
        return this.vipResources;
    }

    public final String getZip() {
        return this.zip;
    }

    public final String getZipMd5() {
        return this.zipMd5;
    }
}
