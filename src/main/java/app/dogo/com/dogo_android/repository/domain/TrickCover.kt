package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.tricks.items.TrickItem

/**
 * One cover of a workout's trick row: a [trick], or the number of tricks left out ([hiddenCount]).
 */
data class TrickCover(
    val trick: TrickItem?,
    val hiddenCount: Int,
    val type: CoverType,
) {
    enum class CoverType { TRICK, UNDISPLAYED_TRICK }
}
