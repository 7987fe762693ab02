package com.ixderix.common_sdk.helper

import android.content.Context
import app.edit.core.config.paths.DownloadPaths
import app.edit.session.FilterState
import app.edit.session.MediaItem
import app.editor.core.state.TextureState
import app.editor.history.FilterType
import network.api.ApiClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.File

/**
 * Fetches asset archives and reads the folders they unpack into. A relative archive URL is taken
 * from the base-URL setting (system property "sdk.api.base").
 */
class ModelDownloader(private val context: Context) {

    interface DownloadListener {
        fun onDownloadProgress(progress: Int)
        fun onDownloadSuccess(file: File)
        fun onDownloadFailed()
    }

    /**
     * Fetches url into dst/name on a thread of its own; the listener is called on that thread.
     */
    fun download(dst: String, name: String, url: String, listener: DownloadListener) {
        Thread {
            val file = File(dst, name)
            try {
                val base = System.getProperty("sdk.api.base", "https://service.example/api/")!!.toHttpUrl()
                val request = Request.Builder().url(base.resolve(url)!!).build()
                ApiClient.instance.httpClient.newCall(request).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        listener.onDownloadFailed()
                        return@Thread
                    }
                    file.parentFile?.mkdirs()
                    val total = body.contentLength()
                    var done = 0L
                    val buffer = ByteArray(8192)
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            var read = input.read(buffer)
                            while (read != -1) {
                                output.write(buffer, 0, read)
                                done += read
                                if (total > 0) listener.onDownloadProgress((done * 100 / total).toInt())
                                read = input.read(buffer)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
                listener.onDownloadFailed()
                return@Thread
            }
            listener.onDownloadSuccess(file)
        }.start()
    }

    /**
     * Fills the frame from its unpacked folder: label = the folder, key = its name, and each piece
     * from the image named after it (left_top, top, right_top, left, right, left_bottom, bottom,
     * right_bottom).
     */
    fun parseFrame(files: Array<File>?, zipPath: String, model: FilterState): FilterState {
        val folder = File(zipPath.split(".zip")[0])
        model.label = folder.path
        model.setKey(folder.name)
        files?.forEach {
            when (it.nameWithoutExtension) {
                "left_top" -> model.leftTop = it.path
                "top" -> model.top = it.path
                "right_top" -> model.rightTop = it.path
                "left" -> model.left = it.path
                "right" -> model.right = it.path
                "left_bottom" -> model.leftBottom = it.path
                "bottom" -> model.bottom = it.path
                "right_bottom" -> model.rightBottom = it.path
            }
        }
        return model
    }

    /** The style's image is the first picture of its folder. */
    fun parseStyle(files: Array<File>?, zipPath: String): MediaItem {
        val item = MediaItem(FilterType.STYLE_TRANSFER)
        item.path = firstImage(files) ?: ""
        return item
    }

    /** The texture's image is the first picture of its folder. */
    fun parseTexture(files: Array<File>?, zipPath: String): TextureState {
        val item = TextureState(FilterType.TEXTURE)
        item.path = firstImage(files) ?: ""
        return item
    }

    /** The frames unpacked on disk. */
    fun downloadFrames(): List<FilterState> =
        folders(DownloadPaths.getFrame()).map { parseFrame(it.listFiles(), it.path + ".zip", FilterState(FilterType.FRAME)) }

    /** The textures unpacked on disk. */
    fun downloadTextures(): List<TextureState> =
        folders(DownloadPaths.getTexture()).map { parseTexture(it.listFiles(), it.path + ".zip") }

    /** The styles unpacked on disk. */
    fun downloadStyleTransfers(): List<MediaItem> =
        folders(DownloadPaths.getStyle()).map { parseStyle(it.listFiles(), it.path + ".zip") }

    private fun folders(path: String): List<File> =
        File(path).listFiles()?.filter { it.isDirectory }?.sortedBy { it.name } ?: emptyList()

    private fun firstImage(files: Array<File>?): String? =
        files?.sortedBy { it.name }?.firstOrNull { it.name.endsWith(".png") || it.name.endsWith(".jpg") }?.path
}
