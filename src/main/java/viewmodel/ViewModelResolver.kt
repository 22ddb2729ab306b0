/*
 * Obtains a ViewModel from a ViewModelStore through a ViewModelProvider built from the Koin scope,
 * qualifier and parameters, choosing the store key with buildKey.
 */
package viewmodel

import parameter.ParametersHolder
import scope.KoinScope
import platform.ClassNames
import factory.ViewModelParameters
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import creation.CreationExtras
import reflection.ViewModelClass
import values.Value

fun <T: ViewModel> resolveViewModel(
    vmClass: ViewModelClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Value? = null,
    scope: KoinScope,
    parameters: (() -> ParametersHolder)? = null
): T {
    val viewModelParams = ViewModelParameters(vmClass, scope, qualifier, parameters)
    val vmFactory = ViewModelProvider.create(viewModelStore, viewModelParams, extras)
    val resolvedKey = buildKey(qualifier, key, ClassNames.qualifiedNameOf(vmClass))
    // With qualifier value "q", class name "com.x.Vm" and no key, the key is "q_com.x.Vm"; with
    // neither key nor qualifier it is null and get(vmClass) uses the provider's default key, so
    // each distinct key keeps its own instance in the store.
    return resolvedKey?.let { vmFactory.get(it, vmClass) } ?: vmFactory.get(vmClass)
}

// An explicit key wins; otherwise the key is the qualifier value, followed by "_className" when a class name is known.
fun buildKey(qualifier: Value?, key: String?, className: String?): String? =
    key ?: qualifier?.let { it.value + (className?.let { name -> "_$name" } ?: "") }
