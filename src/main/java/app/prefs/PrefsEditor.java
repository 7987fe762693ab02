/*
 * Chainable editor contract: putLong returns the editor, so several puts can precede one commit.
 */
package app.prefs;

public interface PrefsEditor {
  PrefsEditor putLong(String key, long value);

  boolean commit();
}
