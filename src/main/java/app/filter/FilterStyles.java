/*
 * Exposes one compile-time int constant, which FilterDialogFragment passes to setStyle.
 */
package app.filter;

public final class FilterStyles {
   public static final int backgroundRes = 2131886791;
}
