package app.di

import definitions.DefinitionHandle
import names.fullName
import types.ViewModelClass

/**
 * Adds [clazz] to the secondary types of this definition and saves a mapping
 * from its "name:qualifier:scopeQualifier" key to the definition in the module
 */
fun <S> DefinitionHandle<out S>.register(clazz: ViewModelClass<S>) = apply {
    scope.definition.secondaryTypes = scope.definition.secondaryTypes + clazz
    val scopeQualifier = scope.definition.qualifier
    val scopeId = scope.definition.scopeQualifier
    // A null qualifier leaves the middle segment empty, so the key reads "name::scopeId".
    module.saveMapping("${fullName(clazz)}:${scopeQualifier?.value ?: ""}:$scopeId", scope)
}
