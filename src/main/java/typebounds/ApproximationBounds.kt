package typebounds

/**
 * Pairs a lower value and an upper value of the same type.
 */
public data class ApproximationBounds<T>(public val lower: T, public val upper: T)
