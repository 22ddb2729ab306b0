/*
 * Manages one locally stored walk session: starting and resuming it by opening time intervals,
 * pausing it by closing them, editing notes, keeping image attachments, and finishing it by
 * sending the recorded route to the server. activeSessionFlow rebuilds a WalkSession from the
 * repository's coordinate, interval and session flows. finishSession closes the open interval,
 * reads that flow once and uploads the result through saveSessionToRemote. Only after the upload
 * does it refresh the streak, stop the tracker service and clear the local session, snackbar state
 * and leaderboard cache. Images are resized with remote-config settings, falling back to 1280
 * resolution and quality 80, before being cached or uploaded.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.analytics.CalendarEvents
import app.dogo.analytics.WalkEvents
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import api.ApiService
import api.uploadAttachment
import app.dogo.com.dogo_android.core.location.WalkTrackerService
import app.dogo.com.dogo_android.enums.EventType
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSaveResults
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSession
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkingSpeedSnackbarInteractor
import app.dogo.com.dogo_android.rendatia.calendar.logedit.util.AttachmentRepository
import app.dogo.com.dogo_android.repository.domain.splitBySpeed
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.LeaderboardRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.WalkSessionRepository
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.LocalStorageService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.getContentUri
import app.dogo.externalmodel.model.requests.SaveWalkLogsRequest
import app.dogo.externalmodel.model.responses.SaveWalkLogResponse
import app.dogo.shared.models.event.TypeParam
import entity.TimeInterval
import entity.WalkAttachmentEntity
import entity.WalkSessionEntity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import logging.ErrorReporter
import kotlin.math.floor
import kotlin.math.roundToInt

class WalkInteractor(
    private val appContext: Context,
    private val authService: AuthService,
    private val userRepository: UserRepository,
    private val walkSessionRepository: WalkSessionRepository,
    private val walkingSpeedSnackbarInteractor: WalkingSpeedSnackbarInteractor,
    private val calendarRepository: CalendarRepository,
    private val timeUtils: Utilities,
    private val dogoApiClient: ApiService,
    private val streakInteractor: CareStreakInteractor,
    private val walkLeaderboardRepository: LeaderboardRepository,
    private val remoteConfigService: RemoteConfigReader,
) : AttachmentRepository {

    /**
     * Reads authService.uid on every access, so each session, interval and attachment entity is
     * stamped with whichever user is signed in at save time.
     */
    private val authToken: String get() = authService.uid

    /**
     * Each access builds a new combined flow that re-emits whenever any of the three sources
     * changes, and emits null while no session is stored.
     */
    val activeSessionFlow: Flow<WalkSession?>
        get() = combine(
            walkSessionRepository.getSessionCoordinateFlow(),
            walkSessionRepository.getSessionIntervalsFlow(),
            walkSessionRepository.getSessionFlow()
        ) { coordinates, intervals, session ->
            if (session == null) return@combine null
            // A failure while splitting coordinates is reported and turned into a null emission,
            // so the flow keeps running and finishSession then throws "Session is null".
            try {
                // Coordinates are grouped into routes by the stored intervals, so a walk paused
                // once (two intervals) yields two routes.
                val routes = WalkSession.Route.splitByIntervals(coordinates, intervals.map { time.TimeInterval(it.startTimeMs, it.endTimeMs) })
                WalkSession(
                    dogIds = session.dogIds,
                    userId = authToken,
                    routes = routes,
                    notes = session.notes
                )
            } catch (e: Exception) {
                AnalyticsTracker.trackError(e)
                null
            }
        }

    /**
     * Returns null when the current user has no cached file under this id, otherwise a content Uri
     * for the cached file.
     */
    override suspend fun resolveImageUri(id: String): Uri? {
        val userId = userRepository.getCurrentUserId()
        val file = App.localStorageInteractor.findCachedFile(userId, id)
        return file?.let { appContext.getContentUri(it) }
    }

    /**
     * Stores the image locally only; no server call happens here.
     */
    override suspend fun uploadAttachment(id: String, uri: Uri): Uri = saveAttachmentToStorage(id, uri)

    /**
     * Copies the image into walk storage under the given id, registers it as a session attachment
     * and returns a content Uri to the saved copy.
     */
    suspend fun saveAttachmentToStorage(id: String, uri: Uri): Uri {
        val userId = userRepository.getCurrentUserId()
        val imageSettings = remoteConfigService.getScheduleAttachmentImageQuality()
        // Missing remote settings give maxResolution 1280 and quality 80.
        val imageProperties = LocalStorageService.ImageSaveProperties(
            maxResolution = imageSettings?.maxResolutionSafe ?: 1280,
            quality = imageSettings?.qualitySafe ?: 80
        )
        val file = App.localStorageInteractor.saveAttachmentImageForWalks(userId, id, uri, imageProperties)
        // A null remoteId marks the attachment as not yet on the server.
        recordImageAttachment(
            localId = id,
            remoteId = null
        )
        return appContext.getContentUri(file)
    }

    suspend fun recordImageAttachment(
        localId: String,
        remoteId: String?,
    ) {
        walkSessionRepository.saveAttachment(
            WalkAttachmentEntity(
                userId = authToken,
                localId = localId,
                remoteId = remoteId,
                type = WalkAttachmentEntity.AttachmentType.IMAGE
            )
        )
    }

    suspend fun deleteLocalAttachment(localId: String) {
        walkSessionRepository.deleteAttachment(localId)
    }

    suspend fun getAttachments(): List<WalkAttachmentEntity> {
        return walkSessionRepository.getSessionAttachments()
    }


    /**
     * With no stored session this is a fresh start: leftover session data and snackbar state are
     * cleared before the new session and its first interval are saved. Otherwise it resumes: dog
     * ids are replaced, and a new interval opens only if the current one is closed or missing, so
     * a repeated call does not stack open intervals.
     */
    suspend fun startWalkSession(dogIds: List<String>) {
        try {
            val session = walkSessionRepository.getSessionFlow().firstOrNull()
            if (session == null) {
                AnalyticsTracker.trackAppEvent(WalkEvents.walkStarted.withoutParams())
                walkSessionRepository.clearWalkSession()
                walkingSpeedSnackbarInteractor.reset()
                walkSessionRepository.saveSession(WalkSessionEntity(dogIds = dogIds, userId = authToken, notes = ""))
                walkSessionRepository.saveInterval(TimeInterval(dogIds = dogIds, userId = authToken, startTimeMs = timeUtils.getNowMillis()))
            } else {
                // The first interval the repository emits is treated as the current one.
                val interval = walkSessionRepository.getSessionIntervalsFlow().firstOrNull()?.firstOrNull()
                walkSessionRepository.saveSession(session.copy(dogIds = dogIds))
                if (interval == null || interval.endTimeMs != null)
                    walkSessionRepository.saveInterval(TimeInterval(dogIds = dogIds, userId = authToken, startTimeMs = timeUtils.getNowMillis()))
            }
            // The tracker service is started on both the fresh-start and the resume path.
            WalkTrackerService.start(appContext)
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
        }
    }

    /**
     * Stamps the current interval's end time. If it is already closed or missing, it only logs.
     * Errors are reported and swallowed, so finishSession always carries on past this call.
     */
    private suspend fun stopWalkSessionInternal() {
        try {
            val intervalToUpdate = walkSessionRepository.getSessionIntervalsFlow().firstOrNull()?.firstOrNull()
            if (intervalToUpdate != null && intervalToUpdate.endTimeMs == null) {
                walkSessionRepository.saveInterval(intervalToUpdate.copy(endTimeMs = timeUtils.getNowMillis()))
            } else {
                ErrorReporter.log("[WALK_SESSION_INTERACTOR] No current interval to stop")
            }
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
        }
    }

    suspend fun stopWalkSession() {
        stopWalkSessionInternal()
    }

    /**
     * With no stored session the notes are dropped and the miss is logged.
     */
    suspend fun updateSessionNotes(notes: String) {
        val session = walkSessionRepository.getSessionFlow().firstOrNull()
        if (session == null) {
            ErrorReporter.log("[WALK_SESSION_INTERACTOR] No current session to update notes")
            return
        }
        walkSessionRepository.saveSession(session.copy(notes = notes))
    }

    /**
     * Closing the interval first gives the routes the end times saveSessionToRemote checks for.
     * Local data is cleared only after the save returns, so an exception from the save leaves the
     * session stored. The streak is force-refreshed after the save so the new walk counts.
     */
    suspend fun finishSession(attachmentIds: List<String>, uploadedMapId: String): WalkSaveResults {
        stopWalkSessionInternal()
        // The flow's first value is the combined state of all three sources at this moment.
        val walkSession = activeSessionFlow.firstOrNull() ?: throw IllegalArgumentException("Session is null")

        val result = saveSessionToRemote(walkSession, attachmentIds, uploadedMapId)
        val newStreak = streakInteractor.getStreak(forceRefresh = true)
        val showWalkCelebration = streakInteractor.wasStreakAchievedToday()

        WalkTrackerService.stop(appContext)
        walkSessionRepository.clearWalkSession()
        walkingSpeedSnackbarInteractor.reset()
        walkLeaderboardRepository.clearCache()
        // Worked numbers: totalDurationMs 95_500 gives 95 seconds by integer division, and
        // totalDistance 1234.6 rounds to 1235 meters.
        return WalkSaveResults(
            durationSeconds = (walkSession.totalDurationMs / 1000).toInt(),
            distanceMeters = walkSession.totalDistance.roundToInt(),
            currentStreak = newStreak,
            pointsEarnings = WalkSaveResults.PointsEarnings(
                basePoints = result.pointBreakdown.basePoints,
                streakPoints = result.pointBreakdown.streakPoints
            ),
            streakSeenToday = showWalkCelebration
        )
    }

    private suspend fun saveSessionToRemote(session: WalkSession, attachmentIds: List<String>, uploadedMapId: String): SaveWalkLogResponse =
        coroutineScope {
            // Validation runs before any request is built, so an invalid session throws without
            // touching the network.
            if (session.dogIds.isEmpty()) throw IllegalArgumentException("No dogIds to save walks to")
            if (session.routes.isEmpty()) throw IllegalArgumentException("No walks to save")
            // Rejected only when no route has an end time
            if (session.routes.all { it.endTimeMs == null }) {
                throw IllegalArgumentException("Some walks are not finished")
            }

            // Each route is split by speed, then segments flagged exceedsWalkingSpeed or holding
            // fewer than two points are dropped, so only walking stretches are sent as segments.
            val allSegments = session.routes.flatMap { route ->
                route.coordinates.splitBySpeed()
            }
            val walkingSegments = allSegments.filter { !it.exceedsWalkingSpeed && it.coordinates.size >= 2 }

            val routePayloads = walkingSegments.map { segment ->
                SaveWalkLogsRequest.Segment(
                    coordinates = segment.coordinates.map { coordinate ->
                        SaveWalkLogsRequest.Coordinate(
                            longitude = coordinate.longitude,
                            latitude = coordinate.latitude,
                            eventTimeMs = coordinate.createTimeMs
                        )
                    }
                )
            }

            // distanceMeters, startTimeMs and durationSeconds come from the whole session, not
            // from the filtered segments; toLong truncates, so 1234.6 meters is sent as 1234.
            val payload = SaveWalkLogsRequest(
                dogIds = session.dogIds,
                logs = null,
                walkSession = SaveWalkLogsRequest.WalkLogCreationData(
                    distanceMeters = session.totalDistance.toLong(),
                    segments = routePayloads,
                    startTimeMs = session.startTimeMs,
                    durationSeconds = floor(session.totalDurationMs / 1000.0).toLong(),
                    note = session.notes,
                    mapImageId = uploadedMapId,
                    imageIds = attachmentIds
                )
            )

            // Calendar caches are cleared only after a successful save, so the calendar reloads
            // with the new walk; the analytics event is tagged with the walk event type.
            val result = dogoApiClient.saveWalkLog(payload)
            calendarRepository.clearCaches()
            AnalyticsTracker.trackAppEvent(
                CalendarEvents.scheduleEntrySaveTapped.withParams(
                    Pair(TypeParam(), EventType.WALK.tagId)
                )
            )
            result
        }

    /**
     * Saves a resized copy locally, uploads it and returns the server attachment id; unlike
     * saveAttachmentToStorage, nothing is recorded as a walk attachment.
     */
    suspend fun uploadImage(uri: Uri): String {
        val userId = userRepository.getCurrentUserId()
        val imageSettings = remoteConfigService.getScheduleAttachmentImageQuality()
        val imageProperties = LocalStorageService.ImageSaveProperties(
            maxResolution = imageSettings?.maxResolutionSafe ?: 1280,
            quality = imageSettings?.qualitySafe ?: 80
        )
        val file = App.localStorageInteractor.saveAttachmentImage(userId, uri, imageProperties)
        return dogoApiClient.uploadAttachment(file).attachmentId
    }

    /**
     * A null bitmap returns null with nothing saved or uploaded.
     */
    suspend fun uploadMap(map: Bitmap?): String? {
        if (map == null) return null
        // The current time in milliseconds serves as the local file id.
        val logLocalId = System.currentTimeMillis().toString()
        val userId = userRepository.getCurrentUserId()
        val imageSettings = remoteConfigService.getScheduleAttachmentImageQuality()
        val imageProperties = LocalStorageService.ImageSaveProperties(
            maxResolution = imageSettings?.maxResolutionSafe ?: 1280,
            quality = imageSettings?.qualitySafe ?: 80
        )
        val file = App.localStorageInteractor.saveBitmapMapForWalks(userId, logLocalId, map, imageProperties)
        // The map file is uploaded with the image/png content type.
        return dogoApiClient.uploadAttachment(file, "image/png").attachmentId
    }
}
