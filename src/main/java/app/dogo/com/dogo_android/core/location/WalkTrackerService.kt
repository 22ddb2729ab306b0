/*
 * Runs a walk as a foreground service that stores filtered location fixes and keeps an ongoing
 * notification showing the session's total distance and duration. The companion's start and stop
 * send ACTION_START or ACTION_STOP intents, and onStartCommand routes these to startTracking or
 * stopTracking. onCreate builds the location client, which startTracking reads. startTracking
 * combines a one-second ticker, location updates and the stored session intervals and coordinates.
 * On each emission it saves a validated coordinate, records speed for the open interval and
 * rewrites the notification text, all inside a service-owned IO scope that onDestroy cancels.
 */
package app.dogo.com.dogo_android.core.location

import layoutmodel.LayoutComponentPreferences

import app.units.DistanceWrapper
import app.units.DistanceWrapper.DistanceUnit
import app.units.formatDuration
import app.units.TimeFormatStyle

import res.Drawables
import res.Strings

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder

import androidx.core.app.NotificationCompat

import app.dogo.com.dogo_android.feature.walk.common.domain.WalkDomainRepository
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSegment
import app.dogo.com.dogo_android.repository.domain.LocationCoordinate
import app.dogo.com.dogo_android.repository.domain.speedKphTo
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.WalkSessionRepository
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.splashscreen.SplashActivity
import app.dogo.com.dogo_android.util.extensionfunction.hasLocationPermission
import app.dogo.com.dogo_android.util.tickerFlow

import timber.log.Timber

import time.TimeInterval as WalkInterval

import com.google.android.gms.location.LocationServices

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject

class WalkTrackerService() : Service() {
    /**
     * Assigned in onCreate, which Android runs before onStartCommand, so startTracking can read
     * it.
     */
    private lateinit var locationClient: LocationClient
    private val walkLocalRepository: WalkSessionRepository by inject()
    private val walkDomainRepository: WalkDomainRepository by inject()
    private val localStore: DeviceUnitPreferenceRepository by inject()
    private val backgroundService: DateUtils by inject()

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Dispatchers.IO
     * keeps repository and notification work off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Stops a repeated ACTION_START from launching a second collector. Only the flow's catch
     * clears it, so after a normal stop it stays true until a new service instance is created.
     */
    private var foregroundStarted = false

    companion object {
        /**
         * Sends the intent only when location permission is granted; otherwise the call does
         * nothing.
         */
        fun start(appContext: Context) {
            if (hasLocationPermission(appContext)) {
                Intent(appContext, WalkTrackerService::class.java).apply {
                    action = "ACTION_START"
                }.also {
                    appContext.startService(it)
                }
            }
        }

        /**
         * The stop command also goes through startService, so the running instance receives it in
         * onStartCommand.
         */
        fun stop(appContext: Context) {
            if (hasLocationPermission(appContext)) {
                Intent(appContext, WalkTrackerService::class.java).apply {
                    action = "ACTION_STOP"
                }.also {
                    appContext.startService(it)
                }
            }
        }
    }

    /**
     * Tapping the notification opens SplashActivity with deep-link extras for the walk screen.
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1000, and
     * FLAG_IMMUTABLE stops holders from altering it.
     */
    private fun createContentIntent() = PendingIntent.getActivity(
        applicationContext,
        1000,
        Intent(applicationContext, SplashActivity::class.java).apply {
            putExtra("uri", "dogoapp://dogo.app/walk")
            putExtra("source", "fcm_notification")
        },
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    )

    /**
     * Divides meters by the kilometer ratio to get a kilometer value, then convertTo expresses it
     * in the user's preferred unit before the label is attached.
     */
    private fun buildDistanceText(meters: Double, unitPreference: LayoutComponentPreferences): String {
        val distanceLabel = resources.getString(Strings.walkTrackerDistance)
        val distanceKm = DistanceWrapper(
            value = meters / DistanceUnit.KILOMETERS.metersRatio,
            unit = DistanceUnit.KILOMETERS
        )
        val formattedDistance = distanceKm.convertTo(unitPreference.distanceUnit)
        val unitLabel = resources.getString(
            when (formattedDistance.unit) {
                DistanceUnit.KILOMETERS -> Strings.unitKilometers
                DistanceUnit.MILES -> Strings.unitMiles
            }
        )
        return "$distanceLabel: ${formattedDistance.format()} $unitLabel"
    }

