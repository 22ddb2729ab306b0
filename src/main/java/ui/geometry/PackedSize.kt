package ui.geometry

/**
 * Packed 2D size representation using two 32-bit floats stored in a Long.
 *
 * Memory layout:
 * ```
 * [width:32][height:32]
 * ```
 *
 * This is NOT a Kotlin `data class` (to avoid boxing).
 *
 * **Equality:**
 * Compares the packed bits, so two sizes are equal only when their raw float bits match.
 */
@JvmInline
value class PackedSize(val packedValue: Long) {

    /**
     * Equality compares raw bits, so a size packed from -0f, or from a NaN with other bits, is not
     * equal to Zero or Unspecified.
     */
    companion object {
        /** Zero size (0, 0) */
        val Zero = PackedSize(0L)

        /** Unspecified size (NaN, NaN), stored as the raw NaN bits in both halves */
        val Unspecified = PackedSize(0x7FC000007FC00000L)
    }

    /** Width stored in the upper 32 bits. */
    val width: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /** Height stored in the lower 32 bits. */
    val height: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /** Returns the smaller of the absolute width and height. */
    val minDimension: Float
        get() {
            // Masking each half with 0x7FFFFFFF clears its sign bit, so a width of -3f is read as
            // 3f.
            val w = Float.fromBits(((packedValue shr 32) and 0x7FFFFFFFL).toInt())
            val h = Float.fromBits((packedValue and 0x7FFFFFFFL).toInt())
            // For Unspecified the result is NaN, since minOf returns NaN when either argument is
            // NaN.
            return minOf(w, h)
        }

    /** Checks if either dimension is 0 or negative, or if the size is unspecified */
    fun isEmpty(): Boolean {
        // Selects bit 63 and bit 31, the sign bit of each 32-bit half.
        val PACKED_SIGN_BITS = 0x80000000_80000000uL.toLong()
        // Spread the sign bits into a mask so that negative dimensions are cleared to 0
        val signMask = ((packedValue and PACKED_SIGN_BITS) ushr 31) * -1
        val nonNegativeValue = packedValue and signMask.inv()
        val isPosZero = (nonNegativeValue and 0xFFFFFFFFL) == 0L || (nonNegativeValue ushr 32) == 0L
        // Only the exact Unspecified bit pattern counts here; a NaN with other bits does not
        // match.
        val isUnspecified = packedValue == Unspecified.packedValue
        return isPosZero || isUnspecified
    }

    override fun toString(): String {
        val w = width
        val h = height
        // Sizes holding some other NaN bit pattern take the formatted branch instead of printing
        // Size.Unspecified.
        return if (packedValue != Unspecified.packedValue) {
            "Size(${FloatFormatter.format(w, 1)}, ${FloatFormatter.format(h, 1)})"
        } else {
            "Size.Unspecified"
        }
    }

}
