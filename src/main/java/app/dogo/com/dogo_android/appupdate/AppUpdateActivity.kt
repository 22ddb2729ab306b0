package app.dogo.com.dogo_android.appupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.dogo.com.dogo_android.R

/**
 * The forced update screen: this version is no longer supported, so the only way on is the
 * store page of the app. Back leaves the app instead of returning to it.
 */
class AppUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this).apply {
            setText(R.string.app_update_required)
            gravity = Gravity.CENTER
        }
        val updateButton = Button(this).apply {
            setText(R.string.app_update_button)
            setOnClickListener { openStorePage() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(message)
            addView(updateButton)
        })
        onBackPressedDispatcher.addCallback(this) { finishAffinity() }
    }

    private fun openStorePage() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            startActivity(market)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
