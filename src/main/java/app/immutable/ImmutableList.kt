/*
 * Gives every immutable list a subList that returns a read-through view over the original list
 * instead of a copy. Nested views are flattened onto the same source.
 */
package app.immutable

import E.d_2

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return SubList(this, fromIndex, toIndex)
    }

    private class SubList<E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int,
    ) : AbstractList<E>(), ImmutableList<E> {

        override val size: Int

        init {
            d_2.c(fromIndex, toIndex, source.size)
            // The view's length is the span of the range, so fromIndex 2 and toIndex 5 give size
            // 3.
            size = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            d_2.a(index, size)
            // Shifts the view-relative index by the view's start, so index 0 in a view starting at
            // 2 reads source[2].
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            d_2.c(fromIndex, toIndex, size)
            // Translates the range into source coordinates, so views never wrap other views. For
            // example, subList(1, 3) on a view over [2, 5) becomes a view over source [3, 5).
            return SubList(source, (this.fromIndex + fromIndex), (this.fromIndex + toIndex))
        }
    }
}
