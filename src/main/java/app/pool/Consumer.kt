/*
 * Single-method functional interface, so a lambda can be passed wherever accept is expected.
 */
package app.pool

fun interface Consumer<T> {
    fun accept(value: T)
}
