/*
 * Empty public class with no fields, methods or state.
 */
package app.placeholder;

public class Placeholder {
}
