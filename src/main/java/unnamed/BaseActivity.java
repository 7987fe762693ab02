/*
 * Base activity that initializes the shared app context before normal creation, lazily caches view
 * lookups by id, and can switch the window to a light, non-fullscreen status bar on Lollipop and
 * later.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixderix.common_sdk.tools.AppContext;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Maps Integer ids to views; stays null until the first cached lookup, which is why clearing
     * checks for null.
     */
    private HashMap viewCache;

    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Integer idInteger = Integer.valueOf(id);
        View view = (View) this.viewCache.get(idInteger);
        // A miss stores whatever findViewById returns; a stored null reads as another miss, so
        // absent views are looked up again each call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(idInteger, view);
        }

        return view;
    }

    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Leave fullscreen mode and use a light status bar with dark icons
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.getWindow().setStatusBarColor(Color.parseColor("#f5f5f5"));
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialization runs before super.onCreate, so the context is set up before the base
        // class's creation work.
        AppContext.init(this.getApplication(), false);
        super.onCreate(savedInstanceState);
    }
}
