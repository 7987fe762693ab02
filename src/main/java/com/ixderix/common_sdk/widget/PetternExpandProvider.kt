/*
 * Binds effect items of several filter types into list cells: title, icon or thumbnail, lock and
 * download badges, and a highlight on the selected position. Texture and filter thumbnails are
 * produced off the main thread by launching FilterLoadJob or ScaledBitmapJob in GlobalScope.
 * Clicks are checked against the host activity's lock rules, and style transfer clicks are
 * throttled. A click may first download a newer texture through GpuImageHelper, and the choice is
 * then reported to ExpandActionListener. lastPosition and lastView are shared by binding and
 * clicks, so the highlight follows the most recent accepted selection.
 */
package com.ixderix.common_sdk.widget

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.assets.util.EmptyCheck
import app.filter.ColorRes
import app.filter.LayoutRes
import app.filter.ViewIds
import app.editor.history.FilterType
import app.editor.history.PickerConfig
import app.editor.image.ImageItem
import app.edit.session.FilterState
import app.edit.session.MediaItem
import app.editor.core.state.TextureState
import app.prefs.PrefsManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixderix.common_sdk.activity.ImagePetternActivity
import com.ixderix.common_sdk.helper.GpuImageHelper
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.RandomColorDrawables

class PetternExpandProvider : ImageItem() {

    /**
     * Adapter position of the selected row. It starts at 0, so the first row is highlighted until
     * another is chosen.
     */
    private var lastPosition = 0
    /**
     * The selected row's view, handed to the listener as the previous selection. It is set both
     * when the selected row is bound and when a click is accepted.
     */
    private var lastView: View? = null
    private var callback: ExpandActionListener? = null
    /**
     * Time in milliseconds of the last click that changed position. Any item type updates it, so a
     * plain click also starts the two-second window for a following style transfer click.
     */
    private var lastClickTime: Long = 0
    fun setCallback(callback: ExpandActionListener) {
        this.callback = callback
    }

