/*
 * Declares an immutable list whose update operations return a PersistentList, plus a mutable
 * Builder whose build() produces one.
 */
package app.immutable

interface PersistentList<out E> : ImmutableList<E> {

    interface Builder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }

    fun builder(): Builder<E>
    fun add(element: @UnsafeVariance E): PersistentList<E>
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>
    fun remove(element: @UnsafeVariance E): PersistentList<E>
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun removeWhere(predicate: (@UnsafeVariance E) -> Boolean): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

}
