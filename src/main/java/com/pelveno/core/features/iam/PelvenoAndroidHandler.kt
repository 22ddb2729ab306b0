package com.pelveno.core.features.iam

import android.webkit.JavascriptInterface

/** The bridge an in-app message's page posts its events through. */
abstract class PelvenoAndroidHandler {

    @JavascriptInterface
    fun postMessage(event: String) {
        onMessagePosted(event)
    }

    abstract fun onMessagePosted(event: String)
}
