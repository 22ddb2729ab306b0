package app.dogo.com.dogo_android.library.tricks

import kotlinx.coroutines.CoroutineScope

/**
 * A trick screen's view model that carries the trick's favorite state; [onCreate] loads it in
 * the screen's [scope].
 */
interface TrickScreenActions {
    val favoriteHelper: FavoriteHelper
    val scope: CoroutineScope

    fun onCreate() = favoriteHelper.refreshState(scope)
}
