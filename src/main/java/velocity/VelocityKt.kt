/*
 * Builds a Velocity by packing x's float bits high and y's low.
 */
package velocity

internal fun Velocity(x: Float, y: Float): Velocity {
    val packedValue = (x.toRawBits().toULong() shl 32) or
        (y.toRawBits().toULong() and 0xFFFFFFFFu)
    return Velocity(packedValue.toLong())
}
