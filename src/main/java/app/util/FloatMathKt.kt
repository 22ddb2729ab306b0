package app.util

/**
 * Computes an approximation of the cube root of [x].
 *
 * This is a bit-hack initial estimate, plus two iterations of Newton's method.
 * Overall result is not guaranteed to be accurate.
 */
fun cbrt(x: Float): Float {
    // toLong() sign-extends negative bits. The mask keeps the low 33 bits, so the value is
    // non-negative before floorDiv.
    val floatBits = x.toRawBits().toLong() and 0x1FFFFFFFFL
    val divide = Float.fromBits(((floatBits.floorDiv(3L)) + 709952852L).toInt())
    // Newton step for y³ = x: y - (y - x/y²)/3.
    val newt = divide - (1f / 3f) * (divide - x/(divide * divide))
    return newt - (1f / 3f) * (newt - x/(newt * newt))
}

/**
 * Gives exactly start at fraction 0 and stop at fraction 1.
 */
fun lerp(start: Float, stop: Float, fraction: Float) =
    (1 - fraction) * start + stop * fraction

/**
 * Rounds the offset in Double. lerpInt(0, 10, 0.25f) = round(2.5) = 3.
 */
fun lerpInt(start: Int, stop: Int, fraction: Float) =
    start + Math.round((stop - start).toDouble() * fraction).toInt()
