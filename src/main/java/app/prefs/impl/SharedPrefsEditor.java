/*
 * Adapts an Android SharedPreferences.Editor to PrefsEditor. putLong stages values on the one
 * editor taken at construction, and commit writes them synchronously and reports success.
 */
package app.prefs.impl;

import android.content.SharedPreferences;

import app.prefs.PrefsEditor;

public final class SharedPrefsEditor implements PrefsEditor {

  private SharedPreferences.Editor editor;


  public SharedPrefsEditor(SharedPreferences sharedPreferences) {
    // Edits build up on this single editor, so each new SharedPrefsEditor starts a separate batch.
    this.editor = sharedPreferences.edit();
  }


  @Override
  public PrefsEditor putLong(String key, long value) {
    editor.putLong(key, value);
    return this;
  }


  @Override
  public boolean commit() {
    return editor.commit();
  }
}
