package streak2

/**
 * What the streak header shows: a streak trained today, a streak not yet trained today, or a
 * streak kept by a freeze.
 */
sealed class HeaderState {
    data class ActiveStreak(val count: Int) : HeaderState()

    data class PausedStreak(val count: Int) : HeaderState()

    data object FrozenStreak : HeaderState()
}
