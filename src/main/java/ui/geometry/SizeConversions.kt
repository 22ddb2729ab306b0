package ui.geometry

/**
 * Packs a width and height into a PackedSize.
 *
 * This is the inverse operation of [PackedSize.width] and [PackedSize.height].
 *
 */
fun packSize(
    width: Float,
    height: Float
): PackedSize {
    val w = width.toRawBits().toLong()
    // The mask stops sign extension: without it a negative height such as -1f would fill the upper
    // 32 bits and overwrite the width.
    val h = height.toRawBits().toLong() and 0xFFFFFFFFL
    return PackedSize((w shl 32) or h)
}

/**
 * Returns half of this size as a PackedOffset.
 *
 */
val PackedSize.halfSize: PackedOffset
    get() {
        // Each half is halved on its own, so (10, 5) gives (5, 2.5).
        return PackedOffset(
            packPoint(
                Float.fromBits((packedValue shr 32).toInt()) / 2f,
                Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) / 2f
            )
        )
    }

/**
 * Converts this size to a [Rect2] positioned at [PackedOffset.Zero].
 *
 */
fun PackedSize.toRect(): Rect2 = RectFactory.fromOffsetAndSize(
    PackedOffset.Zero,
    this
)
