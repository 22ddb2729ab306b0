/*
 * Moves league data from the remote content model into the stored entity, and from that entity
 * into LeagueContent.
 */
@file:JvmName("LeagueContentKt")

package app.dogo.com.dogo_android.repository.domain

import app.dogo.android.persistencedb.room.entity.LeagueEntity
import app.dogo.externalmodel.model.content.WalkLeagueModel

/**
 * After leagueId the arguments are positional, so their order must match LeagueContent's
 * constructor.
 */
fun LeagueEntity.toContent() = LeagueContent(leagueId = id, name, completedLeagueImageUrl, leaderboardTabImageUrl, leagueColorHex, leagueAccentColorHex)

/**
 * Locale, sortOrder and updatedAt are kept here but dropped by toContent.
 */
fun WalkLeagueModel.toEntity(): LeagueEntity =
    LeagueEntity(id, name, completedLeagueImageUrl, leaderboardTabImageUrl, leagueColorHex, leagueAccentColorHex, locale, sortOrder, updatedAt)
