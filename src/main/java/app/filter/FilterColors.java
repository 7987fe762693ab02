/*
 * Exposes a single compile-time int constant named iconRes.
 */
package app.filter;

public final class FilterColors {
   public static final int iconRes = 2131755009;
}
