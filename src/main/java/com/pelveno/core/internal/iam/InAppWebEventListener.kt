package com.pelveno.core.internal.iam

/**
 * Receives web view callbacks. setEventListener also accepts null.
 */
internal interface InAppWebEventListener {
    fun onEvent(htmlId: String, message: String?)
    fun onPageLoaded()
    fun onHtmlAction(htmlId: String)
    fun onClosed()
}
