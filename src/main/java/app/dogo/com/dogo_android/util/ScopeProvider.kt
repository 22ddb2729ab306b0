package app.dogo.com.dogo_android.util

import org.koin.core.scope.Scope

/**
 * Interface for managing Koin scopes in Activities and Fragments.
 * Provides methods to look up existing scopes or recreate them.
 */
interface ScopeProvider {
    /**
     * Gets an existing scope if it exists.
     * @param scopeId The unique identifier of the scope
     * @return The scope if it exists, null otherwise
     */
    fun getScope(scopeId: String): Scope?
    
    /**
     * Closes any existing scope with this id and creates a new one.
     * @param scopeId The unique identifier of the scope
     * @return The newly created scope
     */
    fun getOrCreateScope(scopeId: String): Scope
}
