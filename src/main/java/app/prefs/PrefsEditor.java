package app.prefs;

/**
 * Writes are staged and applied only on apply().
 */
public interface PrefsEditor {
  PrefsEditor putLong(String key, long value);

  /**
   * Writes the staged values in the background.
   */
  void apply();
}
