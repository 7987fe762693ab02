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

/**
 * Fills the node adapter with the frame, texture and style-transfer rows, and holds the
 * style-transfer engine with the target its output goes to.
 */
class PetternExpandControler(val context: Context, val nodeAdapter: BaseNodeAdapter) {
    val textureList = mutableListOf<TextureState>()
    val styleTransferList = mutableListOf<MediaItem>()
    val frameList = mutableListOf<FilterState>()
    var lastPosition = 0
    val transferEngine = StyleTransferEngine()
    var transferTarget: TransferTarget? = null

    /** Where a style transfer's output goes. */
    fun interface TransferTarget {
        fun update(bitmap: Bitmap)
    }

    companion object {
        fun filterOf(controler: PetternExpandControler): StyleTransferEngine = controler.transferEngine

        fun targetOf(controler: PetternExpandControler): TransferTarget = controler.transferTarget!!
    }

/**
 * Inner, so each observer fills the controller's lists and adapter rather than holding its own.
 */
inner class TextureObserver : Observer<List<TextureInfo>?> {
    override fun onChanged(value: List<TextureInfo>?) {
        updateTextureList(value)
    }

    private fun updateTextureList(list: List<TextureInfo>?) {
        var dataList: List<TextureState>? = null
        // Runs in GlobalScope, so the work is not tied to a lifecycle and continues even if the
        // observer is later removed.
        GlobalScope.launch {
            // Mapping and the download run off the main thread; a null list adds no entries, but
            // the download and adapter refresh still happen.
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
                    // Entries are appended, and nothing here clears the list, so each change adds
                    // to what earlier changes put in.
                    textureList.add(textureState)
                }
                dataList = ModelDownloader(context).downloadTextures()
                // Carry the stored value over to every entry whose id occurs in it
                dataList?.forEach { local ->
                    textureList.forEach { item ->
                        if (item is TextureState) {
                            // A substring test on the id's text: id 1 also matches a stored value
                            // containing "12" or "21". Every stored entry is checked against every
                            // list entry.
                            if (local.path.contains(item.id.toString())) {
                                item.path = local.path
                            }
                        }
                    }
                }
            }
            // The adapter is only updated on the main thread, after the merge has finished.
            withContext(Dispatchers.Main) {
                // An unchecked cast: the list is handed to the adapter as it stands, not copied.
                nodeAdapter.setNewData(textureList as MutableList<BaseNode>)
            }
        }
    }
}

inner class StyleTransferObserver : Observer<List<StyleTransferResBody>?> {
    override fun onChanged(value: List<StyleTransferResBody>?) {
        updateStyleTransferList(value)
    }

    private fun updateStyleTransferList(list: List<StyleTransferResBody>?) {
        var dataList: List<MediaItem>? = null
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                list?.forEach { transferItem ->
                    val mediaItem = MediaItem(FilterType.STYLE_TRANSFER)
                    mediaItem.setIconUrl(transferItem.icon)
                    mediaItem.index2 = transferItem.id
                    mediaItem.level = transferItem.vipResources
                    mediaItem.timestamp = transferItem.time
                    mediaItem.title2 = transferItem.title
                    mediaItem.description = transferItem.zip
                    mediaItem.scale = transferItem.blendingRatio
                    mediaItem.detail = transferItem.zipMd5
                    styleTransferList.add(mediaItem)
                }
                dataList = ModelDownloader(context).downloadStyleTransfers()
                (styleTransferList.indices).forEach {
                    lastPosition = it - 1
                }
                // Carry the stored value over to every entry whose id occurs in it
                dataList?.forEach { local ->
                    styleTransferList.forEach { item ->
                        if (item is MediaItem) {
                            if (local.path.contains(item.index2.toString())) {
                                item.path = local.path
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                nodeAdapter.setNewData(styleTransferList as MutableList<BaseNode>)
            }

        }
    }
}

inner class FrameListObserver : Observer<List<FrameInfo>?> {
    override fun onChanged(value: List<FrameInfo>?) {
        updateFrameList(value)
    }

    private fun updateFrameList(list: List<FrameInfo>?) {
        var dataList: List<FilterState>? = null
        GlobalScope.launch {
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
                    frameList.add(frameState)
                }
                dataList = ModelDownloader(context).downloadFrames()
                // Copy the stored state onto every frame whose id occurs in the stored value
                dataList?.forEach { local ->
                    frameList.forEach { item ->
                        if (item is FilterState) {
                            // Ten fields are copied from the stored state. When several stored
                            // entries match, the last one wins.
                            if (local.label.contains(item.index.toString())) {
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
            withContext(Dispatchers.Main) {
                nodeAdapter.setNewData(frameList as MutableList<BaseNode>)
            }
        }
    }
}

/**
 * Lets a dialog button be set with no action of its own; clicking it runs nothing here.
 */
object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
}
