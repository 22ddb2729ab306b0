/*
 * Adds Scope helpers that resolve the Android Application or Context from Koin. A missing
 * definition becomes a MissingAndroidContextException, imported here as KoinResolutionException,
 * that tells the caller to configure androidContext().
 */
package koin.ext

import android.app.Application
import android.content.Context
import org.koin.android.error.MissingAndroidContextException as KoinResolutionException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.scope.Scope

fun Scope.requireApplication(): Application {
    return try {
        get<Application>()
    } catch (e: NoDefinitionFoundException) {
        throw KoinResolutionException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

fun Scope.requireContext(): Context {
    return try {
        get<Context>()
    } catch (e: NoDefinitionFoundException) {
        throw KoinResolutionException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
