/*
 * Holds a member's nickname, VIP flag and VIP level behind getters only; the class declares no
 * setters.
 */
package network.model;

public final class MemberInfo {
    private String nickname;
    private boolean vip;
    private int vipLevel;

    public final String getNickname() {
        return this.nickname;
    }

    public final boolean isVip() {
        return this.vip;
    }

    public final int getVipLevel() {
        return this.vipLevel;
    }
}
