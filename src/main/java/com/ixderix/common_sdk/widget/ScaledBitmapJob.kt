/*
 * Renders a 100 by 100 thumbnail of a source bitmap with the item's filter applied, working on a
 * background dispatcher, then sets it into the holder's image view on the main thread. The
 * constructor values are copied in init, and the item must be an EffectItem or the casts throw.
 */
package com.ixderix.common_sdk.widget

import android.graphics.Bitmap
import android.widget.ImageView
import app.filter.ViewIds
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScaledBitmapJob(
        bitmap: Bitmap?,
        provider: PetternExpandProvider,
        item: BaseNode,
        holder: BaseViewHolder) {
    private val sourceBitmap: Bitmap?
    private val provider: PetternExpandProvider
    private val item: BaseNode
    private val holder: BaseViewHolder
    /**
     * Stays null when there is no source, so the main-thread step then clears the image.
     */
    private var scaled: Bitmap? = null

    suspend fun execute() {
        withContext(Dispatchers.Default) {
            // A new GPUImage is made on each run and is only used when both a source and a filter
            // exist.
            val gpuImage = GPUImage(provider.context)
            gpuImage.setImage(sourceBitmap)
            gpuImage.setFilter((item as EffectItem).filter)
            var src: Bitmap? = sourceBitmap
            // Without a filter, the unfiltered source bitmap is scaled; without a source there is
            // nothing to filter.
            if (sourceBitmap != null && (item as EffectItem).filter != null) {
                src = gpuImage.bitmapWithFilterApplied
            }
            if (src != null) {
                // Always 100 by 100 regardless of aspect ratio. The true flag turns on bilinear
                // filtering.
                scaled = Bitmap.createScaledBitmap(src, 100, 100, true)
            }
        }
            withContext(Dispatchers.Main) {
                // The view is looked up from the holder when the job finishes, not when it was
                // launched.
                holder.getView<ImageView>(ViewIds.image).setImageBitmap(scaled)
            }
    }

    init {
        sourceBitmap = bitmap
        this.provider = provider
        this.item = item
        this.holder = holder
    }
}
