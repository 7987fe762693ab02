/*
 * Empty serializable type with no fields or behaviour.
 */
package app.edit.session;

import java.io.Serializable;

public final class Placeholder implements Serializable {}
