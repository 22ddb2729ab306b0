/*
 * Callbacks for web in-app content: events, page load, actions, close.
 */
package com.pelveno.core.internal.iam

interface InAppWebEventListener {
    fun onEvent(htmlId: String, message: String?)
    fun onPageLoaded()
    fun onHtmlAction(htmlId: String)
    fun onClosed()
}
