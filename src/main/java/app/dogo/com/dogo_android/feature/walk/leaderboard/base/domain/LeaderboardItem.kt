/*
 * Models leaderboard rows. A row is either a participant, with its place, colour style, optional
 * names and avatars, points and current-user flag, or a marker for a promotion or demotion
 * threshold.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

sealed class LeaderboardItem {
    data class Participant(
        val place: Int,
        val style: Style,
        val header: Header,
        val avatar: Avatar,
        val points: Int,
        val isYou: Boolean,
    ) : LeaderboardItem() {

        sealed class Avatar {
            object DefaultAvatar : Avatar()
            data class Urls(val urls: List<String>) : Avatar()
        }

        sealed class Header {
            object NoHeader : Header()
            data class Names(val names: List<String>) : Header()
        }

        /**
         * Places 1 to 3 get GOLD, SILVER and BRONZE. YELLOW marks later places at or past the
         * first demotion place, and GREEN marks the rest.
         */
        enum class Style {
            GOLD,
            SILVER,
            BRONZE,
            GREEN,
            YELLOW,
        }
    }

    data class ThresholdMarker(
        val type: MarkerType,
    ) : LeaderboardItem() {
        enum class MarkerType { PROMOTION, DEMOTION }
    }
}
