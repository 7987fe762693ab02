package com.ixderix.common_sdk.widget

import app.editor.history.FilterType

/**
 * A crop row: ratio is width over height, -1 for the rows without a fixed ratio.
 */
class CropRatioItem(label: String, val ratio: Float, icon: Int?, type: FilterType?) : EffectItem(label, null, icon, type)
