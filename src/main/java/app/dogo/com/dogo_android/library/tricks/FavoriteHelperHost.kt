package app.dogo.com.dogo_android.library.tricks

import kotlinx.coroutines.CoroutineScope

/**
 * Contract for classes that expose a FavoriteHelper together with the scope it runs in.
 */
interface FavoriteHelperHost {
    val scope: CoroutineScope
    val helper: FavoriteHelper

    /**
     * Requests run in the host's scope, so cancelling that scope drops an unfinished refresh or
     * toggle.
     */
    fun onAnimationFinished() = helper.onAnimationFinished()
    fun refreshState() = helper.refreshState(scope)
    fun toggleFavorite() = helper.toggleFavorite(scope)
}
