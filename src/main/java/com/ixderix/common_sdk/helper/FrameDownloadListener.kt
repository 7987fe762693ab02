/*
 * Finishes a frame archive download: after the md5 check it unpacks the archive next to itself,
 * lets ModelDownloader.parseFrame build a frame from the extracted files, the archive path and the
 * FilterState, and hands that frame to the adapter row and the frame layout on the main thread. No
 * result callback is involved, and a checksum mismatch only deletes the archive.
 */
package com.ixderix.common_sdk.helper

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.assets.util.ZipUtils
import app.edit.session.FilterState
import com.ixderix.common_sdk.tools.FileUtils
import com.ixderix.common_sdk.widget.DownloadItem
import com.ixderix.common_sdk.widget.ImageFrameLayout
import com.chad.library.adapter.base.BaseNodeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class FrameDownloadListener(
    private val md5: String?,
    private val context: Context,
    private val model: FilterState,
    private val adapter: BaseNodeAdapter?,
    private val position: Int,
    private val layout: ImageFrameLayout?,
    private val applyNow: Boolean,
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
            val frame = ModelDownloader(context).parseFrame(dst.listFiles(), file.path, model)
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    // Either target may be null and is then skipped; the frame is the row's change
                    // payload, and applyNow is passed through unchanged.
                    adapter?.notifyItemChanged(position, frame)
                    layout?.applyFrame(frame, applyNow)
                }
            }
        }
        // Runs on both branches and does not wait for the launched UI update.
        loadingView.loadingState(false)
        loadingView.downloadFinish()
    }
}
