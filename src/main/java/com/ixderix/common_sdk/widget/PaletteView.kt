/*
 * A custom View that records finger strokes as an ordered list of drawable items and renders them
 * through three off-screen ARGB layers sized to the view. Touch events build a quadratic-smoothed
 * Path. In draw and eraser modes that path is painted directly; in pattern mode, images from
 * ImageAssets are stamped along a sampled curve onto the effect layer. On lift, addDrawing
 * snapshots the path, or the cropped stamp layer, into mDrawingList and repaints the overlay
 * layer, which onDraw shows together with the live stroke. Undo and redo move items between
 * mDrawingList and undoneDrawings, then replay every item. The layers are created lazily from
 * width and height, so they need the view laid out first.
 */
package com.ixderix.common_sdk.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Xfermode
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.draw.resources.R
import app.assets.util.BezierCurve
import com.divyanshu.draw.widget.DrawView
import com.ixderix.common_sdk.tools.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class PaletteView(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet) {

    /**
     * Committed items in paint order, oldest first. addDrawing caps the list at 1000 by dropping
     * the oldest item, and restoreDrawings swaps in a fresh copy.
     */
    var mDrawingList: MutableList<DrawItem>? = null
    private var bounds: Point? = null
    private var changeListener: OnChangeListener? = null
    private var path: Path? = null
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var mode: Mode = Mode.DRAW
    private var touchState: TouchState = TouchState.UP
    /**
     * The drawing layer receives pen and eraser strokes during moves. The effect layer holds the
     * stamps of the current pattern stroke and is recreated on each touch-down. The overlay layer
     * holds a replay of every committed item and is the one onDraw shows.
     */
    private var drawingBitmap: Bitmap? = null
    private var drawingCanvas: Canvas? = null
    private var effectCanvas: Canvas? = null
    private var effectBitmap: Bitmap? = null
    private var overlayBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null
    /**
     * Created on the first undo; redo pops from its end, so the most recently undone item returns
     * first.
     */
    private var undoneDrawings: MutableList<DrawItem>? = null
    private var penPaint: Paint = Paint()
    private var eraserPaint: Paint = Paint()
    private var bitmapPaint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var lastPoint: Point = Point()
    /**
     * SRC makes pen strokes replace the destination pixels, alpha included. CLEAR makes the eraser
     * paint fully transparent pixels.
     */
    private var srcXfermode: Xfermode? = null
    private var clearXfermode: Xfermode? = null
    private var pathStyle: PathStyle = PathStyle.SMOOTH
    /**
     * Spacing for stamps in pattern mode, used both to size the images and to space them along the
     * curve. setPattern, setPatternAssets and setPenRawSize overwrite it.
     */
    private var pathSpacing: Int = 50
    var colorMatrix: ColorMatrix = ColorMatrix()
    /**
     * True once something has been committed. While false, eraser moves are ignored, and a lift in
     * eraser mode commits nothing.
     */
    private var hasDrawn = false
    private var actionListener: DrawView.a? = null
    private val imageAssets: ImageAssets = ImageAssets()
    var penSize: Int = 0
        private set
    var eraserSize: Int = 0
    var mMaskFilter: BlurMaskFilter? = null

    private var lastX = 0f

    init {
        initPaints()
    }

    /**
     * Sets both sizes to 20, a white SRC pen, a CLEAR eraser and a filtering SRC_OVER paint for
     * stamps. It also loads a default stamp image, so nextBitmap has something to return before
     * any pattern is chosen.
     */
    private fun initPaints() {
        isDrawingCacheEnabled = true
        penSize = 20
        eraserSize = 20
        srcXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        penPaint.let {
            it.style = Paint.Style.STROKE
            it.isAntiAlias = true
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = penSize.toFloat()
            it.color = Color.WHITE
            it.xfermode = srcXfermode
        }

        eraserPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = eraserSize.toFloat()
            xfermode = clearXfermode
        }

        bitmapPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = penSize.toFloat()
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.bifeng)
        imageAssets.setSingleBitmap(bitmap)
    }

    fun setBounds(bounds: Point) {
        this.bounds = bounds
    }

    /**
     * Needs a laid-out view, because Bitmap.createBitmap throws when width or height is zero.
     */
    private fun initBitmaps() {
        drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawingBitmap!!.eraseColor(Color.TRANSPARENT)
        drawingCanvas = Canvas(drawingBitmap!!)
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        overlayBitmap!!.eraseColor(Color.TRANSPARENT)
        overlayCanvas = Canvas(overlayBitmap!!)
        initEffectBitmap()
    }


    /**
     * Called on every touch-down, so each pattern stroke starts on an empty layer that BitmapItem
     * can later crop as a whole.
     */
    private fun initEffectBitmap() {
        effectBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        effectBitmap!!.eraseColor(Color.TRANSPARENT)
        effectCanvas = Canvas(effectBitmap!!)
    }


    /**
     * Rebuilds all layers from the list. PathItems go onto the drawing layer, other items go onto
     * the effect layer, and every item is drawn again onto the overlay layer. The layers are
     * erased first because drawing only adds to them.
     */
    private fun redraw() {
        if (mDrawingList == null) return
        if (drawingBitmap == null) initBitmaps()
        drawingBitmap!!.eraseColor(Color.TRANSPARENT)
        effectBitmap!!.eraseColor(Color.TRANSPARENT)
        overlayBitmap!!.eraseColor(Color.TRANSPARENT)
        for (drawing: DrawItem in mDrawingList!!) {
            drawing.draw(if (drawing is PathItem) drawingCanvas else effectCanvas)
            drawing.draw(overlayCanvas)
        }
        invalidate()
    }

    private fun addDrawing() {
        if (mDrawingList == null) {
            mDrawingList = ArrayList(1000)
        } else if (mDrawingList!!.size == 1000) {
            mDrawingList!!.removeAt(0)
        }
        // A tap with no move has not created the layers yet.
        if (drawingBitmap == null) initBitmaps()

        val fromPaint: Paint = when (getMode()) {
            Mode.DRAW -> penPaint
            Mode.ERASER -> eraserPaint
            Mode.PATH_EFFECT -> bitmapPaint
        }
        // The paint is copied so that later changes to penPaint, such as color, width, blur or
        // dash, do not alter strokes already committed. The path is copied too, because ACTION_UP
        // resets the live path right after this call.
        val newPaint = Paint(fromPaint)
        // In pattern mode the committed item is the painted part of the effect layer, not a path.
        if (getMode() == Mode.PATH_EFFECT) {
            val bitmapItem = BitmapItem()
            bitmapItem.paint = newPaint
            bitmapItem.setBitmap(effectBitmap)
            mDrawingList!!.add(bitmapItem)
        } else {
            val copyPath = Path(path)
            val pathItem = PathItem()
            pathItem.path = copyPath
            pathItem.paint = newPaint
            mDrawingList!!.add(pathItem)
        }

        //update overlayBitmap,just draw the info into overlayBitmap
        overlayBitmap?.eraseColor(Color.TRANSPARENT)
        // Every committed item is redrawn here, so the cost of each lift grows with the length of
        // the list.
        mDrawingList?.forEach { drawItem ->
            drawItem.draw(overlayCanvas)
        }

        hasDrawn = true

        changeListener.let { onChangeListener ->
            onChangeListener?.onDrawingChanged()
        }
    }

    /**
     * Values below 10 are raised to 10, so setPenRawSize(4) gives a width of 10. Only the active
     * mode's size changes. In pattern mode the stamp spacing changes too, and the scaled images
     * are rebuilt in the background.
     */
    fun setPenRawSize(penSizeVal: Int) {
        var tPenSize = max(penSizeVal, 10)
        if (mode == Mode.DRAW) {
            penSize = tPenSize
            penPaint.strokeWidth = tPenSize.toFloat()
        }
        if (mode == Mode.ERASER) {
            eraserSize = tPenSize
            eraserPaint.strokeWidth = tPenSize.toFloat()
        }
        if (mode == Mode.PATH_EFFECT) {
            penSize = tPenSize
            pathSpacing = tPenSize
            imageAssets.updateBitmapBounds(tPenSize)
        }
    }

    fun setMode(tMode: Mode) {
        if (tMode != mode) {
            mode = tMode
        }
    }

    fun getMode(): Mode {
        return mode
    }

    /**
     * 设置画笔颜色时，颜色矩阵跟着改变
     *
     */
    fun setPenColor(color: Int) {
        // Paint color carries alpha, so this also replaces any alpha set through penAlpha.
        penPaint.color = color
        // Alpha is ignored for the matrix. For 0xFF8040FF, r is 128, g is 64 and b is 255, which
        // gives channel scales of about 0.502, 0.251 and 1.0.
        var r = (color and 0x00ff0000) shr 16
        var g = (color and 0x0000ff00) shr 8
        var b = color and 0x000000ff
        colorMatrix = ColorMatrix(buildColorMatrix(r, g, b))
        bitmapPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    fun getPenColor(): Int {
        return penPaint.color
    }

    /**
     * [rotate] 是否需要变换角度
     *
     */
    fun setPattern(resId: Int, rotate: Boolean = false, pathSpacing: Int = 0) {
        // Switches to pattern mode with smooth, rotated stamping. A spacing of zero or less falls
        // back to penSize.
        setMode(Mode.PATH_EFFECT)
        pathStyle = PathStyle.SMOOTH
        this.pathSpacing = if (pathSpacing <= 0) penSize else pathSpacing

        if (rotate) {
            //准备好不同角度的图片
            imageAssets.buildRotateImages(resId, resources, this.pathSpacing)
        } else {
            imageAssets.setSingleBitmap(
                BitmapFactory.decodeResource(resources, resId),
                this.pathSpacing,
            )
        }
    }

    /**
     * Uses evenly spaced, unrotated stamps, with images decoded from file paths in the background.
     * playMode 1 picks images at random; any other value plays them in order.
     */
    fun setPatternAssets(assetsPath: List<String>, pathSpacing: Int = 0, playMode: Int = 1) {
        setMode(Mode.PATH_EFFECT)
        pathStyle = PathStyle.SPACE
        this.pathSpacing = if (pathSpacing <= 0) penSize else pathSpacing

        imageAssets.setPlayMode(playMode)
        imageAssets.buildImages(assetsPath, this.pathSpacing)
    }

    /**
     * A row-major color matrix whose diagonal multiplies red, green and blue by the chosen color's
     * share of 255. Alpha keeps a scale of 1 and no channel gets an offset, so a stamp is tinted
     * toward the pen color while its transparency stays the same.
     */
    private fun buildColorMatrix(r: Int, g: Int, b: Int): FloatArray {
        val rScale = r / 255f
        val gScale = g / 255f
        val bScale = b / 255f
        return floatArrayOf(
            rScale, 0f, 0f, 0f, 0f,
            0f, gScale, 0f, 0f, 0f,
            0f, 0f, bScale, 0f, 0f,
            0f, 0f, 0f, 1f, 0f, // a
            0f, 0f, 0f, 0f, 1f
        )
    }

    fun setActionListener(action: DrawView.a) {
        actionListener = action
    }

    /**
     * Copies the view's drawing cache, which initPaints enables, then destroys the cache so the
     * next call captures fresh content. Any exception during the copy yields null.
     */
    fun getDrawingBitmap(): Bitmap? {
        return try {
            val cacheBitmap: Bitmap = Bitmap.createBitmap(drawingCache)
            destroyDrawingCache()
            cacheBitmap
        } catch (e: Exception) {
            null
        }
    }

    fun canRedo(): Boolean {
        return (undoneDrawings?.size
            ?: 0) > 0
    }

    fun canUndo(): Boolean {
        val size = mDrawingList?.size
            ?: 0
        return size > 0
    }

    /**
     * Does nothing before the layers exist. The undo history is cleared as well, so a clear cannot
     * be undone.
     */
    fun clearAll() {
        if (drawingBitmap != null) {
            mDrawingList?.clear()
            undoneDrawings?.clear()
            hasDrawn = false
            drawingBitmap!!.eraseColor(Color.TRANSPARENT)
            effectBitmap!!.eraseColor(Color.TRANSPARENT)
            overlayBitmap!!.eraseColor(Color.TRANSPARENT)
            invalidate()
            changeListener?.onDrawingChanged()
        }
    }

    /**
     * Returns the direction from the first point to the second, in degrees, measured from the
     * positive x axis. The acos result lies between 0 and 180. It is negated when the second point
     * is higher on screen, so the range is -180 to 180. For (0,0) to (0,10): a=0, b=10, c=100,
     * d=0, the dot product is 0, acos gives 90 degrees, and it stays positive.
     */
    fun getAngle(fx: Float, fy: Float, sx: Float, sy: Float): Float {
        val p1 = Point(fx.toInt() + 100, fy.toInt()) // 固定水平点
        val a = sx - fx
        val b = sy - fy
        val c = p1.x - fx
        val d = p1.y - fy

        val vectorPA: Float = sqrt((a * a + b * b).toDouble()).toFloat()
        val vectorQA: Float = sqrt((c * c + d * d).toDouble()).toFloat()
        val dotQAPA: Float = a * c + b * d
        var angle: Float = acos((dotQAPA / (vectorPA * vectorQA)).toDouble()).toFloat()

        if (fy > sy) {
            angle = -angle
        }
        Log.e("getAngle", angle.toString())
        return (angle * 180 / Math.PI).toFloat()
    }

    /**
     * The caller's items are copied into a new list, so later edits to that list do not reach this
     * view. A null list clears everything. Redo history is dropped in both cases.
     */
    fun restoreDrawings(list: List<DrawItem>?) {
        if (list != null) {
            mDrawingList = ArrayList()
            mDrawingList?.clear()
            for (item in list) {
                mDrawingList?.add(item)
            }
            redraw()
        } else {
            clearAll()
        }
        undoneDrawings?.clear()
    }

    /**
     * Pops the most recently undone item back onto the end of the list and replays all layers.
     */
    fun redo() {
        val size = undoneDrawings?.size ?: 0
        if (size > 0) {
            val item = undoneDrawings!!.removeAt(size - 1)
            mDrawingList!!.add(item)
            hasDrawn = true
            redraw()
            changeListener?.onDrawingChanged()
        }
    }

    /**
     * Removes the newest item and keeps it for redo. Removing the last remaining item clears
     * hasDrawn, which disables the eraser again.
     */
    fun undo() {
        val size = mDrawingList?.size ?: 0
        if (size > 0) {
            val item = mDrawingList!!.removeAt(size - 1)
            if (undoneDrawings == null) {
                undoneDrawings = ArrayList(1000)
            }
            if (size == 1) {
                hasDrawn = false
            }
            undoneDrawings!!.add(item)
            redraw()
            changeListener?.onDrawingChanged()
        }
    }

    /**
     * Shows the committed overlay. While the finger is moving, it also shows the live stroke,
     * drawn with the current paints. The drawing layer itself is never drawn here.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        overlayBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
        path?.let {
            if (touchState == TouchState.MOVE) {
                when (getMode()) {
                    Mode.DRAW -> canvas.drawPath(it, penPaint)
                    Mode.ERASER -> canvas.drawPath(it, eraserPaint)
                    Mode.PATH_EFFECT -> effectBitmap?.let { bitmap ->
                        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture to the parent view.
        if (!isEnabled) {
            return false
        }
        var cx = 0f
        var cy = 0f
        val evt: Int = (event.action and MotionEvent.ACTION_MASK)
        val x: Float = event.x
        val y: Float = event.y
        when (evt) {
            MotionEvent.ACTION_DOWN -> {
                touchState = TouchState.DOWN
                // Sequential playback restarts at the first image for every stroke.
                imageAssets.reset()

                cx = x
                cy = y

                lastPoint = Point(cx.toInt(), cy.toInt())
                path = (path ?: Path()).also {
                    it.moveTo(cx, cy)
                }
                lastX = cx
                lastY = cy

                downX = cx
                downY = cy

                initEffectBitmap()
            }

            MotionEvent.ACTION_UP -> {
                touchState = TouchState.UP
                // Commits in draw and pattern modes always, and in eraser mode only after
                // something has been drawn. path!! relies on an earlier ACTION_DOWN having created
                // the path.
                if (mode == Mode.DRAW || mode == Mode.PATH_EFFECT || hasDrawn) addDrawing()
                path!!.reset()
                actionListener?.a()
            }

            // A cancelled gesture is dropped, so the next stroke starts clean.
            MotionEvent.ACTION_CANCEL -> {
                touchState = TouchState.UP
                path?.reset()
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                touchState = TouchState.MOVE
                cx = x
                cy = y

                // Smooths the stroke: the previous raw point is the control point and the midpoint
                // is the end. For a previous point (0,0) and a new one (10,20), the curve ends at
                // (5,10), bending toward (0,0).
                path!!.quadTo(lastX, lastY, (cx + lastX) / 2, (cy + lastY) / 2)

                if (drawingBitmap == null) {
                    initBitmaps()
                }

                // Returning false here also skips invalidate and the lastX and lastY update for
                // this event.
                if (mode == Mode.ERASER && !hasDrawn) {
                    //There is nothing to erase
                    return false
                }

                when (mode) {
                    Mode.DRAW -> drawingCanvas!!.drawPath(path!!, penPaint)
                    Mode.ERASER -> drawingCanvas!!.drawPath(path!!, eraserPaint)
                    Mode.PATH_EFFECT -> {

                        // Measured from the stamp anchor, which moves forward as stamps are
                        // placed, not from the previous move event.
                        val distance = sqrt((cx - downX).toDouble().pow(2) + (cy - downY).toDouble().pow(2))
                        //默认该移动距离太小不需要绘制
                        if (distance > 1) {
                            val startPoint = Point(downX.toInt(), downY.toInt())
                            val endPoint = Point(cx.toInt(), cy.toInt())
                            // With the control point at the midpoint, the sampled curve is a
                            // straight line from the anchor to the finger.
                            val controllerPoint = Point((downX + cx).toInt() / 2, (downY + cy).toInt() / 2)
                            val linePoints = BezierCurve.instance.quadraticCurvePoints(startPoint, endPoint, controllerPoint, 20f)
                            when (pathStyle) {
                                PathStyle.NORMAL -> {
                                    linePoints.forEach { p ->
                                        effectCanvas!!.drawBitmap(imageAssets.nextBitmap(), p.x.toFloat(), p.y.toFloat(), bitmapPaint)
                                    }
                                }

                                PathStyle.SMOOTH -> {
                                    // Stamps are 1.5 spacings apart, so a spacing of 20 gives
                                    // every 30th point. With fewer points than that, nothing is
                                    // stamped and the anchor stays put, so short moves add up
                                    // until a stamp fits.
                                    val pathUnit = (pathSpacing * 1.5).toInt()
                                    if (linePoints.size < pathUnit) return false
                                    for (i in linePoints.indices) {
                                        // Stamps fall on every pathUnit-th point and the last
                                        // group is left undrawn. With 95 points and pathUnit 30,
                                        // lastIndex / pathUnit is 3, so stamps go at 0, 30 and 60.
                                        // The anchor itself gets no stamp.
                                        if (i % pathUnit == 0 && i / pathUnit < linePoints.lastIndex / pathUnit) {
                                            if (downX != linePoints[i].x.toFloat() || downY != linePoints[i].y.toFloat()) {
                                                // The translation is applied after the rotation, so
                                                // each image turns about its own top-left corner,
                                                // then moves to the point, facing away from the
                                                // previous stamp.
                                                val matrix = Matrix()
                                                matrix.postTranslate(linePoints[i].x.toFloat(), linePoints[i].y.toFloat())
                                                matrix.preRotate(
                                                    getAngle(
                                                        lastPoint.x.toFloat(),
                                                        lastPoint.y.toFloat(),
                                                        linePoints[i].x.toFloat(),
                                                        linePoints[i].y.toFloat(),
                                                    )
                                                )
                                                effectCanvas!!.drawBitmap(imageAssets.nextBitmap(), matrix, bitmapPaint)
                                                lastPoint = Point(linePoints[i].x, linePoints[i].y)

                                                // At the last stamp this pass places, the anchor
                                                // moves onto it and the handler returns at once,
                                                // skipping invalidate and the lastX and lastY
                                                // update.
                                                if (i / pathUnit == linePoints.lastIndex / pathUnit - 1) {
                                                    downX = linePoints[i].x.toFloat()
                                                    downY = linePoints[i].y.toFloat()
                                                    return false
                                                }
                                            }
                                        }
                                    }
                                }

                                PathStyle.SPACE -> {
                                    //线段过短时，绘制一定间隔的图像
                                    val pathUnit = pathSpacing / 2
                                    if (linePoints.size < pathUnit) return false
                                    for (i in linePoints.indices) {
                                        if (i % pathUnit == 0 && i / pathUnit < linePoints.lastIndex / pathUnit) {
                                            effectCanvas!!.drawBitmap(
                                                imageAssets.nextBitmap(),
                                                linePoints[i].x.toFloat(),
                                                linePoints[i].y.toFloat(),
                                                bitmapPaint,
                                            )

                                            if (i / pathUnit == linePoints.lastIndex / pathUnit - 1) {
                                                downX = linePoints[i].x.toFloat()
                                                downY = linePoints[i].y.toFloat()
                                                return false
                                            }
                                        }
                                    }
                                }

                                else -> {}
                            }

                            // Reached for NORMAL and CUSTOM styles, or when no stamp ended the
                            // loop early. The anchor then jumps to the finger.
                            downX = cx
                            downY = cy
                        }
                    }
                }
                invalidate()
                lastX = cx
                lastY = cy
            }
        }
        // Every other action is consumed as well.
        return true
    }

    /**
     * The radius is divided by 5, so 25 gives a 5-pixel blur. Zero or less removes the blur. Only
     * the pen is affected, and any exception from building the filter is ignored.
     */
    fun setBlur(radius: Int, style: BlurMaskFilter.Blur = BlurMaskFilter.Blur.NORMAL) {
        try {
            if (radius > 0) {
                mMaskFilter = BlurMaskFilter(radius.toFloat() / 5, style)
                penPaint.maskFilter = mMaskFilter
            } else {
                penPaint.maskFilter = null
            }
        } catch (t: Exception) {}
    }

    fun setShadow(r: Float, color: Int = Color.BLACK) {
        // The shadow is centered under the stroke with no offset.
        penPaint.setShadowLayer(r, 0f, 0f, color)
    }

    /**
     * Reapplies the matrix from the last setPenColor call. Before any color is set, that is the
     * identity matrix.
     */
    fun enableColorFilter(enableNow: Boolean) {
        bitmapPaint.colorFilter = if (enableNow) {
            ColorMatrixColorFilter(colorMatrix)
        } else {
            null
        }
    }

    /**
     * Always stored, but applied to the pen only in draw mode. A value set in another mode does
     * not reach the pen when draw mode returns.
     */
    var penAlpha = 0xff
        set(value) {
            field = value
            if (mode == Mode.DRAW) {
                penPaint.alpha = value
            }
        }

    /**
     * Repeats a rounded rectangle, 2 by 1 penSize with corners of half penSize, every 3 penSize
     * along the stroke, rotated to follow it. A penSize of 20 gives 40-by-20 pills every 60
     * pixels. The shape is built from the current penSize, so later size changes need another
     * call.
     */
    fun enableDashEffect(enable: Boolean) {
        if (enable) {
            setMode(Mode.DRAW)
            val p = Path()
            p.addRoundRect(
                0f,
                0f,
                penSize * 2f,
                penSize.toFloat(),
                floatArrayOf(
                    penSize / 2f,
                    penSize / 2f,
                    penSize / 2f,
                    penSize / 2f,
                    penSize / 2f,
                    penSize / 2f,
                    penSize / 2f,
                    penSize / 2f
                ),
                Path.Direction.CCW
            )
            penPaint.pathEffect = PathDashPathEffect(
                p,
                penSize.toFloat() * 3,
                0f,
                PathDashPathEffect.Style.ROTATE
            )
        } else {
            penPaint.pathEffect = null
        }
    }


    fun setPathStyle(pathStyle: PathStyle) {
        this.pathStyle = pathStyle
    }

    /**
     * Fired after each commit, undo, redo and clear.
     */
    interface OnChangeListener {
        fun onDrawingChanged()
    }

    fun setCallback(listener: OnChangeListener?) {
        changeListener = listener
    }

    enum class Mode {
        DRAW, ERASER, PATH_EFFECT
    }

    enum class TouchState {
        UP, MOVE, DOWN
    }

    /**
     * Only NORMAL, SMOOTH and SPACE have branches when stamping. NORMAL stamps at every sampled
     * point.
     */
    enum class PathStyle {
        NORMAL, SMOOTH, SPACE, CUSTOM
    }

    /**
     * Holds the decoded stamp images and a scaled copy of each, at the same index. nextBitmap
     * hands out the scaled copies. Each change to the set bumps generation, so a background
     * rebuild that a newer change has overtaken drops its work.
     */
    class ImageAssets {
        private var index = 0
        private var scaledBitmaps: MutableList<Bitmap> = mutableListOf()
        private var bitmaps: MutableList<Bitmap> = mutableListOf()

        //缩放比例
        private var scale: Float = 1f

        //播放模式(1：随机 0：顺播)
        private var playMode: Int = 1

        // Counts the image-set changes, so a rebuild that a later change overtook is dropped.
        private var generation = 0

        /**
         * Runs synchronously under the lock. A size of zero or less keeps the image unscaled.
         */
        fun setSingleBitmap(bitmap: Bitmap, size: Int = 0) = synchronized(this) {
            generation++
            scale = 1f
            bitmaps.clear()
            scaledBitmaps.clear()
            bitmaps.add(bitmap)
            scaledBitmaps.add(if (size > 0) ImageSaver.scaleBitmap(bitmap, size) else bitmap)
        }

        fun buildImages(assetsPath: List<String>, size: Int) {
            // The factor 1.414 also carries into later updateBitmapBounds calls, so a size of 50
            // yields 70-pixel images.
            scale = 1.414f
            val current = synchronized(this) { ++generation }
            GlobalScope.launch {
                // The lists change only under the lock, each set whole, so stamping and other
                // rebuilds never see them half made.
                withContext(Dispatchers.IO) { synchronized(this@ImageAssets) {
                    if (current != generation) return@withContext
                    bitmaps.clear()
                    scaledBitmaps.clear()
                    for (i in assetsPath) {
                        // Files that fail to decode are skipped, so the set can end up smaller
                        // than the list, or empty.
                        val bitmap: Bitmap = BitmapFactory.decodeFile(i) ?: continue
                        bitmaps.add(bitmap)
                        scaledBitmaps.add(if (size > 0) ImageSaver.scaleBitmap(bitmap, (size * scale).toInt()) else bitmap)
                    }
                } }
                withContext(Dispatchers.Main) {
                    Log.e("images", synchronized(this@ImageAssets) { scaledBitmaps.toString() })
                }
            }
        }

        fun buildRotateImages(resId: Int, res: Resources, size: Int) {
            scale = 1f
            val current = synchronized(this) { ++generation }
            GlobalScope.launch {
                withContext(Dispatchers.IO) { synchronized(this@ImageAssets) {
                    if (current != generation) return@withContext
                    bitmaps.clear()
                    scaledBitmaps.clear()
                    // Builds 13 images, passing the values 0, 30, up to 360 together with a fresh
                    // decode of the resource on each pass.
                    for (i in 0..12) {
                        val rotateBitmap: Bitmap = com.xinlan.imageeditlibrary.editimage.f.a.g(
                            i * 30,
                            BitmapFactory.decodeResource(res, resId)
                        )
                        bitmaps.add(rotateBitmap)
                        scaledBitmaps.add(if (size > 0) ImageSaver.scaleBitmap(rotateBitmap, size) else rotateBitmap)
                    }
                } }
            }
        }

        fun reset() {
            index = 0
        }

        fun setPlayMode(mode: Int) {
            this.playMode = mode
        }

        /**
         * playMode 1 picks an image at random; any other value cycles in order. With three images,
         * the sequence is 0, 1, 2, then index reaches 3, resets, and 0 comes next. An empty set
         * throws inside the try, and a new 1-by-1 transparent bitmap is returned instead.
         */
        fun nextBitmap(): Bitmap {
            synchronized(this) { try {
                val tIndex: Int = if (playMode == 1) {
                    //随机模式
                    (0..scaledBitmaps.lastIndex).random()
                } else {
                    //顺播模式
                    if (index > scaledBitmaps.lastIndex) {
                        index = 0
                    }
                    index++
                }
                return scaledBitmaps[tIndex]
            } catch (e: Exception) {
            } }

            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        /**
         * Sizes below 10 become 10 before the scale factor is applied. The rebuild runs in the
         * background and does not check generation.
         */
        fun updateBitmapBounds(size: Int) {
            val bound = if (size < 10) 10 else size
            GlobalScope.launch {
                withContext(Dispatchers.IO) { synchronized(this@ImageAssets) {
                    for (i in 0..bitmaps.lastIndex) {
                        scaledBitmaps[i] = ImageSaver.scaleBitmap(bitmaps[i], (bound * scale).toInt())
                    }
                } }
            }
        }
    }

    /**
     * The paint is a copy taken at commit time, so replays look the same as the original stroke.
     */
    abstract class DrawItem {
        var paint: Paint? = null
        abstract fun draw(canvas: Canvas?)
    }

    /**
     * Needs both path and paint to be set; addDrawing always sets both.
     */
    private class PathItem : DrawItem() {
        var path: Path? = null
        override fun draw(canvas: Canvas?) {
            canvas!!.drawPath(path!!, paint!!)
        }
    }

    private class BitmapItem : DrawItem() {
        private var bitmap: Bitmap? = null
        // Where the kept part of the stroke sits on the view.
        private val bounds = Rect()
        override fun draw(canvas: Canvas?) {
            val current = bitmap
            if (current != null && canvas != null) {
                canvas.drawBitmap(current, bounds.left.toFloat(), bounds.top.toFloat(), paint)
            }
        }

        /** Keeps only the painted part of the stroke, not a copy of the whole view. */
        fun setBitmap(sourceBitmap: Bitmap?) {
            if (sourceBitmap != null) {
                val width = sourceBitmap.width
                val pixels = IntArray(width * sourceBitmap.height)
                sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, sourceBitmap.height)
                pixels.forEachIndexed { i, color ->
                    if (Color.alpha(color) != 0) bounds.union(i % width, i / width, i % width + 1, i / width + 1)
                }
                if (!bounds.isEmpty) bitmap = Bitmap.createBitmap(sourceBitmap, bounds.left, bounds.top, bounds.width(), bounds.height())
            }
        }
    }

    companion object
}
