package app.dogo.com.dogo_android.enums

/**
 @return Number of months the dog is, clamped to between the lowest and highest bracket values.
 Returns a default value of 3 months if the interval is null.
 */
fun AgeInterval?.clampedAgeInMonths(): Int {
    // Clamps to the range 2..5, so a custom age of 14 months yields 5 and 1 month yields 2.
    return this?.ageInMonths?.coerceIn(
        AgeBracket.UNDER_THREE_MONTHS.monthValue,
        AgeBracket.FIVE_MONTHS.monthValue
    )
        ?: AgeBracket.THREE_MONTHS.monthValue // Handle a null interval with a default value
}
