/*
 * Contract for a web view that shows in-app content: loading by URL, HTML or data, sizing in dp,
 * listener wiring and teardown.
 */
package com.pelveno.core.internal.iam

import iamhtml.InAppHtml

interface InAppWebView {
    fun isLoaded(): Boolean
    fun isActive(): Boolean
    fun setHeightDp(heightDp: Int)
    fun setEventListener(events: InAppWebEventListener?)
    fun loadUrl(url: String)
    fun loadHtml(html: InAppHtml): Boolean
    fun handleData(data: Map<String, String>): Boolean
    fun load()
    fun destroy()
}
