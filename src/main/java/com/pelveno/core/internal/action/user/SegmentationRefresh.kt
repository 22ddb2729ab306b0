/*
 * Declares a single request call taking no arguments and returning nothing.
 */
package com.pelveno.core.internal.action.user

interface SegmentationRefresh {
    fun request()
}
