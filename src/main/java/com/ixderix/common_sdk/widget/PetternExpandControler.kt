/*
 * Turns three kinds of server list (textures, style transfers and frames) into editor item states
 * and shows them in one shared node adapter. Each observer takes a list and builds fresh state
 * objects in a coroutine on the IO dispatcher. It then asks ModelDownloader for locally stored
 * entries and copies local data onto the item whose id matches. Last, on the main thread, it
 * replaces its own controller list and the adapter's data. All three observers call setNewData on
 * the same adapter, so whichever update reaches the main thread last decides what the adapter
 * shows. The controller also holds a StyleTransferEngine and an optional TransferTarget, which the
 * companion hands to callers.
 */
package com.ixderix.common_sdk.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.lifecycle.Observer
import app.edit.session.FilterState
import app.edit.session.MediaItem
import app.editor.core.state.TextureState
import app.editor.history.FilterType
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ixderix.common_sdk.helper.ModelDownloader
import gfx.filter.app.processing.core.StyleTransferEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.FrameInfo
import network.model.StyleTransferResBody
import network.model.TextureInfo
import java.io.File

/**
 * Fills the node adapter with the frame, texture and style-transfer rows, and holds the
 * style-transfer engine with the target its output goes to.
 */
class PetternExpandControler(val context: Context, val nodeAdapter: BaseNodeAdapter) {
    /**
     * Replaced in full on the main thread by TextureObserver each time it fires, never edited item
     * by item.
     */
    val textureList = mutableListOf<TextureState>()
    val styleTransferList = mutableListOf<MediaItem>()
    val frameList = mutableListOf<FilterState>()
    /**
     * Written only by StyleTransferObserver, on the IO dispatcher; see the loop that sets it for
     * how its value comes out.
     */
    var lastPosition = 0
    val transferEngine = StyleTransferEngine()
    /**
     * Starts as null and stays null until a caller assigns it; targetOf relies on it having been
     * set.
     */
    var transferTarget: TransferTarget? = null

    /** Where a style transfer's output goes. */
    fun interface TransferTarget {
        fun update(bitmap: Bitmap)
    }

