/*
 * Decodes JSON arrays shipped as assets into typed lists. Each public list method passes its
 * element type to read, which opens "<name>.json" from the context's assets, decodes it with Gson
 * as UTF-8 and closes the stream. The one shared instance is created on first use.
 */
package app.assets.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import network.model.BrushInfo
import network.model.FrameInfo
import network.model.StyleTransferResBody
import network.model.TextureInfo
import java.io.InputStreamReader

/**
 * Reads the asset lists shipped in the module's assets: "<name>.json", a JSON array of entries.
 */
class AssetCopier private constructor() {

    fun listFrames(context: Context, name: String): List<FrameInfo> =
        read(context, name, object : TypeToken<List<FrameInfo>>() {})

    fun listTextures(context: Context, name: String): List<TextureInfo> =
        read(context, name, object : TypeToken<List<TextureInfo>>() {})

    fun listBrushes(context: Context, name: String): List<BrushInfo> =
        read(context, name, object : TypeToken<List<BrushInfo>>() {})

    fun listThumbnails(context: Context, name: String): List<StyleTransferResBody> =
        read(context, name, object : TypeToken<List<StyleTransferResBody>>() {})

    private fun <T> read(context: Context, name: String, type: TypeToken<List<T>>): List<T> =
        InputStreamReader(context.assets.open("$name.json"), Charsets.UTF_8).use {
            Gson().fromJson(it, type.type)
        }

    companion object {
        val instance: AssetCopier by lazy { AssetCopier() }
    }
}
