/*
 * fail always throws IllegalStateException, so its Nothing type fits any expression.
 */
package util.errors

import java.util.concurrent.ConcurrentHashMap

private val lambdaCache = ConcurrentHashMap<() -> Any?, Any>()

fun fail(message: String = "should not be called"): Nothing = error(message)
