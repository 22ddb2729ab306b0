/*
 * Walks the set's chain from the first element by following each element's next link, and stops
 * after as many steps as the map has entries.
 */
package persistent2

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentOrderedSetIterator<E>(
    private var next: Any?,
    private val map: Map<E, Links>
) : Iterator<E> {

    private var count = 0

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean {
        return count < map.size
    }

    override fun next(): E {
        ensureHasNext()
        // A failed lookup below means the element's hash changed after it was added.
        val current = next
        count++
        val links = map[current] ?: throw ConcurrentModificationException(
            "Hash code of an element ($current) has changed after it was added to the persistent set."
        )
        next = links.next
        return current as E
    }
}
