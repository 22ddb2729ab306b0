package app.dogo.com.dogo_android.enums

/**
 * Returns the age in months for the selection, 3 when there is none,
 * clamped to the range of the predefined brackets (2 to 5).
 */
fun BirthdayIntervalWrapper?.clampAgeMonths(): Int {
    val raw =
        when (this) {
            is BirthdayIntervalWrapper.PredefinedInterval -> interval.monthValue
            is BirthdayIntervalWrapper.CustomInterval -> dogAgeInMonths
            null -> null
        }
    // Examples: CustomInterval(1) gives 2, CustomInterval(12) gives 5, CustomInterval(4) gives 4.
    return when {
        raw == null -> 3
        raw < DogAgeBracket.UNDER_THREE_MONTHS.monthValue -> 2
        raw >= DogAgeBracket.FIVE_MONTHS.monthValue -> 5
        else -> raw
    }
}
