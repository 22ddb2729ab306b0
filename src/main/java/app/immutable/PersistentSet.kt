/*
 * Immutable set whose add and remove return a PersistentSet result.
 */
package app.immutable

interface PersistentSet<out E> : ImmutableSet<E>{

    fun add(element: @UnsafeVariance E): PersistentSet<E>
    fun remove(element: @UnsafeVariance E): PersistentSet<E>

}
