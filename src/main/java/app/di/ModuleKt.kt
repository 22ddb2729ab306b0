/*
 * Builds a module definition by applying the declaration block to a new instance.
 */
package app.di

import modules.ModuleDefinition

/**
 * Builder for defining a module
 */
fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: ModuleDefinition.() -> Unit
): ModuleDefinition {
    return ModuleDefinition(createdAtStart).apply(moduleDeclaration)
}
