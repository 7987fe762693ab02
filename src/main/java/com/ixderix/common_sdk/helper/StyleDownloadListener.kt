/*
 * Finishes a style-transfer archive download: when the md5 matches, it unpacks the archive into a
 * folder named after it, asks ModelDownloader.parseStyle for the entry built from the extracted
 * files, and copies that entry's path into the MediaItem. The adapter row and the callback then
 * get the same MediaItem on the main thread.
 */
package com.ixderix.common_sdk.helper

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.assets.util.ZipUtils
import app.edit.session.MediaItem
import com.ixderix.common_sdk.tools.FileUtils
import com.ixderix.common_sdk.widget.DownloadItem
import com.chad.library.adapter.base.BaseNodeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class StyleDownloadListener(
    private val md5: String?,
    private val context: Context,
    private val model: MediaItem,
    private val adapter: BaseNodeAdapter?,
    private val position: Int,
    private val observer: GpuImageHelper.ResultCallback,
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
            val item = ModelDownloader(context).parseStyle(dst.listFiles(), file.path)
            // Only the path is taken from the parsed item; the rest of the model keeps its
            // existing values.
            model.path = item.path
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    adapter?.notifyItemChanged(position, model)
                    observer.onResult(model)
                }
            }
        }
        // Reached on both branches, so a mismatch also ends the loading state.
        loadingView.loadingState(false)
        loadingView.downloadFinish()
    }
}
