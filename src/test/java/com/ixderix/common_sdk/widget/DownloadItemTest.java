/*
 * Checks that DownloadItem swaps its icon for the loading spinner while loading and swaps back
 * afterwards, with the icon made INVISIBLE rather than GONE.
 */
package com.ixderix.common_sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadItemTest {
    /**
     * Polls up to 200 times at 10 ms (about 2 seconds) and idles the main looper each time so that
     * posted visibility changes run. The final assert fails if the spinner never reaches the
     * wanted state.
     */
    private static void awaitSpinner(View spinner, int visibility) throws InterruptedException {
        for (int i = 0; i < 200 && spinner.getVisibility() != visibility; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visibility, spinner.getVisibility());
    }

    @Test
    public void theIconGivesWayToTheSpinnerWhileLoading() throws InterruptedException {
        DownloadItem item = new DownloadItem(RuntimeEnvironment.getApplication(), null);
        View spinner = item.findViewById(R.id.loading_view);
        View icon = item.findViewById(R.id.icon);

        item.loadingState(true);
        awaitSpinner(spinner, View.VISIBLE);
        assertEquals(View.INVISIBLE, icon.getVisibility());

        item.loadingState(false);
        awaitSpinner(spinner, View.INVISIBLE);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
