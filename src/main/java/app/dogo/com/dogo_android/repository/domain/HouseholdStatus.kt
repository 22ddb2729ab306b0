/*
 * Turns a nullable single-parent flag into one of three household states.
 */
package app.dogo.com.dogo_android.repository.domain

enum class HouseholdStatus {
    LIVES_WITH_SOMEONE,
    LIVES_ALONE,
    UNKNOWN;

    companion object {
        fun from(isSingleParent: Boolean?): HouseholdStatus = when (isSingleParent) {
            true -> LIVES_ALONE
            false -> LIVES_WITH_SOMEONE
            // A missing answer becomes UNKNOWN, not a guess.
            null -> UNKNOWN
        }
    }
}
