package com.ixderix.common_sdk.widget

import app.editor.history.FilterType

/**
 * A frame row whose frame is a drawable resource, kept as the item's index.
 */
class ResourceFrame(title: String, resId: Int) : EffectItem(title, null, resId, FilterType.FRAME), FrameModel
