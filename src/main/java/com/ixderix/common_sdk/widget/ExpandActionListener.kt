package com.ixderix.common_sdk.widget

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * What PetternExpandProvider reports about its rows: a locked row, a newly selected row, or a row
 * chosen again.
 */
interface ExpandActionListener {
    fun onLockedClick()

    fun onItemSelected(lastView: View?, view: View, item: BaseNode, position: Int, filter: GPUImageFilter?)

    fun onItemReselected(lastView: View?, view: View, item: BaseNode, position: Int, filter: GPUImageFilter?)
}
