/*
 * A parcelable navigation key that holds a url and names OnlineWebViewActivity as the activity to
 * start for it.
 */
package app.dogo.screens

import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.com.dogo_android.view.OnlineWebViewActivity
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineWebViewScreen(
    val url: String,
) : NavigationScreen() {
    override val activityClass: Class<*>
        get() = OnlineWebViewActivity::class.java
}
