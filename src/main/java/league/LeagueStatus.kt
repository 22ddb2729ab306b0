/*
 * Pairs league content with its position relative to the user: previous, current or locked.
 */
package league

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeagueStatus(val content: LeagueContent, val type: LeagueStatusType) : Parcelable {
    enum class LeagueStatusType {PREVIOUS, CURRENT, LOCKED}
}
