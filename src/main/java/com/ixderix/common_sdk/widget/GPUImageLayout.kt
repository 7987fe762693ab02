/*
 * Stacks five full-size children: a GPUImage render view, a still image view, a stretched
 * background, a drawing overlay and a stretched frame view. Children added later are drawn on top.
 * setImageResetMatrix records the first laid-out size as the initial bounds and resizes the layout
 * to the bitmap's aspect ratio. setFrame then insets the inner views by the frame offset and fits
 * the layout again. mInitBounds, mFrameOffset and sourceBitmap are shared by fitToBitmap, setFrame
 * and setImageResetMatrix, so no fitting happens until the bounds have been captured. showGpuImage
 * and showStillBitmap switch between the live GPU view and a static bitmap.
 */
package com.ixderix.common_sdk.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.edit.session.FilterState
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GPUImageLayout : FrameLayout {

    /**
     * When non-null, onDraw decodes this resource and draws it over the layout's bounds.
     */
    private var backgroundResId: Int? = null
    /**
     * Last bitmap given to setImageResetMatrix; setFrame fits the layout to it, and captures the
     * GPU render only when this is null.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Inset in pixels that setFrame applies on every side; it is 0 whenever no frame is shown.
     */
    var mFrameOffset: Int = 0
    /**
     * Layout size captured on the first setImageResetMatrix; fitToBitmap does nothing while this
     * is null.
     */
    var mInitBounds: Point? = null

    private val backgroundView = ImageView(context)
    private val frameView = ImageFrameView(context)
    var mGPUImageView: GPUImageView = GPUImageView(context)
    private val stillImageView = ImageView(context)
    private var mUri: String = ""
    private val drawView = ImageView(context)


    constructor(context: Context) : super(context) {

        // One params object is shared by all children so each fills the layout; the order of
        // addView calls sets the z-order, with the frame on top.
        val params_match = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mGPUImageView.layoutParams = params_match
        this.addView(mGPUImageView)


        stillImageView.layoutParams = params_match
        this.addView(stillImageView)

        backgroundView.layoutParams = params_match
        backgroundView.scaleType = ImageView.ScaleType.FIT_XY
        this.addView(backgroundView)

        drawView.layoutParams = params_match
        this.addView(drawView)

        frameView.layoutParams = params_match
        frameView.scaleType = ImageView.ScaleType.FIT_XY
        this.addView(frameView)
    }

    /**
     * Builds the same child stack as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val params_match = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mGPUImageView.layoutParams = params_match
        this.addView(mGPUImageView)


        stillImageView.layoutParams = params_match
        this.addView(stillImageView)


        backgroundView.layoutParams = params_match
        backgroundView.scaleType = ImageView.ScaleType.FIT_XY
        this.addView(backgroundView)

        drawView.layoutParams = params_match
        this.addView(drawView)

        frameView.layoutParams = params_match
        frameView.scaleType = ImageView.ScaleType.FIT_XY
        this.addView(frameView)
    }

    // Fits the layout to the bitmap's aspect ratio inside the initial bounds, keeping the frame offset on every side.
    private fun fitToBitmap(bitmap: Bitmap) {
        mInitBounds?.let {
            var width = it.x
            var height = it.y
            val bw = bitmap.width.toFloat() / bitmap.height.toFloat()
            // The target ratio uses the area left inside the frame, not the full bounds.
            val rw = (it.x - mFrameOffset * 2).toFloat() / (it.y - mFrameOffset * 2).toFloat()
            // Example: bounds 1000x800 with offset 50 give 900/700 ≈ 1.29, and a 1600x900 bitmap
            // (1.78) is wider, so the width stays 1000 and the height is 900*900/1600+100 = 606
            // with integer division.
            if (bw > rw) {
                width = it.x
                height = (it.x - mFrameOffset * 2) * bitmap.height / bitmap.width + mFrameOffset * 2
            } else {
                height = it.y
                width = (it.y - mFrameOffset * 2) * bitmap.width / bitmap.height + mFrameOffset * 2
            }
            // Reassigning the params requests a relayout; the layout must already have params from
            // its parent.
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
    }


    fun captureBitmap(): Bitmap {
        return try {
            // Reads back the current GPU render; on any exception it returns the result of a.e
            // called with the context and mUri instead.
            mGPUImageView.capture()
        } catch (e: Exception) {
            com.xinlan.imageeditlibrary.editimage.f.a.e(context, mUri)
        }
    }

    fun applyFilter() {
        // Replaces any current filter with a plain GPUImageFilter and asks for a redraw.
        mGPUImageView.filter = GPUImageFilter()
        mGPUImageView.requestRender()
    }

    fun getCurrentBitmap(): Bitmap {
        // Throws if the still view holds no drawable or a drawable that is not a BitmapDrawable,
        // such as before showStillBitmap has run.
        return (stillImageView.drawable as BitmapDrawable).bitmap
    }

    fun showGpuImage() {
        stillImageView.visibility = View.INVISIBLE
        mGPUImageView.visibility = View.VISIBLE
    }


    fun setFrame(frame: FrameModel?, offset: Int) {
        // Posted so it runs on the UI thread after the current layout work.
        post {
            // The GPU view's params are changed in place and then shared with the draw and still
            // views, so all three get the same margins.
            var params = (mGPUImageView.layoutParams as LayoutParams).apply {
                // A frame is shown only when the offset is positive and the frame is non-null;
                // otherwise the margins reset to zero and the frame view is hidden.
                frameView.visibility = if (offset > 0 && frame != null) {
                    mFrameOffset = offset
                    setMargins(offset, offset, offset, offset)
                    View.VISIBLE
                } else {
                    mFrameOffset = 0
                    setMargins(0, 0, 0, 0)
                    View.INVISIBLE
                }
            }
            mGPUImageView.layoutParams = params
            drawView.layoutParams = params
            stillImageView.layoutParams = params
            // Fits the layout again with the new offset, capturing the GPU render for its aspect
            // ratio when there is no source bitmap.
            fitToBitmap(sourceBitmap ?: captureBitmap())
            frame?.let {
                if (it is ResourceFrame) {
                    frameView.setFrameResouce(it)
                }
                if (it is FilterState) {
                    // The hasFrame flag is true whenever the state's key differs from "def".
                    frameView.applyFrame(it, !TextUtils.equals(it.key(),"def"), mFrameOffset)
                }
            }
        }

    }


    fun refresh() {
        mGPUImageView.requestRender()
    }


    /**
     * Hides the GPU view rather than removing it, so showGpuImage can bring it back.
     */
    fun showStillBitmap(bitmap: Bitmap) {
        stillImageView.visibility = View.VISIBLE
        mGPUImageView.visibility = View.INVISIBLE
        stillImageView.setImageBitmap(bitmap)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Source and destination are the same rect, so the top-left part of the bitmap, sized like
        // the view, is copied without scaling.
        val dst = Rect(0, 0, width, height)
        backgroundResId?.let {
            val bitmap = BitmapFactory.decodeResource(resources, it)
            canvas?.drawBitmap(bitmap, dst, dst, Paint())
        }
    }


    fun setDrawBitmap(bitmap: Bitmap?) {
        // A null bitmap hides the overlay as well as clearing it.
        drawView.visibility = if (bitmap == null) View.INVISIBLE else View.VISIBLE
        drawView.setImageBitmap(bitmap)
    }

    fun setImageResetMatrix(bitmap: Bitmap) {
        sourceBitmap = bitmap
        // Posted so width and height are known; only the first call fixes the bounds that later
        // fits are measured against.
        post {
            if (mInitBounds == null) {
                mInitBounds = Point(width, height)
            }
            fitToBitmap(bitmap)
            mGPUImageView.setImage(bitmap)
        }
    }

    /**
     * mUri is read only by captureBitmap's fallback.
     */
    fun setUri(uri: String) {
        mUri = uri
    }


}
