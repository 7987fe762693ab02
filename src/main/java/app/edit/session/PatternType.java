/*
 * Declares only getCode, which throws instead of returning a code.
 */
package app.edit.session;

public final class PatternType {

    public final int getCode() {
        throw null;
    }

}