    /**
     * A fixed view type, so the adapter routes every node of this type to this provider.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = LayoutRes.itemLayout

    // Items are only locked while the picker config is not trimmed
    private fun isLockedItem(node: BaseNode): Boolean {
        // Outside ImagePetternActivity, or with a null config, nothing counts as locked.
        if (context is ImagePetternActivity) {
            val config: PickerConfig? = (context as ImagePetternActivity).mConfig
            if (config != null && !config.isTrimmed) {
                return when (node) {
                    is FilterState -> {
                        node.lockFlag() == 1
                    }
                    is TextureState -> {
                        node.lockFlag() == 1
                    }
                    is MediaItem -> {
                        // A style counts as locked only when its lockFlag is exactly 1.
                        node.lockFlag == 1
                    }
                    else -> {
                        false
                    }
                }
            }
        }
        return false
    }

    /**
     * Each branch sets its own views because the same holder may have shown another item type
     * before.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is EffectItem) {
            val effect = item as EffectItem
            val type: FilterType? = item.type
            // Only FILTER rows may go back to the recycle pool. Holders of every other type are
            // marked non-recyclable.
            helper.setIsRecyclable(type == FilterType.FILTER)
            helper.setText(ViewIds.title, effect.title)
            // Hidden by default. Only the FilterState frame, the non-resource texture and the
            // style transfer branches can show it again.
            helper.setVisible(ViewIds.lockIcon, false)
            when (item.type) {
                // For these types the index is a drawable resource id. A null index leaves
                // whatever icon the holder already had.
                FilterType.ADJUST, FilterType.EDIT, FilterType.NORMAL, FilterType.FOCUS -> {
                    val res: Int? = effect.index
                    if (res != null) {
                        helper.setImageResource(ViewIds.icon, res)
                    }
                }
                FilterType.FRAME -> {
                    // ResourceFrame is checked first, so an item that is both a ResourceFrame and
                    // a FilterState is bound as a resource frame.
                    if (item is ResourceFrame) {
                        val image = helper.getView<ImageView>(ViewIds.image)
                        image.scaleType = ImageView.ScaleType.FIT_XY
                        Glide.with(image).load(effect.index).apply(RandomColorDrawables.createDrawable()).into(image)
                        helper.setVisible(ViewIds.image, true)
                        helper.setVisible(ViewIds.icon, false)
                    } else if (item is FilterState) {
                        val state = item as FilterState
                        // Any nonzero flag shows the icon, while isLockedItem blocks clicks only
                        // for a flag of exactly 1. A flag of 2 therefore shows a lock but still
                        // accepts clicks.
                        helper.setVisible(ViewIds.lockIcon, state.lockFlag() != 0)
                        val image = helper.getView<ImageView>(ViewIds.image)
                        image.scaleType = ImageView.ScaleType.FIT_XY
                        Glide.with(image).load(state.imagePath).apply(RandomColorDrawables.createDrawable()).into(image)
                        helper.setVisible(ViewIds.image, true)
                        helper.setVisible(ViewIds.icon, false)
                        // The download badge appears while the label is empty.
                        helper.setVisible(ViewIds.downloadItem, EmptyCheck.isNullOrEmpty(state.label))
                    } else {
                        // Throws if a plain frame has no index.
                        val res: Int = effect.index!!
                        helper.setImageResource(ViewIds.icon, res)
                        helper.setVisible(ViewIds.image, false)
                        helper.setVisible(ViewIds.icon, true)
                        helper.setVisible(ViewIds.downloadItem, false)
                    }
                }
                FilterType.FILTER, FilterType.TEXTURE -> {
                    // Read once here so the launched job keeps this bitmap even if the property
                    // changes later.
                    val src: Bitmap? = bitmap
                    if (item is TextureState) {
                        helper.setText(ViewIds.title, item.subtitle)
                        // A nonzero imageRes shows a bundled drawable and skips the async load and
                        // the lock and download badges.
                        if (item.imageRes != 0) {
                            showResourceImage(item.imageRes, helper)
                        } else {
                            helper.setVisible(ViewIds.lockIcon, item.lockFlag() != 0)
                            val imageView = helper.getView<ImageView>(ViewIds.image)
                            // The download badge shows while the texture has no path.
                            helper.setVisible(ViewIds.downloadItem, EmptyCheck.isNullOrEmpty(item.path))
                            // The coroutine is not tied to the row's lifecycle. It writes into the
                            // ImageView captured here even if the holder is rebound before it
                            // finishes.
                            GlobalScope.launch {
                                FilterLoadJob(imageView, this@PetternExpandProvider, item, helper).execute()
                            }
                        }
                    } else {
                        // Render a small preview of the source bitmap with the item's filter
                        GlobalScope.launch {
                            ScaledBitmapJob(src, this@PetternExpandProvider, item, helper).execute()
                        }
                    }
                }
                FilterType.STYLE_TRANSFER -> {
                    if (item is MediaItem) {
                        helper.setText(ViewIds.title, item.title2)
                        // Any nonzero lockFlag shows the icon.
                        val isLocked = item.lockFlag != 0
                        helper.setVisible(ViewIds.lockIcon, isLocked)
                        // The badge needs both id > 0 and no path, matching the fallback
                        // condition below.
                        helper.setVisible(ViewIds.downloadItem, item.id > 0 && EmptyCheck.isNullOrEmpty(item.path))
                        // With no path or id of 0, this falls back to the resource in count,
                        // or else to the source bitmap.
                        if (TextUtils.isEmpty(item.path) || item.id == 0) {
                            // Here count is used as a drawable resource id, and 0 means there is
                            // none.
                            if (item.count != 0) {
                                showResourceImage(item.count, helper)
                            } else {
                                // The local copy lets the null check smart-cast the property.
                                val bitmap = bitmap
                                if (bitmap != null) {
                                    showImageContent(ViewIds.image, null, bitmap, helper)
                                }
                            }
                        } else {
                            showImageContent(ViewIds.image, item.path, null, helper)
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Compares the holder's current adapter position, so the highlight follows the row rather
        // than the item object.
        if (lastPosition == helper.adapterPosition) {
            helper.itemView.setBackgroundResource(ColorRes.selected)
            // Keeps lastView pointing at the view currently bound to the selected position.
            lastView = helper.itemView
        } else {
            helper.itemView.setBackgroundResource(0)
        }
    }

    /**
     * If both path and bitmap are given, the bitmap load is issued last
     * and replaces the path request.
     */
    private fun showImageContent(viewId: Int, imagePath: String?, bitmap: Bitmap?, helper: BaseViewHolder) {
        val image = helper.getView<ImageView>(viewId)
        image.scaleType = ImageView.ScaleType.FIT_XY
        if (imagePath != null) {
            Glide.with(image).load(imagePath).apply(RandomColorDrawables.createDrawable()).into(image)
        }
        if (bitmap != null) {
            Glide.with(image).load(bitmap).apply(RandomColorDrawables.createDrawable()).into(image)
        }
        // The image is shown and the icon hidden even when both sources are null.
        helper.setVisible(viewId, true)
        helper.setVisible(ViewIds.icon, false)
    }

