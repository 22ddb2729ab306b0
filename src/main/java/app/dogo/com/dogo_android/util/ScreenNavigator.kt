package app.dogo.com.dogo_android.util

import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey

// ── Top-level navigator ─────────────────────────────────────────────────

// Action: shared capability for anything that can navigate and host a scope.
interface ScreenNavigator {

    fun scope(): ScopeProvider

    /**
     * Implementations may drop the request when no host activity is attached.
     */
    fun navigateTo(appScreen: TrackedScreenKey)

    fun dismissDialog(tag: String)

}
