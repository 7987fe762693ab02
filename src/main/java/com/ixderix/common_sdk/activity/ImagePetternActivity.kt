/*
 * Runs the picture editor: a row of tabs from EditMenus, a panel that lists the open tab's rows
 * through one node adapter and provider, a slider for adjust filters and a palette for drawing.
 * Picking a row goes through onItemSelected, which crops, shows a frame or style, or records a
 * filter in EditHistory; refreshFilter then gives history's current filter to the GPU view. Frame,
 * texture, style and brush lists come from EffectListViewModel the first time their tab opens, and
 * their files may be downloaded through GpuImageHelper before use. Undo, redo and cancel redraw
 * everything from a history snapshot through applySession.
 */
package com.ixderix.common_sdk.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.edit.core.config.paths.DownloadPaths
import app.edit.session.EditSession
import app.edit.session.FilterProgressState
import app.edit.session.FilterState
import app.edit.session.MediaItem
import app.edit.session.PaintConfig
import app.edit.session.SourceType
import app.editor.history.EditHistory
import app.editor.history.FilterModel
import app.editor.history.FilterType
import app.editor.history.PickerConfig
import app.effects.viewmodel.EffectListViewModel
import app.filter.ViewIds
import app.filter.adapter.ImagePatternAdapter
import app.filter.adapter.ImageSelectAdapter
import app.sdk.core.R
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ixderix.common_sdk.helper.EditMenus
import com.ixderix.common_sdk.helper.GpuImageHelper
import com.ixderix.common_sdk.tools.BlackStateBarWindowAdjustPanLifecycle
import com.ixderix.common_sdk.tools.FilterFactory
import com.ixderix.common_sdk.tools.ImageSaver
import com.ixderix.common_sdk.widget.CropRatioItem
import com.ixderix.common_sdk.widget.DownloadItem
import com.ixderix.common_sdk.widget.EffectItem
import com.ixderix.common_sdk.widget.ExpandActionListener
import com.ixderix.common_sdk.widget.GPUImageLayout
import com.ixderix.common_sdk.widget.ImageFrameLayout
import com.ixderix.common_sdk.widget.PaletteView
import com.ixderix.common_sdk.widget.PetternExpandControler
import com.ixderix.common_sdk.widget.PetternExpandProvider
import com.ixderix.common_sdk.widget.TransferCoroutine
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.BaseActivity

/**
 * 编辑页面: shows the picture of "uri", the tabs of EditMenus and, for the open tab, its items.
 * A tab's changes are committed to EditHistory or discarded; save writes the edit to "exportDir".
 */
class ImagePetternActivity : BaseActivity(), ExpandActionListener {
    /**
     * Replaced in onCreate by the "extra" config or a default one; its crop flag decides whether
     * the EDIT tab is offered.
     */
    var mConfig: PickerConfig? = null

    /**
     * Holds the filters chosen per tab and the undo and redo snapshots of picture, frame and
     * drawing.
     */
    private val history = EditHistory()
    private lateinit var gpuLayout: GPUImageLayout
    private lateinit var frameLayout: ImageFrameLayout
    private lateinit var palette: PaletteView
    private lateinit var seekBar: SeekBar
    private lateinit var controler: PetternExpandControler
    private lateinit var viewModel: EffectListViewModel
    private val tabAdapter = ImagePatternAdapter()
    private val brushAdapter = ImageSelectAdapter()
    private val provider = PetternExpandProvider()
    /**
     * Every row reports type 2, so the adapter uses the one provider added in onCreate for every
     * row of every tab.
     */
    private val nodeAdapter = object : BaseNodeAdapter() {
        override fun getItemType(data: List<BaseNode>, position: Int): Int = 2
    }

    /**
     * Stays empty when the intent has no "uri".
     */
    private var uri: String = ""
    private var exportDir: String? = null
    private lateinit var sourceBitmap: Bitmap
    /**
     * The picture now on screen; only showBitmap sets it, so crops and styles reach the snapshots
     * through it.
     */
    private var currentBitmap: Bitmap? = null
    /** The picture as the open tab found it: crops and styles start from it. */
    private lateinit var tabBitmap: Bitmap
    /**
     * The frame shown now; committed into snapshots and restored from them.
     */
    private var frameState: FilterState? = null
    /**
     * The committed drawing layer; null until the first doodle is confirmed.
     */
    private var drawing: Bitmap? = null
    /**
     * Null while no tab panel is open, and onItemSelected and closeTab then do nothing.
     */
    private var openTab: FilterType? = null
    /**
     * The adjust filter the slider drives; each slider move replaces it with an adjusted copy.
     */
    private var adjustFilter: GPUImageFilter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(BlackStateBarWindowAdjustPanLifecycle(this))
        setContentView(R.layout.activity_image_pettern)
        // Without the "extra" config the defaults apply, so VIP items stay locked.
        mConfig = intent.getSerializableExtra("extra") as PickerConfig? ?: PickerConfig()
        uri = intent.getStringExtra("uri") ?: ""
        exportDir = intent.getStringExtra("exportDir")

