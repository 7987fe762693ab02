/*
 * Decodes a texture item's image path into a bitmap on a background dispatcher, builds an
 * alpha-blend filter from that bitmap and stores it on the item, then loads the same path into the
 * image view on the main thread. The constructor values are copied into fields in init. execute
 * must run inside a coroutine, and the item must also be an EffectItem.
 */
package com.ixderix.common_sdk.widget

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import app.editor.core.state.TextureState
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixderix.common_sdk.tools.FilterFactory
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RandomColorDrawables

/**
 * Loads a TextureState's texture and builds its filter from it. The item must be a TextureState,
 * or the casts throw.
 */
internal class FilterLoadJob(
        imageView: ImageView,
        provider: PetternExpandProvider,
        item: BaseNode,
        holder: BaseViewHolder) {
    private val imageView: ImageView
    private val provider: PetternExpandProvider
    private val item: BaseNode
    private val holder: BaseViewHolder
    /**
     * Stays null when the path is empty, so no filter is built in that case.
     */
    private var bitmap: Bitmap? = null

    suspend fun execute() {
        // Load the texture and build its filter off the main thread
        withContext(Dispatchers.Default) {
            if (!TextUtils.isEmpty((item as TextureState).path)) {
                // submit().get() blocks this worker thread until Glide finishes decoding, so the
                // filter below is always built from a finished bitmap.
                bitmap = Glide.with(imageView).asBitmap().apply(RandomColorDrawables.createDrawable()).load((item as TextureState).path).submit().get()
                (item as EffectItem).filter = FilterFactory.createFilter(provider.context, GPUImageAlphaBlendFilter::class.java, bitmap)
            }
        }
            // Runs whether or not the path was empty, and loads the path again for display instead
            // of reusing the decoded bitmap.
            withContext(Dispatchers.Main) {
                Glide.with(imageView).load((item as TextureState).path).apply(RandomColorDrawables.createDrawable()).into(imageView)
            }
    }

    init {
        this.imageView = imageView
        this.provider = provider
        this.item = item
        this.holder = holder
    }
}