    companion object {
        /**
         * Returns the controller's single engine instance, so every caller shares one engine and
         * its state.
         */
        fun filterOf(controler: PetternExpandControler): StyleTransferEngine = controler.transferEngine

        /**
         * The non-null assertion makes this throw NullPointerException when no transferTarget has
         * been assigned.
         */
        fun targetOf(controler: PetternExpandControler): TransferTarget = controler.transferTarget!!
    }

/**
 * Feeds LiveData texture lists into textureList and the adapter; a null list gives an empty
 * textureList and an empty adapter.
 */
inner class TextureObserver : Observer<List<TextureInfo>?> {
    override fun onChanged(value: List<TextureInfo>?) {
        updateTextureList(value)
    }

    private fun updateTextureList(list: List<TextureInfo>?) {
        var dataList: List<TextureState>? = null
        GlobalScope.launch {
            // Each change builds a list of its own off the main thread; the controller's list and
            // the adapter take it on the main thread, so neither is changed while the other reads.
            val states = mutableListOf<TextureState>()
            withContext(Dispatchers.IO) {
                list?.forEach { textureInfo ->
                    val textureState = TextureState(FilterType.TEXTURE)
                    textureState.timestamp = textureInfo.time
                    textureState.index = textureInfo.index
                    textureState.id = textureInfo.id
                    textureState.setLockFlag(textureInfo.vipResources)
                    textureState.url = textureInfo.zip
                    textureState.subtitle = textureInfo.title
                    textureState.md5 = textureInfo.zipMd5
                    states.add(textureState)
                }
                // The download call runs inside the IO context, so its file and network work stays
                // off the main thread.
                dataList = ModelDownloader(context).downloadTextures()
                // Carry the stored value over to the entry whose id names its folder
                dataList?.forEach { local ->
                    states.forEach { item ->
                        if (item is TextureState) {
                            // Matches on the parent folder name, e.g. a local path ending in
                            // textures/7/x.png gives "7", which matches the item with id 7; items
                            // with no match keep a null-or-default path.
                            if (File(local.path).parentFile?.name == item.id.toString()) {
                                item.path = local.path
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                textureList.clear()
                textureList.addAll(states)
                // A fresh copy is passed so the adapter does not share the controller's list
                // object.
                nodeAdapter.setNewData(textureList.toMutableList<BaseNode>())
            }
        }
    }
}

/**
 * Same flow as TextureObserver, but for style-transfer entries; blendingRatio becomes the item's
 * scale.
 */
inner class StyleTransferObserver : Observer<List<StyleTransferResBody>?> {
    override fun onChanged(value: List<StyleTransferResBody>?) {
        updateStyleTransferList(value)
    }

    private fun updateStyleTransferList(list: List<StyleTransferResBody>?) {
        var dataList: List<MediaItem>? = null
        GlobalScope.launch {
            val items = mutableListOf<MediaItem>()
            withContext(Dispatchers.IO) {
                list?.forEach { transferItem ->
                    val mediaItem = MediaItem(FilterType.STYLE_TRANSFER)
                    mediaItem.setIconUrl(transferItem.icon)
                    mediaItem.id = transferItem.id
                    mediaItem.lockFlag = transferItem.vipResources
                    mediaItem.timestamp = transferItem.time
                    mediaItem.title2 = transferItem.title
                    mediaItem.zipUrl = transferItem.zip
                    mediaItem.scale = transferItem.blendingRatio
                    mediaItem.zipMd5 = transferItem.zipMd5
                    items.add(mediaItem)
                }
                // Called on the IO dispatcher, like the other two download calls.
                dataList = ModelDownloader(context).downloadStyleTransfers()
                (items.indices).forEach {
                    // Each pass overwrites the field, so it ends as items.size - 2: with 5 items
                    // the indices run 0 to 4 and the last write is 4 - 1 = 3. With no items the
                    // loop never runs and the old value stays.
                    lastPosition = it - 1
                }
                // Carry the stored value over to the entry whose id names its folder
                dataList?.forEach { local ->
                    items.forEach { item ->
                        if (item is MediaItem) {
                            // Same folder-name rule as for textures: the parent directory of the
                            // local path must equal the item id as a string.
                            if (File(local.path).parentFile?.name == item.id.toString()) {
                                item.path = local.path
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                styleTransferList.clear()
                styleTransferList.addAll(items)
                nodeAdapter.setNewData(styleTransferList.toMutableList<BaseNode>())
            }

        }
    }
}

/**
 * Frames are keyed by index, which holds FrameInfo.id, not by an id field.
 */
inner class FrameListObserver : Observer<List<FrameInfo>?> {
    override fun onChanged(value: List<FrameInfo>?) {
        updateFrameList(value)
    }

    private fun updateFrameList(list: List<FrameInfo>?) {
        var dataList: List<FilterState>? = null
        GlobalScope.launch {
            val states = mutableListOf<FilterState>()
            withContext(Dispatchers.IO) {
                list?.forEach { frameInfo ->
                    val frameState = FilterState(FilterType.FRAME)
                    frameState.imagePath = frameInfo.icon
                    frameState.index = frameInfo.id
                    frameState.url = frameInfo.zip
                    frameState.setLockFlag(frameInfo.vipResources)
                    frameState.title = frameInfo.title
                    frameState.time = frameInfo.time
                    frameState.md5 = frameInfo.zipMd5
                    states.add(frameState)
                }
                // Unlike the other two observers, frames match on the name of the label path
                // itself, not on its parent folder.
                dataList = ModelDownloader(context).downloadFrames()
                // Copy the stored state onto the frame whose id names the stored folder
                dataList?.forEach { local ->
                    states.forEach { item ->
                        if (item is FilterState) {
                            // Ten fields are copied from the stored state.
                            if (File(local.label).name == item.index.toString()) {
                                // e.g. a local label ending in frames/12 matches the frame whose
                                // index is 12, and that frame takes its key and eight edge and
                                // corner values.
                                item.label = local.label
                                item.setKey(local.key())
                                item.leftTop = local.leftTop
                                item.top = local.top
                                item.rightTop = local.rightTop
                                item.left = local.left
                                item.right = local.right
                                item.leftBottom = local.leftBottom
                                item.bottom = local.bottom
                                item.rightBottom = local.rightBottom
                            }
                        }
                    }
                }
            }
            // This replaces whatever the texture or style-transfer observer last put in the shared
            // adapter.
            withContext(Dispatchers.Main) {
                frameList.clear()
                frameList.addAll(states)
                nodeAdapter.setNewData(frameList.toMutableList<BaseNode>())
            }
        }
    }
}

/**
 * A dialog button listener whose click does nothing, for buttons that need a listener but no
 * action.
 */
object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
}
