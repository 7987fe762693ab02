/*
 * Singleton that opens named preference stores. Each openPrefs call builds a new SharedPrefsStore
 * on the application context obtained from AppContext.
 */
package app.prefs;

import android.content.Context;

import app.prefs.impl.SharedPrefsStore;
import com.ixderix.common_sdk.tools.AppContext;

public final class PrefsManager {

  public static final PrefsManager INSTANCE = new PrefsManager();

  private PrefsManager() {

  }

  /**
   * Static, so callers do not need INSTANCE to open a store.
   */
  public static SharedPrefsStore openPrefs(String name) {
    Context context = AppContext.getAppContext();
    return new SharedPrefsStore(name, context);
  }
}
