package app.dogo.com.dogo_android.repository.local

import app.dogo.android.persistencedb.room.dao.LocalizedTrickDao
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import app.dogo.com.dogo_android.repository.domain.toContent
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.extensionfunction.currentLeagueId
import app.dogo.android.persistencedb.room.entity.LeagueEntity
import logging.ErrorReporter

/**
 * Reads league content for the league id held in preferences and maps each LeagueEntity from
 * walkLeagueDao to LeagueContent; the OrEmpty variants return EMPTY_LEAGUE in place of null.
 */
class LeagueContentRepository(
    private val walkLeagueDao: LocalizedTrickDao,
    private val preferenceService: PreferenceService
) {
    companion object {
        // Fallback content used when a league cannot be resolved
        private val EMPTY_LEAGUE = LeagueContent(
            leagueId = "no_id",
            name = "",
            completedLeagueImageUrl = "https://images.ctfassets.net/kwv2a1fuvgvq/5ZogQccsyU9n18HuTtgGSV/e38e5ac01f694dd7a056a5712bae271d/Group_301993-1.png",
            leaderboardTabImageUrl = "https://images.ctfassets.net/kwv2a1fuvgvq/6O3lCX8roQieHYk9ZtBtZO/039d3de8de6013137557c002b9f62dcb/pup_leaderboard_tab.png",
            colorHex = "#A2E8C8",
            accentColorHex = "#1B5D3A",
        )
    }

    /**
     * Read on every call, so each query uses whatever id the preferences hold at that moment.
     */
    private fun getCurrentLeagueId(): String = preferenceService.currentLeagueId

    suspend fun getAllLeagues(): List<LeagueContent> {
        // Results are sorted ascending by sortOrder, and getNextLeague relies on this order for
        // "next".
        return walkLeagueDao.getTricks(getCurrentLeagueId())
            .sortedWith(LeagueOrderComparator())
            .map { it.toContent() }
    }

    suspend fun getLeague(id: String?): LeagueContent? {
        // A null or empty id returns null without querying the DAO, which getLeagueOrEmpty turns
        // into EMPTY_LEAGUE.
        if (id.isNullOrEmpty()) return null

        // Any exception from the DAO or the mapping is reported and becomes null, so callers
        // cannot tell a failed lookup from a missing league.
        return runCatching {
            walkLeagueDao.getTrick(getCurrentLeagueId(), id)?.toContent()
        }.onFailure {
            ErrorReporter.e(it, "Failed to get league with id: $id")
        }.getOrNull()
    }

    suspend fun getLeagueOrEmpty(id: String?): LeagueContent {
        return getLeague(id) ?: EMPTY_LEAGUE
    }

    suspend fun getNextLeague(currentLeagueId: String?): LeagueContent? {
        return runCatching {
            val leagues = getAllLeagues()
            // A null or unknown currentLeagueId gives -1; with three leagues, index 2 is
            // lastIndex, so in both cases the require throws, the failure is reported and null is
            // returned.
            val currentIndex = leagues.indexOfFirst { it.leagueId == currentLeagueId }
            require(currentIndex != -1 && currentIndex != leagues.lastIndex) {
                "No next league found for the given league ID: $currentLeagueId"
            }
            // The require guarantees currentIndex + 1 is in range; for index 0 of three leagues
            // this returns index 1.
            leagues[currentIndex + 1]
        }.onFailure {
            ErrorReporter.e(it, "Failed to get next league for current league ID: $currentLeagueId")
        }.getOrNull()
    }

    suspend fun getNextLeagueOrEmpty(currentLeagueId: String?): LeagueContent {
        return getNextLeague(currentLeagueId) ?: EMPTY_LEAGUE
    }

    class LeagueOrderComparator : Comparator<LeagueEntity> {
        override fun compare(o1: LeagueEntity, o2: LeagueEntity): Int {
            // compareValues sorts a null sortOrder first if the type allows one, and because
            // sortedWith is stable, equal values keep the DAO's order.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }
}
