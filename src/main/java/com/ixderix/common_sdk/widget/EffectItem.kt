package com.ixderix.common_sdk.widget

import app.editor.history.FilterType
import com.chad.library.adapter.base.entity.node.BaseNode
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * One row of an effect list: its title, the filter it applies, an index (a drawable id for the
 * icon rows) and the tab type it belongs to. A leaf node: it has no children.
 */
open class EffectItem(var title: String, var filter: GPUImageFilter?, var index: Int?, var type: FilterType?) : BaseNode() {

    override val childNode: MutableList<BaseNode>? = null

    // The defaults form Java callers use: mask bit 8 leaves the type null.
    constructor(title: String, filter: GPUImageFilter?, index: Int?, type: FilterType?, mask: Int, marker: DefaultConstructorMarker?) :
            this(title, filter, index, if (mask and 8 != 0) null else type)
}
