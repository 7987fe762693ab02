package network.model;

/**
 * One texture of the texture list (Gson-read): id, list position, update time, title, VIP flag,
 * archive URL and the archive's md5.
 */
public final class TextureInfo {
    private int id;
    private int index;
    private long time;
    private String title;
    private int vipResources;
    private String zip;
    private String zipMd5;

    public final int getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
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
