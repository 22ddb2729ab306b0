package app.dogo.com.dogo_android.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources.R

/**
 * Shown by the splash screen instead of the app when the installed package lacks its drawables
 * (an incomplete install); the app does not go on from here.
 */
class InvalidDrawablesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invalid_drawables)
    }
}
