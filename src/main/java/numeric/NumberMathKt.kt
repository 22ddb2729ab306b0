package numeric

fun sign(x: Int): Int = Integer.signum(x)

fun sign(x: Long): Int = java.lang.Long.signum(x)
fun roundToInt(x: Double): Int {
    // NaN is rejected because Math.round would silently return 0 for it.
    if (x.isNaN()) throw java.lang.IllegalArgumentException("Cannot round NaN value.")
    // Out-of-range values clamp to the Int bounds, so 3e9 gives Int.MAX_VALUE.
    return if (x > Int.MAX_VALUE) Int.MAX_VALUE
    else if (x < Int.MIN_VALUE) Int.MIN_VALUE
    else Math.round(x).toInt()
}

/** Rounds the given [Float] value to an [Int] of the closest value. */
fun Float.roundToInt(): Int {
    if (isNaN()) throw java.lang.IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

fun roundToLong(x: Double): Long {
    if (x.isNaN()) throw java.lang.IllegalArgumentException("Cannot round NaN value.")
    return Math.round(x)
}

/**
 * Rounds the given [Float] value to an [Long] of the closest value.
 */
fun Float.roundToLong(): Long = roundToLong(this.toDouble())
