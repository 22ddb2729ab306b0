package app.di

import modules.ModuleDefinition
import values.Value

/**
 * Relates a module to a scope
 */
class ScopeBinding(
    val scopeQualifier: Value,
    val module: ModuleDefinition,
)
