package com.pelveno.core.internal.action.user

internal interface SegmentationRefresh {
    fun request()
}