        gpuLayout = findViewById(R.id.gpu_layout)
        frameLayout = findViewById(R.id.frame_layout)
        palette = findViewById(R.id.palette)
        seekBar = findViewById(R.id.seek_bar)
        sourceBitmap = com.xinlan.imageeditlibrary.editimage.f.a.e(this, uri)
        gpuLayout.setUri(uri)
        // Sets currentBitmap before any tab opens, so openTab finds a picture to start from.
        showBitmap(sourceBitmap)
        gpuLayout.showGpuImage()

        provider.setCallback(this)
        // The filter rows preview the picture through their filters.
        provider.loadBitmap(this, uri)
        nodeAdapter.addNodeProvider(provider)
        findViewById<RecyclerView>(R.id.rv_items).apply {
            layoutManager = LinearLayoutManager(this@ImagePetternActivity, RecyclerView.HORIZONTAL, false)
            adapter = nodeAdapter
        }
        controler = PetternExpandControler(this, nodeAdapter)
        // A frame downloaded for the row just chosen also sets the GPU view's frame band.
        nodeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // Matching by identity limits this to the frame last selected, so a download
                // finishing for an earlier row leaves the GPU band alone. Posting reads the offset
                // after frameLayout has handled the frame.
                if (payload is FilterState && payload === frameState) frameLayout.post { gpuLayout.setFrame(payload, frameLayout.getFrameOffset()) }
            }
        })
        viewModel = ViewModelProvider(this).get(EffectListViewModel::class.java)
        viewModel.frameList.observe(this, controler.FrameListObserver())
        viewModel.textureList.observe(this, controler.TextureObserver())
        viewModel.styleTransferList.observe(this, controler.StyleTransferObserver())
        viewModel.brushList.observe(this) { list ->
            // The pen stamp of PaletteView comes first, then the brushes of the list.
            val brushes = mutableListOf(PaintConfig(0).apply { imageRes = R.drawable.bifeng })
            list.forEachIndexed { i, info ->
                brushes.add(PaintConfig(i + 1).apply {
                    sourceType = SourceType.NETWORK
                    id = info.id
                    zipUrl = info.zip
                    zipMd5 = info.zipMd5
                    lockFlag = info.vipResources
                    // Until download, tags holds the icon; selectBrush treats a first tag under
                    // the brush folder as already downloaded.
                    tags = if (info.icon.isNullOrEmpty()) null else listOf(info.icon)
                })
            }
            brushAdapter.setNewInstance(brushes)
        }

        findViewById<RecyclerView>(R.id.rv_brushes).apply {
            layoutManager = LinearLayoutManager(this@ImagePetternActivity, RecyclerView.HORIZONTAL, false)
            adapter = brushAdapter
        }
        brushAdapter.setOnItemClickListener { _, view, position -> selectBrush(brushAdapter.data[position], view, position) }

        val tabs = EditMenus.INSTANCE.editTabItems()
        // A null or false crop flag both remove the EDIT tab.
        if (mConfig?.isCropEnabled != true) {
            tabs.removeAll { it.patternType == FilterType.EDIT }
        }
        findViewById<RecyclerView>(R.id.rv_tabs).apply {
            layoutManager = LinearLayoutManager(this@ImagePetternActivity, RecyclerView.HORIZONTAL, false)
            adapter = tabAdapter
        }
        tabAdapter.setNewInstance(tabs)
        // The listener indexes the same list the adapter shows, after the EDIT tab may have been
        // removed.
        tabAdapter.setOnItemClickListener { _, _, position -> openTab(tabs[position]) }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the user's moves adjust; setting progress in code, as onItemSelected does,
                // leaves the filter's value alone.
                if (fromUser) adjust(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        findViewById<View>(R.id.btn_confirm).setOnClickListener { closeTab(true) }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { closeTab(false) }
        // A null session, when there is nothing to undo or redo, shows the source picture with no
        // frame or drawing.
        findViewById<View>(R.id.btn_undo).setOnClickListener { applySession(history.undo()) }
        findViewById<View>(R.id.btn_redo).setOnClickListener { applySession(history.redo()) }
        findViewById<View>(R.id.btn_save).setOnClickListener { save() }
        updateUndoRedo()

        // A missing "initTag", or one that matches no tab title, opens no tab.
        tabs.firstOrNull { it.title == intent.getStringExtra("initTag") }?.let { openTab(it) }
    }

    fun payVip() {
        startActivity(Intent(this, VipActivity::class.java))
    }

    private fun openTab(tab: PatternModel) {
        openTab = tab.patternType
        // Crops and styles later in this tab always start from this copy, so choosing a second
        // ratio does not crop an already cropped picture.
        tabBitmap = currentBitmap ?: sourceBitmap
        findViewById<View>(R.id.tab_panel).visibility = View.VISIBLE
        findViewById<View>(R.id.rv_brushes).visibility = if (tab.patternType == FilterType.DOODLE) View.VISIBLE else View.GONE
        palette.visibility = if (tab.patternType == FilterType.DOODLE) View.VISIBLE else View.GONE
        palette.isDrawingCacheEnabled = tab.patternType == FilterType.DOODLE
        seekBar.visibility = View.GONE
        // Lists led by a "none" or "reset" row start with it selected; asset lists start with none.
        provider.setLastPosition(if (tab.patternType == FilterType.FRAME || tab.patternType == FilterType.TEXTURE || tab.patternType == FilterType.STYLE_TRANSFER) -1 else 0)
        // No rows of the previous tab stay while an asset list is read.
        nodeAdapter.setNewData(mutableListOf())
        when (tab.patternType) {
            FilterType.EDIT -> nodeAdapter.setNewData(EditMenus.INSTANCE.cropRatioItems().toMutableList<BaseNode>())
            FilterType.FILTER -> nodeAdapter.setNewData(EditMenus.INSTANCE.filterItems(this, uri).toMutableList<BaseNode>())
            FilterType.ADJUST -> nodeAdapter.setNewData(EditMenus.INSTANCE.adjustItems(this).toMutableList<BaseNode>())
            // The asset lists are read once; the observers append to the controller's lists.
            FilterType.FRAME -> if (controler.frameList.isEmpty()) viewModel.loadFrames(this, null) else nodeAdapter.setNewData(controler.frameList.toMutableList<BaseNode>())
            FilterType.TEXTURE -> if (controler.textureList.isEmpty()) viewModel.loadTextures(this, null) else nodeAdapter.setNewData(controler.textureList.toMutableList<BaseNode>())
            FilterType.STYLE_TRANSFER -> if (controler.styleTransferList.isEmpty()) viewModel.loadStyleTransfers(this, null) else nodeAdapter.setNewData(controler.styleTransferList.toMutableList<BaseNode>())
            // Brushes are requested once; the brushList observer fills the adapter.
            FilterType.DOODLE -> if (brushAdapter.data.isEmpty()) viewModel.loadBrushes(this)
            else -> {}
        }
    }

    /**
     * Locked rows send the user to VipActivity.
     */
    override fun onLockedClick() {
        payVip()
    }

    override fun onItemSelected(lastView: View?, view: View, item: BaseNode, position: Int, filter: GPUImageFilter?) {
        val type = openTab ?: return
        // Crop, frame and style rows are matched before the filter check because they may carry no
        // filter and would otherwise be taken for a reset row.
        when {
            // A ratio of zero or less shows the tab's starting picture uncropped.
            item is CropRatioItem -> showBitmap(if (item.ratio > 0) crop(tabBitmap, item.ratio) else tabBitmap)
            item is FilterState -> selectFrame(item, view, position)
            item is MediaItem -> selectStyle(item, view, position)
            // "none" and "reset" carry no filter and take that tab's filters away.
            filter == null -> {
                history.removePattern(type)
                seekBar.visibility = View.GONE
                refreshFilter()
            }
            type == FilterType.ADJUST -> {
                // A filter chosen before keeps its value; findProgressState gives its slider position.
                adjustFilter = history.findFilter(filter) ?: filter.also {
                    history.applyFilter(FilterModel(it, type, (item as EffectItem).title, position, null, true), type, position)
                }
                seekBar.visibility = View.VISIBLE
                // 50 is the slider's middle, which adjust maps to the filter's neutral value.
                seekBar.progress = history.findProgressState(filter)?.progress ?: 50
                refreshFilter()
            }
            else -> {
                history.applyFilter(FilterModel(filter, type, (item as EffectItem).title, position, null, false), type, position)
                refreshFilter()
            }
        }
    }

    /**
     * Picking the same row again goes through the same path, so a reset or crop can be reapplied.
     */
    override fun onItemReselected(lastView: View?, view: View, item: BaseNode, position: Int, filter: GPUImageFilter?) {
        onItemSelected(lastView, view, item, position, filter)
    }

    /**
     * The slider's middle is the filter's neutral value; its value goes into the filter and into
     * the model's FilterProgressState.
     */
    private fun adjust(progress: Int) {
        // With no adjust row chosen yet, slider moves do nothing.
        val filter = adjustFilter ?: return
        val range = ADJUST_RANGES[filter.javaClass.simpleName] ?: floatArrayOf(0f, 0.5f, 1f)
        // Each half of the slider is a straight line. For contrast (0.5, 1, 2), progress 25 gives
        // 0.5 + 0.5 × 25 / 50 = 0.75, and progress 75 gives 1 + 1 × 25 / 50 = 1.5.
        val value = if (progress < 50) range[0] + (range[1] - range[0]) * progress / 50f
        else range[1] + (range[2] - range[1]) * (progress - 50) / 50f
        val values = floatArrayOf(value)
        val adjusted = FilterFactory.copyFilter(filter, values)
        adjustFilter = adjusted
        // The saved progress is what findProgressState returns when this filter is chosen again.
        history.applyFilter(FilterModel(adjusted, FilterType.ADJUST, "", 0, FilterProgressState(progress, values), true), FilterType.ADJUST, 0)
        refreshFilter()
    }

    private fun selectFrame(state: FilterState, view: View, position: Int) {
        // Set before any download starts, so the adapter observer in onCreate can recognise this
        // frame when its download finishes.
        frameState = state
        if (state.label.isNullOrEmpty() && state.key() != "def") {
            // Not on disk yet: the listener applies the frame to frameLayout once it is unpacked.
            GpuImageHelper.updateFrame(true, nodeAdapter, position + 1, this, state, frameLayout, view.findViewById<DownloadItem>(ViewIds.downloadItem))
        } else {
            showFrame(state)
        }
    }

    private fun selectStyle(item: MediaItem, view: View, position: Int) {
        // An empty path means the style file is not on disk; the callback runs the transfer with
        // the downloaded item.
        if (item.path.isNullOrEmpty()) {
            GpuImageHelper.updateStyleTransfer(nodeAdapter, position + 1, this, item, view.findViewById<DownloadItem>(ViewIds.downloadItem),
                object : GpuImageHelper.ResultCallback {
                    override fun onResult(result: Any) {
                        transfer(result as MediaItem)
                    }
                })
        } else {
            transfer(item)
        }
    }

    /**
     * The result is shown through showBitmap, so it becomes currentBitmap and a confirm records
     * the styled picture.
     */
    private fun transfer(item: MediaItem) {
        controler.transferEngine.stylePath = item.path
        controler.transferTarget = PetternExpandControler.TransferTarget { showBitmap(it) }
        // Captured before launching, so the transfer works on the tab's starting picture even if
        // tabBitmap changes meanwhile.
        val bitmap = tabBitmap
        GlobalScope.launch(Dispatchers.Main) {
            TransferCoroutine(controler, bitmap, item.scale).run()
        }
    }

    private fun selectBrush(config: PaintConfig, view: View, position: Int) {
        if (config.sourceType == SourceType.NATIVE) {
            // A native config without its own image gets the default pen stamp.
            palette.setPattern(config.imageRes ?: R.drawable.bifeng)
        } else if (config.tags == null || !config.tags!![0].startsWith(DownloadPaths.getBrush())) {
            GpuImageHelper.updateBrush(brushAdapter, position, this, config, view.findViewById(ViewIds.downloadItem),
                object : GpuImageHelper.ResultCallback {
                    override fun onResult(result: Any) {
                        palette.setPatternAssets((result as PaintConfig).tags!!)
                    }
                })
        } else {
            palette.setPatternAssets(config.tags!!)
        }
    }

    /**
     * Commits the open tab (picture, frame state and drawing) or discards its changes.
     */
    private fun closeTab(commit: Boolean) {
        // Confirm or cancel with no tab open does nothing.
        val type = openTab ?: return
        if (commit) {
            if (type == FilterType.DOODLE) {
                // When the palette returns no bitmap, the previous drawing is kept.
                palette.getDrawingBitmap()?.let { drawing = addStrokes(it) }
                gpuLayout.setDrawBitmap(drawing)
                palette.clearAll()
            }
            // The snapshot that recordUndoRedoState pushes is the last secondary one: it gets the picture,
            // frame and drawing too.
            history.recordSecondUndoRedoState(type, currentBitmap, frameState, drawing)
            history.recordUndoRedoState(type, currentBitmap, frameState, drawing)
            closePanel()
            updateUndoRedo()
        } else {
            // With nothing committed, restoreLastUndo keeps current: the tab then opened on no filters.
            if (history.canUndo()) history.restoreLastUndo() else FilterType.values().forEach { history.removePattern(it) }
            palette.clearAll()
            applySession(history.lastUndo())
        }
    }

    /** The strokes drawn over the GPU view, added to the drawing committed before (a new copy: snapshots keep theirs). */
    private fun addStrokes(strokes: Bitmap): Bitmap {
        // The palette bitmap is cut at the GPU image view's place, its offset plus gpuLayout's,
        // and scaled onto the result. For example, with gpuLayout at (0, 100) and a 600 × 800 view
        // at (20, 0), the source rect is (20, 100, 620, 900).
        val view = gpuLayout.mGPUImageView
        // The result takes the size of the previous drawing, or of the view when there is none.
        val result = drawing?.copy(Bitmap.Config.ARGB_8888, true) ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val left = gpuLayout.left + view.left
        val top = gpuLayout.top + view.top
        Canvas(result).drawBitmap(strokes, Rect(left, top, left + view.width, top + view.height), Rect(0, 0, result.width, result.height), null)
        return result
    }

    private fun closePanel() {
        openTab = null
        findViewById<View>(R.id.tab_panel).visibility = View.GONE
        palette.visibility = View.GONE
        seekBar.visibility = View.GONE
    }

    private fun applySession(session: EditSession?) {
        // Closing the panel first clears openTab, so no tab's handlers act on the restored state.
        closePanel()
        showBitmap(session?.bitmap ?: sourceBitmap)
        frameState = session?.group
        showFrame(frameState)
        drawing = session?.maskBitmap
        gpuLayout.setDrawBitmap(drawing)
        refreshFilter()
        updateUndoRedo()
    }

    /** Draws the frame around the picture and keeps the GPU view's band for it; "def" is no frame. */
    private fun showFrame(state: FilterState?) {
        // With a null state the frame is applied with its flag false, the same as for "def".
        frameLayout.applyFrame(state, state != null && state.key() != "def")
        gpuLayout.setFrame(state, frameLayout.getFrameOffset())
    }

    private fun showBitmap(bitmap: Bitmap) {
        currentBitmap = bitmap
        gpuLayout.setImageResetMatrix(bitmap)
    }

    private fun refreshFilter() {
        // The GPU view always shows history's current filter, so every filter change must go
        // through history before this call.
        gpuLayout.mGPUImageView.filter = history.currentFilter()
        gpuLayout.refresh()
    }

    private fun updateUndoRedo() {
        findViewById<TextView>(R.id.btn_undo).isEnabled = history.canUndo()
        findViewById<TextView>(R.id.btn_redo).isEnabled = history.canRedo()
    }

    private fun save() {
        val bitmap = ImageSaver.INSTANCE.captureLayout(gpuLayout)
        // exportDir may be null; the saved path is returned to the caller as the "path" result.
        val path = ImageSaver.INSTANCE.saveBitmap(this, bitmap, "edit_${System.currentTimeMillis()}.jpg", exportDir)
        setResult(Activity.RESULT_OK, Intent().putExtra("path", path))
        finish()
    }

    companion object {
        /** Lowest, neutral and highest value of each adjust filter, for the slider's ends and middle. */
        private val ADJUST_RANGES = mapOf(
            "GPUImageBrightnessFilter" to floatArrayOf(-0.5f, 0f, 0.5f),
            "GPUImageContrastFilter" to floatArrayOf(0.5f, 1f, 2f),
            "GPUImageSaturationFilter" to floatArrayOf(0f, 1f, 2f),
            "GPUImageHighlightShadowFilter" to floatArrayOf(0f, 0f, 1f),
            "GPUImageExposureFilter" to floatArrayOf(-2f, 0f, 2f),
            "GPUImageGammaFilter" to floatArrayOf(0.3f, 1f, 3f),
            "GPUImageHueFilter" to floatArrayOf(0f, 0f, 360f),
            "GPUImageSharpenFilter" to floatArrayOf(-4f, 0f, 4f),
        )

        /** The largest centred part of the bitmap whose width over height is ratio. */
        fun crop(bitmap: Bitmap, ratio: Float): Bitmap {
            // Full width is tried first, then full height. For 1000 × 800 at 16/9, height is 562
            // and the y offset is 119. At 9/16 the height would be 1777, so it becomes 800 with
            // width 450 and an x offset of 275.
            var width = bitmap.width
            var height = (width / ratio).toInt()
            if (height > bitmap.height) {
                height = bitmap.height
                width = (height * ratio).toInt()
            }
            return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        }
    }
}
