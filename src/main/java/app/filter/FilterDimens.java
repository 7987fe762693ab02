/*
 * Exposes two compile-time int constants, dialogLayout and titleStyle.
 */
package app.filter;

public final class FilterDimens {
   public static final int dialogLayout = 2131623937;

   public static final int titleStyle = 2131623944;
}
