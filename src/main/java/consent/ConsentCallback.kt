/*
 * Methods that JavaScript in a WebView calls when consent opens or arrives.
 */
package consent

import android.webkit.JavascriptInterface

interface ConsentCallback {

    @JavascriptInterface
    fun onOpen()

    @JavascriptInterface
    fun onConsentReceived(consent: String, jsonObject: String)
}