    private fun buildDurationText(duration: Duration) = "${resources.getString(Strings.walkTrackerDuration)}: ${
        duration.formatDuration(
            TimeFormatStyle.HH_MM_SS
        )
    }"

    /**
     * Built once per tracking run and reused. Each update only swaps the content text before
     * build, so the title, icon, tap action and ongoing flag stay fixed.
     */
    private fun buildNotification(): NotificationCompat.Builder =
        NotificationCompat.Builder(this, "walk_tracker_foreground_id")
            .setContentTitle(resources.getString(Strings.walkTrackerTitle))
            .setContentText(resources.getString(Strings.walkTrackerText))
            .setSmallIcon(Drawables.walkTrackerIcon)
            .setContentIntent(createContentIntent())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)

    /**
     * Holds one combined emission. Intervals and coordinates are nullable, and the collector
     * treats null as an empty list.
     */
    private data class WalkUpdateData(
        val location: Location,
        val intervals: List<WalkInterval>?,
        val coordinates: List<LocationCoordinate>?
    )

    private fun startTracking() {
        if (foregroundStarted) return
        foregroundStarted = true

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = buildNotification()

        // processLocation returns a coordinate to store, or null to drop the fix. combine emits
        // only after each of the four flows has emitted once, so nothing is saved or shown until
        // the first fix arrives. After that, the ticker re-emits the latest values every second.
        val validator = LocationFilter()
        // Local to this run and captured by the collector: the start of the open interval seen
        // last, and the timestamp of the newest coordinate already used for a speed sample.
        var activeIntervalStartMs: Long? = null
        var lastCheckedCoordinateMs: Long? = null

        // The ticker refreshes the notification every second even without new locations
        combine(
            flow = tickerFlow(1_000L),
            flow2 = locationClient.getLocationUpdates(10_000L),
            flow3 = walkLocalRepository.getSessionIntervalsFlow().map { list -> list.map { WalkInterval(it.startTimeMs, it.endTimeMs) } },
            flow4 = walkLocalRepository.getSessionCoordinateFlow()
        ) { _, location, intervals, coordinates ->
            WalkUpdateData(location, intervals, coordinates)
        }.catch { error ->
            Timber.e(error, "Error in location flow")
            // Collection has ended; allow a later ACTION_START to begin tracking again.
            foregroundStarted = false
            // Removes the foreground notification and ends the service once collection has
            // stopped.
            stopTracking()
        }
            .onEach { (location, intervals, coordinates) ->
                validator.processLocation(location)
                    ?.let { coord ->
                        walkLocalRepository.saveCoordinates(coord)
                    }
                // Speed is checked between the two latest coordinates of the open interval
                val activeInterval = intervals?.lastOrNull()?.takeIf { it.endMs == null }
                // A changed start time, including a change to null when no interval is open,
                // resets the speed state and the repository segment, so speed samples never span
                // two intervals.
                if (activeInterval?.startMs != activeIntervalStartMs) {
                    activeIntervalStartMs = activeInterval?.startMs
                    lastCheckedCoordinateMs = null
                    walkDomainRepository.resetSegment()
                }
                if (activeInterval != null) {
                    // Keeps only coordinates stamped at or after the interval start. The last two
                    // are then taken as the newest pair, which relies on the list being in time
                    // order.
                    val intervalCoords = coordinates.orEmpty().filter {
                        it.createTimeMs >= activeInterval.startMs
                    }
                    if (intervalCoords.size >= 2) {
                        val latest = intervalCoords.last()
                        // Skips ticker re-emissions that bring no new coordinate. For example, if
                        // latest is at 10000 ms and was already recorded, the next second's
                        // emission with the same list records nothing.
                        if (lastCheckedCoordinateMs == null || latest.createTimeMs != lastCheckedCoordinateMs) {
                            val prev = intervalCoords[intervalCoords.size - 2]
                            walkDomainRepository.recordSpeed(
                                kph = prev.speedKphTo(latest),
                                fromMs = prev.createTimeMs,
                                toMs = latest.createTimeMs,
                            )
                            lastCheckedCoordinateMs = latest.createTimeMs
                        }
                    }
                    // Runs on every emission while an interval is open, whether or not a speed was
                    // recorded.
                    walkDomainRepository.flush()
                }

                // Uses all stored coordinates and intervals, not only the open one, so the totals
                // cover the whole session.
                val distanceDurationList = WalkSegment.Segment.build(
                    coordinates ?: emptyList(),
                    intervals ?: emptyList(),
                )

                val unitPreferences = localStore.getUnitPreferences()
                val totalDistance = distanceDurationList.sumOf { distanceDuration ->
                    distanceDuration.distance
                }
                val distanceText = buildDistanceText(
                    meters = totalDistance,
                    unitPreference = unitPreferences
                )

                // An open segment with a null endMs counts up to now, so the duration advances
                // every second even without new fixes. For example, a closed segment of 0–60000 ms
                // plus one open since 100000 ms, with now at 130000 ms, gives 90000 ms, which is
                // 90 seconds.
                val totalDuration = distanceDurationList.sumOf { distanceDuration ->
                    (distanceDuration.endMs ?: backgroundService.now()) - distanceDuration.startMs
                }.milliseconds

                val durationText = buildDurationText(
                    duration = totalDuration
                )

                // Id 1 matches the startForeground id, so this replaces the foreground
                // notification in place.
                notificationManager.notify(
                    1,
                    notificationBuilder.setContentText("$distanceText\n$durationText").build()
                )
            }.launchIn(scope)

        // The first notification shows the default text until the first combined emission replaces
        // it.
        startForeground(1, notificationBuilder.build())
    }

    /**
     * Only stops the foreground state and the service; the collector keeps running until onDestroy
     * cancels the scope.
     */
    private fun stopTracking() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Wraps the fused provider client, so a client exists before any start command is handled.
     */
    override fun onCreate() {
        super.onCreate()
        locationClient =
            DefaultLocationClient(
                applicationContext,
                LocationServices.getFusedLocationProviderClient(
                    applicationContext
                )
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope ends the combined flow, so no saves or notification updates happen
        // after destruction.
        scope.cancel()
        stopSelf()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent or any other action is ignored.
        when (intent?.action) {
            "ACTION_STOP" -> stopTracking()
            "ACTION_START" -> startTracking()
        }
        // The base implementation returns START_STICKY on current API levels, so the system may
        // recreate the service with a null intent, which the when above ignores.
        return super.onStartCommand(intent, flags, startId)
    }
}
