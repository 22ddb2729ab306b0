/*
 * Returns the height as a positive float when fromBottom, negative otherwise.
 */
package com.pelveno.core.view.iam.container.slideup

fun signedOffset(height: Int, fromBottom: Boolean): Float =
    if (fromBottom) height.toFloat() else -height.toFloat()
