package app.dogo.com.dogo_android.util.extensionfunction

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lays the screen out under the system bars, as the app's full-screen activities do. */
fun ComponentActivity.setupWindow() = enableEdgeToEdge()
