/*
 * Builds NavigationHandler objects for a Fragment or a FragmentActivity, and Koin-backed
 * ScopeProvider objects for either. Both handlers pass screen opening and back-stack popping to
 * the activity's openAppScreen and popBackStackToTag extensions. The fragment version looks up its
 * activity on every call, so a detached fragment drops navigation silently. Every call to
 * getScopeProvider builds a fresh provider. Each provider looks up Koin through its component
 * whenever it is used.
 */
package app.dogo.com.dogo_android.util

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.util.extensionfunction.openAppScreen
import app.dogo.com.dogo_android.util.extensionfunction.popBackStackToTag
import app.dogo.com.dogo_android.util.navigation.AppScreen
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory method to create a NavigationHandler for Fragment
 */
fun Fragment.createFragmentNavigator(): NavigationHandler {
    return object : NavigationHandler {
        /**
         * Nothing is cached here, so repeated calls return separate provider objects over the same
         * Koin instance.
         */
        override fun getScopeProvider(): ScopeProvider {
            // Use the createScopeProvider function
            return this@createFragmentNavigator.createScopeProvider()
        }
        override fun navigateTo(appScreen: AppScreen) {
            // The activity is resolved at call time. If the fragment is not attached, it is null
            // and no navigation happens.
            activity?.openAppScreen(appScreen)
        }
        
        override fun popBackStack(tag: String) {
            activity?.popBackStackToTag(tag)
        }
    }
}

/** The same, called with the fragment as argument. */
@JvmName("createFragmentNavigatorFor")
fun createFragmentNavigator(fragment: Fragment): NavigationHandler = fragment.createFragmentNavigator()

/** The activity's handler, called with the activity as argument. */
fun createNavigationHandler(activity: FragmentActivity): NavigationHandler = activity.createActivityNavigator()

/**
 * Factory method to create a NavigationHandler for Activity
 */
fun FragmentActivity.createActivityNavigator(): NavigationHandler {
    return object : NavigationHandler {
        override fun getScopeProvider(): ScopeProvider {
            return this@createActivityNavigator.createScopeProvider()
        }
        override fun navigateTo(appScreen: AppScreen) {
            this@createActivityNavigator.openAppScreen(appScreen)
        }
        
        override fun popBackStack(tag: String) {
            this@createActivityNavigator.popBackStackToTag(tag)
        }
    }
}
/**
 * Utility function to provide scope management to Activities and Fragments.
 */
fun ComponentCallbacks.createScopeProvider(): ScopeProvider {
    return object : ScopeProvider {
        override fun getScope(scopeId: String): Scope? {
            // The component's Koin instance is fetched on each call, so the lookup always uses the
            // Koin instance current at that moment.
            val koin = this@createScopeProvider.getKoin()
            return koin.getScopeOrNull(scopeId)
        }

        override fun getOrCreateScope(scopeId: String): Scope {
            val koin = this@createScopeProvider.getKoin()

            // Any existing scope with this id is closed first, so the returned scope is always new
            // and never reused. Without this, Koin would refuse to create a second scope under an
            // id it already holds.
            koin.getScopeOrNull(scopeId)?.close()

            // The id also serves as the scope qualifier, so the scope's definitions are resolved
            // under named(scopeId).
            return koin.createScope(
                scopeId,
                named(scopeId),
            )
        }
    }
}
