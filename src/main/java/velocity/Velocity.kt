package velocity

/**
 * An instantaneous rate of change of [Offset], representing[pixels/second]
 * A Velocity can be for example the velocity of a Fling, or the velocity of a
 * complex gesture.
 *
 * @property packedValue A compact representation of the multiple values in this class: [x] in
 * the upper 32 bits and [y] in the lower 32 bits.
 */
@kotlin.jvm.JvmInline
internal value class Velocity internal constructor(internal val packedValue: Long) {
    /**
     * The number of pixels per second of velocity in the horizontal direction.
     */
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The number of pixels per second of velocity in the vertical direction.
     */
    val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    /**
     * Subtracts the other [Velocity] from this [Velocity].
     */
    operator fun minus(other: Velocity): Velocity = Velocity(x - other.x, y - other.y)

    /**
     * Adds this [Velocity] to another [Velocity], [other].
     */
    operator fun plus(other: Velocity): Velocity = Velocity(x + other.x, y + other.y)

    /**
     * Scales this [Velocity] by [other].
     */
    operator fun times(other: Float): Velocity = Velocity(x * other, y * other)

    /**
     * Omitted arguments keep this instance's current x or y, and the result is packed again
     * through the Velocity(Float, Float) factory.
     */
    fun copy(x: Float = this.x, y: Float = this.y) = Velocity(x, y)

    /**
     * Prints the decoded floats, so the packed bits never appear in the output.
     */
    override fun toString() = "($x, $y) px/sec"

    /**
     * The packed value 0L decodes to +0.0f for both x and y, because an all-zero float bit pattern
     * is positive zero.
     */
    companion object {
        /**
         * A [Velocity] of pixels per second in which [x] and [y] are zero.
         */
        val Zero = Velocity(0x0L)
    }
}
