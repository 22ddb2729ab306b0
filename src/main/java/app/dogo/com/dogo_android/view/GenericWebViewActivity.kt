/*
 * Shows a titled web page, taking both the url and header from a GenericWebViewScreen passed in
 * the intent under SCREEN_KEY. onCreate binds the layout first and then copies those values into
 * the binding. If the extra is missing or has the wrong type, the error is logged, a generic toast
 * is shown and the activity finishes. The WebView is paused and resumed along with the activity.
 */
package app.dogo.com.dogo_android.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.databinding.WebPageBinding
import app.resources.LayoutIds
import app.resources.ResourceIds

class GenericWebViewActivity : AppCompatActivity() {
    private lateinit var binding: WebPageBinding

    /**
     * On API 33+ the typed getter filters by class. Older versions cast instead, and as? followed
     * by !! turns a wrong type into a NullPointerException that onCreate catches.
     */
    private fun readScreen() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("SCREEN_KEY", GenericWebViewScreen::class.java)!!
        else (intent.getParcelableExtra<Parcelable>("SCREEN_KEY") as? GenericWebViewScreen)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityGenericWebView)
        try {
            binding.setUrl(readScreen().url)
            binding.setTitle(readScreen().header)
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e, false)
            showToast(ResourceIds.genericError)
            finish()
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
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
