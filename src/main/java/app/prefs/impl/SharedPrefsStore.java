/*
 * Wraps one app-private SharedPreferences file chosen by name. It reads longs and strings with
 * caller-supplied defaults and hands out a new SharedPrefsEditor from each edit() call for writes.
 */
package app.prefs.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefsEditor;

public final class SharedPrefsStore {
  private SharedPreferences prefs;

  public SharedPrefsStore(String name, Context context) {
    // MODE_PRIVATE limits the file to this app, and the same name always opens the same file.
    this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  /**
   * The lint check is suppressed because the returned editor is committed later by the caller
   * through PrefsEditor.commit.
   */
  @SuppressLint("CommitPrefEdits")
  public PrefsEditor edit() {
    return new SharedPrefsEditor(this.prefs);
  }

  public long getLong(String key, long def) {
    return this.prefs.getLong(key, def);
  }

  public String getString(String key, String def) {
    // Returns def when the key is absent. A key stored with a non-String value throws
    // ClassCastException.
    return this.prefs.getString(key, def);
  }
}
