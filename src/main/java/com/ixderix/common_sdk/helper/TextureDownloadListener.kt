/*
 * Finishes a texture archive download: after the md5 check it unpacks the archive, asks
 * ModelDownloader.parseTexture for the texture image path, and builds an alpha-blend filter from
 * that image via GpuImageHelper.loadFilter. Path and filter are stored on the TextureState before
 * the callback and adapter row see it on the main thread.
 */
package com.ixderix.common_sdk.helper

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.assets.util.ZipUtils
import app.editor.core.state.TextureState
import com.ixderix.common_sdk.tools.FileUtils
import com.ixderix.common_sdk.widget.DownloadItem
import com.chad.library.adapter.base.BaseNodeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class TextureDownloadListener(
    private val md5: String?,
    private val context: Context,
    private val model: TextureState,
    private val observer: GpuImageHelper.ResultCallback,
    private val adapter: BaseNodeAdapter?,
    private val position: Int,
    private val loadingView: DownloadItem
) : ModelDownloader.DownloadListener {
    override fun onDownloadFailed() {
        Log.e("onDownloadFailed", "")
        loadingView.loadingState(false)
    }

    override fun onDownloadProgress(progress: Int) {}

    override fun onDownloadSuccess(file: File) {
        if (!TextUtils.equals(FileUtils.md5(file), md5)) FileUtils.deleteFile(file.path) else {
            val path = file.path.split(".zip")[0]
            Log.e("path", ZipUtils.unzip(file, path).toString())
            val dst = File(path)
            val item = ModelDownloader(context).parseTexture(dst.listFiles(), file.path)
            // loadFilter blocks until Glide decodes the image, so this callback's thread waits
            // here before the model is touched.
            val filter = GpuImageHelper.loadFilter(context, item.path)
            model.path = item.path
            model.filter = filter
            // The callback runs first, then the row refresh with the model as payload.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    observer.onResult(model)
                    adapter?.notifyItemChanged(position, model)
                }
            }
        }
        loadingView.loadingState(false)
        loadingView.downloadFinish()
    }
}
