package persistent2

import persistentinternal.Undefined

// Neighbours of an element in the insertion order; Undefined marks a missing neighbour.
class Links(val previous: Any?, val next: Any?) {
    /**
     * A missing neighbour is Undefined rather than null, because null can itself be an element.
     */
    constructor() : this(Undefined, Undefined)
    constructor(previous: Any?) : this(previous, Undefined)

    /**
     * Compared by identity, so a null element still counts as a real neighbour.
     */
    fun hasNext() = next !== Undefined
    fun hasPrevious() = previous !== Undefined
    fun withNext(newNext: Any?) = Links(previous, newNext)
    fun withPrevious(newPrevious: Any?) = Links(newPrevious, next)
}
