package com.ixderix.common_sdk.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.edit.session.FilterState
import app.editor.history.FilterType

/**
 * Shows a frame around a picture: either a whole frame image (a resource frame, drawn over the
 * whole view) or the eight pieces of a downloaded frame, drawn in a band of the frame offset along
 * the edges, with the picture (the view's own image) inside that band.
 */
class ImageFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var mFrameOffset: Int = 0
    private var mFrame: FrameModel = noFrame()
    private var frameDrawable: Drawable? = null

    // leftTop, top, rightTop, left, right, leftBottom, bottom, rightBottom
    private var pieces: List<Bitmap?> = emptyList()

    fun getFrameOffset(): Int {
        return mFrameOffset
    }

    fun getFrame(): FrameModel {
        return mFrame
    }

    /**
     * A null id takes the frame away.
     */
    fun setFrame(resId: Int?) {
        mFrame = if (resId == null) noFrame() else ResourceFrame("", resId)
        frameDrawable = resId?.let { ContextCompat.getDrawable(context, it) }
        clearPieces()
    }

    fun setFrameResouce(frame: ResourceFrame?) {
        setFrame(frame?.index)
        frame?.let { mFrame = it }
    }

    fun setPetternBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }

    /**
     * Without a state or with hasFrame false the frame is taken away and the picture fills the
     * view. Otherwise the state's eight piece files are drawn in a band of [offset] pixels.
     */
    fun applyFrame(state: FilterState?, hasFrame: Boolean, offset: Int) {
        mFrame = state ?: noFrame()
        frameDrawable = null
        if (state == null || !hasFrame) {
            clearPieces()
            return
        }
        pieces = listOf(
            state.leftTop, state.top, state.rightTop, state.left,
            state.right, state.leftBottom, state.bottom, state.rightBottom
        ).map { path -> path?.let { BitmapFactory.decodeFile(it) } }
        mFrameOffset = offset
        setPadding(offset, offset, offset, offset)
        invalidate()
    }

    private fun clearPieces() {
        pieces = emptyList()
        mFrameOffset = 0
        setPadding(0, 0, 0, 0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        frameDrawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        if (pieces.isEmpty()) return
        val o = mFrameOffset
        val w = width
        val h = height
        val places = listOf(
            Rect(0, 0, o, o), Rect(o, 0, w - o, o), Rect(w - o, 0, w, o),
            Rect(0, o, o, h - o), Rect(w - o, o, w, h - o),
            Rect(0, h - o, o, h), Rect(o, h - o, w - o, h), Rect(w - o, h - o, w, h)
        )
        pieces.forEachIndexed { i, piece ->
            piece?.let { canvas.drawBitmap(it, null, places[i], null) }
        }
    }

    private fun noFrame(): FrameModel {
        return FilterState(FilterType.FRAME).apply { setKey("def") }
    }
}
