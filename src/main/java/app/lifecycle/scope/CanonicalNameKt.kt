/*
 * Returns the qualified name, null for local or anonymous classes.
 */
package app.lifecycle.scope

import kotlin.reflect.KClass

internal fun <T : Any> KClass<T>.canonicalName(): String? = qualifiedName
