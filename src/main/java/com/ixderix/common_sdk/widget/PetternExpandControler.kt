package com.ixderix.common_sdk.widget

import android.content.DialogInterface
import androidx.lifecycle.Observer
import app.edit.session.FilterState
import app.edit.session.MediaItem
import app.editor.core.state.TextureState
import app.editor.history.FilterType
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ixderix.common_sdk.helper.ModelDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.FrameInfo
import network.model.StyleTransferResBody
import network.model.TextureInfo

class PetternExpandControler() {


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
                    textureState.s(textureInfo.c())
                    textureState.o(textureInfo.b())
                    textureState.r(textureInfo.a())
                    textureState.u(textureInfo.e())
                    textureState.v(textureInfo.f())
                    textureState.t(textureInfo.d())
                    textureState.w(textureInfo.g())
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
                            if (local.g().contains(item.i().toString())) {
                                item.p(local.g())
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
                    mediaItem.t(transferItem.b())
                    mediaItem.p(transferItem.c())
                    mediaItem.w(transferItem.f())
                    mediaItem.u(transferItem.d())
                    mediaItem.v(transferItem.e())
                    mediaItem.x(transferItem.g())
                    mediaItem.s(transferItem.a())
                    mediaItem.y(transferItem.h())
                    styleTransferList.add(mediaItem)
                }
                dataList = ModelDownloader(context).downloadStyleTransfers()
                (styleTransferList.indices).forEach {
                    lastPosition = it - 1
                }
                // Carry the stored value over to every entry whose id occurs in it
                dataList?.forEach { local ->
                    styleTransferList.forEach { item ->
                        if (item is TextureState) {
                            if (local.g().contains(item.i().toString())) {
                                item.p(local.g())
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
                    frameState.G(frameInfo.b())
                    frameState.A(frameInfo.a())
                    frameState.E(frameInfo.f())
                    frameState.F(frameInfo.e())
                    frameState.C(frameInfo.d())
                    frameState.B(frameInfo.c())
                    frameState.M(frameInfo.g())
                    frameList.add(frameState)
                }
                dataList = ModelDownloader(context).downloadFrames()
                // Copy the stored state onto every frame whose id occurs in the stored value
                dataList?.forEach { local ->
                    frameList.forEach { item ->
                        if (item is FilterState) {
                            // Ten fields are copied from the stored state. When several stored
                            // entries match, the last one wins.
                            if (local.q().contains(item.k().toString())) {
                                item.H(local.q())
                                item.I(local.r())
                                item.J(local.s())
                                item.w(local.g())
                                item.K(local.t())
                                item.L(local.u())
                                item.x(local.h())
                                item.y(local.i())
                                item.z(local.j())
                                item.D(local.n())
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
