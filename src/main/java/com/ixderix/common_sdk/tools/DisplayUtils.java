package com.ixderix.common_sdk.tools;

import android.util.TypedValue;

public class DisplayUtils {
    /**
     * Unit 1 is dip and 2 is sp. The result is truncated, so 10.5dp at density 1.5 gives 15.75 and
     * returns 15. AppContext.init must run first.
     */
    public static int dpToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, AppContext.getAppContext().getResources().getDisplayMetrics());
    }

    public static int spToPx(float f) {
        return (int) TypedValue.applyDimension(2, f, AppContext.getAppContext().getResources().getDisplayMetrics());
    }
}