    /**
     * A null resource keeps the icon's old drawable but still switches the icon to visible and the
     * image to hidden.
     */
    private fun showResourceImage(imageRes: Int?, helper: BaseViewHolder) {
        val image = helper.getView<ImageView>(ViewIds.icon)
        if (imageRes != null) {
            image.setImageResource(imageRes)
        }
        helper.setVisible(ViewIds.icon, true)
        helper.setVisible(ViewIds.image, false)
    }

    /**
     * Locked items stop here. Clicking the already selected position, or a node that is not an
     * EffectItem, does nothing further.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (isLockedItem(data)) {
            callback?.onLockedClick()
            return
        }
        val time = System.currentTimeMillis()
        if (data is EffectItem && lastPosition != position) {
            // Style transfer clicks are throttled to one every two seconds
            if (data.type == FilterType.STYLE_TRANSFER) {
                // Example: last accepted click at 10000 ms and this click at 11500 ms gives a pass
                // of 1500, so the click is dropped. lastClickTime is not updated, so dropped
                // clicks do not extend the window.
                val pass = time - lastClickTime
                if (pass < 2000) {
                    return
                }
            }
            lastClickTime = time
            // Styled items report their styled filter instead of the base filter.
            val filter: GPUImageFilter? = if (data is StyledEffectItem) {
                data.styledFilter
            } else {
                data.filter
            }
            val lastTime = if (data is TextureState) {
                // The assets prefs map each texture id to the timestamp last saved for it. The
                // default of 0 makes any positive timestamp count as newer.
                PrefsManager.openPrefs("assets").getLong(data.id.toString(), 0)
            } else 0L
            // Download the asset when it has no filter yet or a newer version is available
            if (data is TextureState && data.id > 0 && (filter == null || data.timestamp > lastTime)) {
                val downloadItem = view.findViewById<DownloadItem>(ViewIds.downloadItem)
                // The timestamp is saved before updateTexture runs. A later click then sees
                // lastTime equal to timestamp and downloads again only while the filter is still
                // null.
                PrefsManager.openPrefs("assets").edit().putLong(data.id.toString(), data.timestamp).commit()
                // Selection changes only in this callback, and only when the result is a
                // TextureState.
                GpuImageHelper.updateTexture(getAdapter(), position, context, data,downloadItem,  object :GpuImageHelper.ResultCallback{
                    override fun onResult(result: Any) {
                        if (result is TextureState) {
                            // Every listener call gets position - 1, not the raw adapter position.
                            callback?.onItemSelected(lastView, view, result, position - 1, result.filter)
                            lastView = view
                            lastPosition = position
                        }
                    }
                })
                // Returns so that selection is not changed until the result arrives.
                return

            } else if ((data.type == FilterType.STYLE_TRANSFER || data.type == FilterType.TEXTURE) && position == 0) {
                callback?.onItemReselected(lastView, view, data, position - 1, filter)
            } else {
                callback?.onItemSelected(lastView, view, data, position - 1, filter)
                lastView = view
                lastPosition = position
            }
        }
    }

    /**
     * Takes effect on the next bind of the affected rows. lastView is not changed here.
     */
    fun setLastPosition(position: Int) {
        lastPosition = position
    }
}
