package tracking

/** Pairs an event parameter with its value, as in `TrickIdParam() with trickId`. */
infix fun <A, B> A.with(value: B): Pair<A, B> = Pair(this, value)
