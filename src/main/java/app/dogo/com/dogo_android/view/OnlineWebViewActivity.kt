/*
 * Loads the URL from an OnlineWebViewScreen, passed in the intent's SCREEN_KEY extra, into a
 * WebView. If the extra is missing or has the wrong type, the error is logged, a generic toast is
 * shown and the activity finishes. The toolbar's navigation button closes the activity directly.
 * The WebView is paused and resumed along with the activity.
 */
package app.dogo.com.dogo_android.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.databinding.WebContentBinding
import app.resources.LayoutIds
import app.resources.ResourceIds

class OnlineWebViewActivity : AppCompatActivity() {
    private lateinit var binding: WebContentBinding

    private fun readScreen() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("SCREEN_KEY", OnlineWebViewScreen::class.java)!!
        else (intent.getParcelableExtra<Parcelable>("SCREEN_KEY") as? OnlineWebViewScreen)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before the try block so the lines after it can still use it when
        // reading the screen fails.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityOnlineWebView)
        try {
            binding.webView.loadUrl(readScreen().url)
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e, false)
            showToast(ResourceIds.genericError)
            finish()
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.toolbar.setNavigationOnClickListener { this.finish() }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
