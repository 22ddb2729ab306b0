package app.dogo.com.dogo_android.util

import app.dogo.com.dogo_android.util.navigation.AppScreen

/**
 * Generic interface for UI components to handle navigation.
 * This abstracts the app-specific navigation implementation.
 */
interface NavigationHandler {
    /**
     * Scope management for the same component that created this handler.
     */
    fun getScopeProvider(): ScopeProvider
    /**
     * Navigate to a specific app screen
     */
    fun navigateTo(appScreen: AppScreen)
    
    /**
     * Pop the back stack to a specific point identified by tag
     */
    fun popBackStack(tag: String)
}
