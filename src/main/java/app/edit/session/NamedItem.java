/*
 * Holds a code and a non-null title. The no-argument form fills both with defaults through the
 * mask constructor.
 */
package app.edit.session;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NamedItem {
    private int code;
    private String title;

    public NamedItem() {
        // Mask 3 sets bits 1 and 2, so code becomes 0 and title becomes the empty string. The
        // empty string passes the null check in the two-argument constructor.
        this(0, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public NamedItem(int code, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.code = code;
        this.title = title;
    }

    public NamedItem(int code, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : title);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }
}
