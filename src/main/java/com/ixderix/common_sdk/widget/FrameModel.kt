package com.ixderix.common_sdk.widget

/**
 * Marks what a frame view can show: a frame drawable (ResourceFrame) or a downloaded frame (FilterState).
 */
interface FrameModel
