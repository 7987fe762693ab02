package network.model;

/**
 * One frame of the frame list (Gson-read): thumbnail, id, update time, title, VIP flag, archive
 * URL and the archive's md5.
 */
public final class FrameInfo {
    private String icon;
    private int id;
    private long time;
    private String title;
    private int vipResources;
    private String zip;
    private String zipMd5;

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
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
