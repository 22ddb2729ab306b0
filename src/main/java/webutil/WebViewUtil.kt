package webutil

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webview.WebViewListener

object WebViewUtil {
    /**
     * Loads [url] into [webView]. Links tapped in the page go to [listener] instead of loading in
     * the view, and the end of each load is reported. A view that is not [isEnabled] takes no
     * touches, so its page is only shown.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun setUp(webView: WebView, url: String, listener: WebViewListener, isEnabled: Boolean) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                listener.onLinkClicked(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                listener.onPageFinished()
            }
        }
        webView.setOnTouchListener { _, _ -> !isEnabled }
        webView.loadUrl(url)
    }
}
