/*
 * A layout inflated from a resource that swaps a progress bar and an icon while loading and hides
 * itself when a download finishes. Both methods launch on GlobalScope and switch to the main
 * dispatcher, so they can be called from any thread, but the view changes happen after the call
 * returns.
 */
package com.ixderix.common_sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.filter.LayoutRes
import app.filter.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadItem : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, LayoutRes.download_item, this)

    }

    /**
     * Hides the whole item and its icon with GONE, so the item gives up its space in the parent
     * layout.
     */
    fun downloadFinish(finish: Boolean = true) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                this@DownloadItem.visibility = View.GONE
                findViewById<ImageView>(ViewIds.icon).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the progress bar in place of the icon while loading. Also switches to the main
     * thread before touching views.
     */
    fun loadingState(loading: Boolean) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                // INVISIBLE rather than GONE keeps the space of both the spinner and the icon, so
                // swapping them does not shift nearby views.
                findViewById<ProgressBar>(ViewIds.loading_view).visibility =
                    if (loading) View.VISIBLE else View.INVISIBLE
                findViewById<ImageView>(ViewIds.icon).visibility =
                    if (loading) View.INVISIBLE else View.VISIBLE
            }
        }
    }
    

}
