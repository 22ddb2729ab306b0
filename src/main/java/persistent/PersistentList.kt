/*
 * Read-only list whose modifying operations return a resulting PersistentList instead of changing
 * the receiver in place. builder gives a MutableList, and build turns it back into a persistent
 * list.
 */
package persistent

interface PersistentList<out E> : ImmutableList<E>, ImmutableCollection<E> {
    fun add(element: @UnsafeVariance E): PersistentList<E>
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun remove(element: @UnsafeVariance E): PersistentList<E>
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    fun builder(): PersistentListBuilder<@UnsafeVariance E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }

    fun filter(predicate: (E) -> Boolean): PersistentList<E>
}
