/*
 * Null-tolerant emptiness checks: each returns true for null, and for a collection or text with no
 * elements.
 */
package app.assets.util;

import java.util.Collection;

public final class EmptyCheck {
    private EmptyCheck() {
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
