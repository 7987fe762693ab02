package com.ixderix.common_sdk.tools;

import android.util.TypedValue;

public class DisplayUtils {
    /**
     * The result is truncated, so 10.5dp at density 1.5 gives 15.75 and returns 15.
     * AppContext.init must run first.
     */
    public static int dpToPx(float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, AppContext.getAppContext().getResources().getDisplayMetrics());
    }

    public static int spToPx(float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, AppContext.getAppContext().getResources().getDisplayMetrics());
    }
}
