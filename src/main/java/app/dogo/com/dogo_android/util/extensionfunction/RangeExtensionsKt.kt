package app.dogo.com.dogo_android.util.extensionfunction

/**
 * Whether the two ranges share a point; with [inclusive] false, ranges that only touch at an end
 * do not overlap.
 */
fun <T : Comparable<T>> ClosedRange<T>.overlaps(other: ClosedRange<T>, inclusive: Boolean = true): Boolean =
    if (inclusive) {
        start <= other.endInclusive && other.start <= endInclusive
    } else {
        start < other.endInclusive && other.start < endInclusive
    }
