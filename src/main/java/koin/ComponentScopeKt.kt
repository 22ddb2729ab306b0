/*
 * Picks the Koin scope to resolve from for an Android component, falling back to a root scope.
 */
package koin

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getScope(): Scope {
    // Branches are tested top to bottom, so a component matching several types gets the earliest
    // listed scope.
    return when (this) {
        is AndroidScopeComponent -> this.scope
        is KoinScopeComponent -> this.scope
        is KoinComponent -> this.getKoin().scopeRegistry.rootScope
        else -> GlobalContext.get().scopeRegistry.rootScope
    }
}
