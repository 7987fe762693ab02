/*
 * Holds an enabled flag and an integer index, exposed through read-only getters.
 */
package app.edit.session;

public final class PositionInfo {

    private boolean enabled;

    private int index;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getIndex() {
        return this.index;
    }
}
