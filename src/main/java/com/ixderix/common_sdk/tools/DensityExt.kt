package com.ixderix.common_sdk.tools

/**
 * This many dp in pixels, as DisplayUtils.dpToPx gives them (PayResultActivity's text sizes).
 */
fun Float.dp2px(): Int = DisplayUtils.dpToPx(this)
