/*
 * Starts downloads of brush, frame, style and texture archives: each update method turns the
 * loading view on, picks that kind's DownloadPaths folder, names the archive after the model's id
 * or index, and gives ModelDownloader a listener of the matching kind. The listener then checks
 * the md5, unpacks the archive, updates the model and turns the loading view off. loadFilter turns
 * a downloaded texture image into an alpha-blend GPU filter, and ResultCallback carries the
 * updated model back to the caller.
 */
package com.ixderix.common_sdk.helper

import android.content.Context
import android.graphics.Bitmap
import app.edit.core.config.paths.DownloadPaths
import app.edit.session.FilterState
import app.edit.session.MediaItem
import app.edit.session.PaintConfig
import app.editor.core.state.TextureState
import com.bumptech.glide.Glide
import com.ixderix.common_sdk.tools.FilterFactory
import com.ixderix.common_sdk.widget.DownloadItem
import com.ixderix.common_sdk.widget.ImageFrameLayout
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

object GpuImageHelper {
    fun loadFilter(
        context: Context, path: String
    ): GPUImageFilter {
        // submit().get() blocks the calling thread until Glide has decoded the image.
        val bitmap: Bitmap =
            Glide.with(context).asBitmap().load(path).submit().get()
        return FilterFactory.createFilter(context, GPUImageAlphaBlendFilter::class.java, bitmap)
    }

    fun updateBrush(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        context: Context,
        penStyleModel: PaintConfig,
        loadingView: DownloadItem,
        observer: ResultCallback
    ) {
        // The id's string form names the archive, and the listener unpacks it into a folder with
        // that name minus ".zip".
        val id = penStyleModel.id.toString()
        val url = penStyleModel.zipUrl
        val md5 = penStyleModel.zipMd5
        val dst = DownloadPaths.getBrush()
        // Set before the request so the listener's loadingState(false), sent on success and
        // failure alike, has something to undo.
        loadingView.loadingState(true)
        ModelDownloader(context).download(
            dst,
            "${id}.zip",
            url,
            BrushDownloadListener(md5, penStyleModel, observer, adapter, position, loadingView)
        )
    }


    fun updateFrame(
        applyNow: Boolean,
        adapter: BaseNodeAdapter?,
        position: Int,
        context: Context,
        model: FilterState,
        layout: ImageFrameLayout?,
        loadingView: DownloadItem
    ) {
        // Frames are named by index, not id: an index of 3 gives "3.zip" in the frame folder,
        // unpacked into "3".
        val index = model.index.toString()
        val url = model.url
        val md5 = model.md5
        val dst = DownloadPaths.getFrame()
        loadingView.loadingState(true)
        ModelDownloader(context).download(
            dst,
            "${index}.zip",
            url,
            FrameDownloadListener(md5, context, model, adapter,position, layout, applyNow,  loadingView)
        )
    }


    fun updateStyleTransfer(
        adapter: BaseNodeAdapter?,
        position: Int,
        context: Context,
        styleTransferModel: MediaItem,
        loadingView: DownloadItem,
        observer: ResultCallback
    ) {
        // The id names the archive here.
        val id = styleTransferModel.id.toString()
        val url = styleTransferModel.zipUrl
        val md5 = styleTransferModel.zipMd5
        val dst = DownloadPaths.getStyle()
        loadingView.loadingState(true)
        ModelDownloader(context).download(
            dst,
            "$id.zip",
            url!!,
            StyleDownloadListener(md5, context, styleTransferModel, adapter, position, observer, loadingView)
        )
    }

    fun updateTexture(
        adapter: BaseNodeAdapter?,
        position: Int,
        context: Context,
        textureModel: TextureState,
        loadingView: DownloadItem,
        observer: ResultCallback
    ) {
        // Textures, like frames, are named by index; their listener also builds a filter through
        // loadFilter.
        val index = textureModel.index.toString()
        val url = textureModel.url
        val md5 = textureModel.md5
        val dst = DownloadPaths.getTexture()
        loadingView.loadingState(true)
        ModelDownloader(context).download(
            dst,
            "$index.zip",
            url,
            TextureDownloadListener(md5, context, textureModel, observer, adapter, position, loadingView)
        )
    }

    /**
     * Receives the updated PaintConfig, MediaItem or TextureState on the main thread; the frame
     * path does not use it.
     */
    interface ResultCallback {
        fun onResult(result: Any)
    }
}
