/*
 * Read-only list whose subList returns a view that reads through to the source list, keeping the
 * ImmutableList type for nested views.
 */
package persistent

import F.d_2

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return SubList(this, fromIndex, toIndex)
    }

    private class SubList<out E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int,
    ) : AbstractList<E>(), ImmutableList<E> {

        override var size = 0
            private set

        init {
            d_2.c(fromIndex, toIndex, source.size)
            // The size is fixed when the view is created, so later reads assume the source keeps
            // at least toIndex elements.
            size = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            d_2.a(index, size)
            // Example: in a view over source range 2..5, index 1 maps to source index 3.
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            d_2.c(fromIndex, toIndex, size)
            // Nested views point at the original source with summed offsets, so reads never chain
            // through several views; subList(1, 3) of a 2..5 view covers source 3..5.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
