/*
 * Immutable set that keeps insertion order by storing each element's previous and next neighbours
 * in a persistent hash map. first and last mark the ends of that chain, or hold Undefined when the
 * set is empty. Every add or remove that changes the set returns a new set and leaves this one
 * unchanged.
 */
package persistent2

import persistentmap.PersistentHashMap
import persistentinternal.Undefined
import persistent.PersistentSet

// Keeps insertion order by chaining the elements through their Links in the hash map.
@Suppress("UNCHECKED_CAST")
class PersistentOrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, Links>
) : AbstractSet<E>(), PersistentSet<E> {

    override val size get() = map.size

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun add(element: E): PersistentSet<E> = when {
        element in this -> this
        // The only element is both ends of the chain and has no neighbours.
        isEmpty() -> PersistentOrderedSet<E>(element, element, map.put(element, Links()))
        else -> {
            val lastElement = last as E
            val lastLinks = map[lastElement]!!
            // Adding c to a, b sets b's next to c and gives c the previous link b, and c becomes
            // the new last.
            val newMap = map
                .put(lastElement, lastLinks.withNext(element))
                .put(element, Links(lastElement))
            PersistentOrderedSet<E>(first, element, newMap)
        }
    }

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator<E>(first, map)

    override fun remove(element: E): PersistentSet<E> {
        val links = map[element] ?: return this
        var newMap = map.remove(element)
        if (links.hasPrevious()) {
            val previousLinks = newMap[links.previous as E]!!
            newMap = newMap.put(links.previous as E, previousLinks.withNext(links.next))
        }
        if (links.hasNext()) {
            val nextLinks = newMap[links.next as E]!!
            newMap = newMap.put(links.next as E, nextLinks.withPrevious(links.previous))
        }
        // Removing the head moves first to its successor, and removing the only element leaves
        // both ends Undefined.
        val newFirst = if (!links.hasPrevious()) links.next else first
        val newLast = if (!links.hasNext()) links.previous else last
        return PersistentOrderedSet<E>(newFirst, newLast, newMap)
    }

    companion object {
        /**
         * One shared empty instance is cast to any element type.
         */
        private val EMPTY = PersistentOrderedSet<Any>(Undefined, Undefined, PersistentHashMap.emptyOf())

        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
