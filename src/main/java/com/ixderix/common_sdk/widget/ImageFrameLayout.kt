/*
 * Wraps an inflated layout that holds an ImageFrameView and a drawing overlay, and forwards frame
 * calls to the frame view. It looks up the frame view by id on each call. setPetternBitmap is the
 * only call that also moves the overlay: after a posted delay it insets the overlay by the frame
 * view's offset. The other setters leave the overlay margins as they are.
 */
package com.ixderix.common_sdk.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.filter.LayoutRes
import app.filter.ViewIds
import app.edit.session.FilterState
import com.ixderix.common_sdk.tools.DisplayUtils

class ImageFrameLayout : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, LayoutRes.image_frame_layout, this)
    }

    fun getFrameOffset(): Int {
        // The resource must contain frame_view as an ImageFrameView, or the typed lookup fails
        // when cast.
        return findViewById<ImageFrameView>(ViewIds.frame_view).getFrameOffset()
    }

    fun setDrawBitmap(bitmap: Bitmap?) {
        findViewById<ImageView>(ViewIds.frame_draw_view).setImageBitmap(bitmap)
    }


    fun setFrame(resId: Int?) {
        findViewById<ImageFrameView>(ViewIds.frame_view).setFrame(resId)
    }


    fun setFrameResouce(frame: ResourceFrame?) {
        findViewById<ImageFrameView>(ViewIds.frame_view).setFrameResouce(frame)
    }

    fun setPetternBitmap(bitmap: Bitmap) {
        findViewById<ImageFrameView>(ViewIds.frame_view).setPetternBitmap(bitmap)
        // Deferred with post, so the offset is read in a later message rather than straight after
        // the pattern is set.
        findViewById<ImageFrameView>(ViewIds.frame_view).post {
            applyFrameOffset(findViewById<ImageFrameView>(ViewIds.frame_view).getFrameOffset())
        }
    }

    /**
     * Sets the draw view's margins to the frame offset on every side. The params are then
     * reassigned so the change is laid out.
     */
    private fun applyFrameOffset(offset: Int) {
        // This cast needs the overlay's direct parent to be this ConstraintLayout.
        var params = findViewById<ImageView>(ViewIds.frame_draw_view).layoutParams as LayoutParams
        params.setMargins(offset, offset, offset, offset)
        findViewById<ImageView>(ViewIds.frame_draw_view).layoutParams = params
    }

    fun getFrame(): FrameModel {
        return findViewById<ImageFrameView>(ViewIds.frame_view).getFrame()
    }

    /**
     * The default offset is 44dp.
     */
    fun applyFrame(
        state: FilterState?,
        hasFrame: Boolean = false,
        offset: Int = DisplayUtils.dpToPx(44f)
    ) {
        // When omitted, hasFrame is false and the offset is in pixels for the current display
        // density.
        findViewById<ImageFrameView>(ViewIds.frame_view).applyFrame(state, hasFrame, offset)
    }

}
