package webview

/** What a WebView set up by [webutil.WebViewUtil] reports: a tapped link, and the end of a page load. */
interface WebViewListener {
    fun onLinkClicked(url: String)

    fun onPageFinished()
}
