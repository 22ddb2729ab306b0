package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.streak.CareStreak
import callbacks.DogProfileToolbarCallback
import listeners.TrackingNavigationListener

/** Which icon row a tab's dog profile bar shows. */
enum class ToolbarType(val variant: TopBarVariant) {
    Main(TopBarVariant.TopBarVariant1),
}

/**
 * A tab's dog profile bar whose taps go to [listener]: the streak, the dog (its name, or the
 * profile when the name is empty) and the icons (tools, articles, and the inbox badge to the
 * helpline).
 */
@Composable
fun ToolbarContentHost(
    modifier: Modifier,
    scrollState: ScrollableState,
    data: DogProfileToolbarData?,
    listener: TrackingNavigationListener,
    type: ToolbarType,
) {
    val callback = remember(listener) {
        object : DogProfileToolbarCallback {
            override fun onStreakClick(streak: CareStreak) = listener.onCareStreakClicked(streak)

            override fun onEmptyDogNameClick(dog: DogProfile) = listener.onDogProfileClicked(dog)

            override fun onDogNameClick() = listener.onSwitchDogClicked()

            override fun onFirstIconClick() = listener.onToolsClicked()

            override fun onSecondIconClick() = listener.onArticlesClicked()

            override fun onBadgeIconClick() = listener.onHelplineClicked()

            override fun onAnimatedIconClick() = listener.onToolsClicked()

            override fun onAlternateIconClick() = listener.onArticlesClicked()
        }
    }
    DogProfileBar(modifier, scrollState, data, callback, type.variant)
}
