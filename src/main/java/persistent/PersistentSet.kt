/*
 * Read-only set whose add and remove return the resulting PersistentSet.
 */
package persistent

interface PersistentSet<out E> : ImmutableSet<E> {
    fun add(element: @UnsafeVariance E): PersistentSet<E>
    fun remove(element: @UnsafeVariance E): PersistentSet<E>
}
