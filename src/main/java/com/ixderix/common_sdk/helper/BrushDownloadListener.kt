/*
 * Handles the end of a brush archive download: checks the file's md5 against the expected one,
 * unpacks it into a folder beside the archive, and stores the paths of the .png and .jpg files
 * found there as the PaintConfig's tags. The callback and the adapter row are then updated on the
 * main thread. The loading view is reset whichever way the download ends, and on a checksum
 * mismatch nothing is reported.
 */
package com.ixderix.common_sdk.helper

import android.text.TextUtils
import android.util.Log
import app.assets.util.ZipUtils
import app.edit.session.PaintConfig
import com.ixderix.common_sdk.tools.FileUtils
import com.ixderix.common_sdk.widget.DownloadItem
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class BrushDownloadListener(
    private val md5: String?,
    private val penStyleModel: PaintConfig,
    private val observer: GpuImageHelper.ResultCallback,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val loadingView: DownloadItem
) : ModelDownloader.DownloadListener {

    override fun onDownloadFailed() {
        loadingView.loadingState(false)
    }

    override fun onDownloadProgress(progress: Int) {}
    override fun onDownloadSuccess(file: File) {
        // A checksum mismatch means a broken download, so the archive is discarded
        if (!TextUtils.equals(
                FileUtils.md5(file),
                md5
            )
        ) FileUtils.deleteFile(file.path) else {
            // The folder is the path up to the first ".zip", e.g. ".../12.zip" unpacks into
            // ".../12".
            val path = file.path.split(".zip")[0]
            Log.e("path", ZipUtils.unzip(file, path).toString())
            val list = File(path).listFiles()
            if (list != null) {
                val imagePaths = ArrayList<String>()
                for (i in list.indices) {
                    // This is a substring test on the whole path, so a name like "a.png.bak" also
                    // counts.
                    if (list[i].path.contains(".png") || list[i].path.contains(
                            ".jpg"
                        )
                    ) {
                        imagePaths.add(list[i].path)
                    }
                }
                penStyleModel.tags = imagePaths
            }
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    observer.onResult(penStyleModel)
                    adapter.notifyItemChanged(position, penStyleModel)
                }
            }
        }
        loadingView.loadingState(false)
        loadingView.downloadFinish()
    }
}
