/*
 * Adapts a Fragment or a FragmentActivity to ScreenNavigator, with scopes kept in Koin. A fragment
 * navigator forwards navigation and dialog dismissal to its host activity and does nothing while
 * that activity is null, while an activity navigator acts on itself. Each scope() call builds a
 * new ScopeProvider, which reads and writes Koin's scope registry by id.
 */
package app.dogo.com.dogo_android.util

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.util.extensionfunction.dismissDialog
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey

// Scope and navigation helpers bound to an Android component.

fun ComponentCallbacks.scopeProvider(): ScopeProvider =
    object : ScopeProvider {

        // Closes any existing scope with this id before creating a fresh one.
        override fun getOrCreateScope(scopeId: String): Scope {
            // Closing first gives the caller an empty scope and drops the instances an earlier
            // scope with the same id held; the id is also the scope's qualifier.
            this@scopeProvider.getKoin().getScopeOrNull(scopeId)?.close()
            return this@scopeProvider.getKoin().createScope(scopeId, named(scopeId))
        }


        // Returns null instead of creating a scope when none with this id is open.
        override fun getScope(scopeId: String): Scope? {
            return this@scopeProvider.getKoin().getScopeOrNull(scopeId)
        }


    }

fun Fragment.fragmentNavigator(): ScreenNavigator =
    object : ScreenNavigator {
        override fun scope(): ScopeProvider = this@fragmentNavigator.scopeProvider()


        override fun navigateTo(appScreen: TrackedScreenKey) {
            activity?.navigateTo(appScreen)
        }

        override fun dismissDialog(tag: String) {
            activity?.dismissDialog(tag)
        }
    }

fun FragmentActivity.activityNavigator(): ScreenNavigator =
    object : ScreenNavigator {
        override fun scope(): ScopeProvider = this@activityNavigator.scopeProvider()



        override fun navigateTo(appScreen: TrackedScreenKey) {
            this@activityNavigator.navigateTo(appScreen)
        }

        override fun dismissDialog(tag: String){
            this@activityNavigator.dismissDialog(tag)
        }
    }
