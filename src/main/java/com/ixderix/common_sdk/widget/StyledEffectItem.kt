package com.ixderix.common_sdk.widget

import app.editor.history.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * An effect row that applies styledFilter in place of its plain filter when chosen.
 */
class StyledEffectItem(title: String, filter: GPUImageFilter?, index: Int?, type: FilterType?, val styledFilter: GPUImageFilter?) :
    EffectItem(title, filter, index, type)
