package common

/**
 * Checks on the values that the birthday pickers hand to the view models.
 */
object AppDispatchers {
    /** A time of 0 means the pickers set no date. */
    fun checkNonZeroTime(timeMillis: Long) {
        check(timeMillis != 0L) { "Birthday time is not set" }
    }
}
