/*
 * Runs a foreground service that tracks a walk. An ACTION_START intent combines a one-second timer
 * with location updates requested every ten seconds. Each new fix is stored through the health
 * repository, and the ongoing notification is rewritten with the distance and duration. The
 * companion helpers send the start and stop intents only when location permission is held, and
 * onStartCommand routes them. Flow errors are retried until the error count reaches the configured
 * limit, and then tracking stops. All collection runs in serviceScope, which onDestroy cancels;
 * that ends both the location flow and the timer.
 */
package app.dogo.com.dogo_android.healthdashboard.walks.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.healthdashboard.walks.HealthRepository
import app.dogo.com.dogo_android.healthdashboard.walks.WalkSession
import app.dogo.com.dogo_android.service.SettingsService
import app.dogo.com.dogo_android.service.UnitFormatter
import app.dogo.com.dogo_android.splashscreen.SplashActivity
import app.dogo.com.dogo_android.util.extensionfunction.hasLocationPermission
import com.google.android.gms.location.LocationServices
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class WalkTrackerService : Service() {

    private lateinit var locationClient: LocationClient
    /**
     * Stops a second ACTION_START from launching another collection; it is reset only when the
     * flow gives up.
     */
    private var isStarted = false
    /**
     * Counts retried flow errors for the lifetime of this instance and is never reset, so every
     * failure counts toward the same limit.
     */
    private var errorCount = 0
    private val healthRepository: HealthRepository by inject()
    private val settingsService: SettingsService by inject()
    private val serviceScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Read once when the service object is built, through the lazily injected settings service.
     */
    private val errorLimit = settingsService.maxLocationErrors()


    private fun createContentIntent(): PendingIntent {
        val notificationIntent = Intent(applicationContext, SplashActivity::class.java).apply {
            putExtra("uri", "dogoapp://dogo.app/profile/health")
            putExtra("source", "fcm_notification")
        }
        // Request code 1000 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
        // target, so the extras are always the current ones.
        return PendingIntent.getActivity(
            applicationContext,
            1000,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        locationClient = FusedLocationClient(
            applicationContext,
            LocationServices.getFusedLocationProviderClient(applicationContext),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing or unknown action is ignored, and the service keeps its current state.
        intent?.action.let {
            when (it) {
                "ACTION_START" -> startTracking()
                "ACTION_STOP" -> stopTracking()
                else -> Unit
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // Emits Unit once per second on a fixed-rate timer.
    private fun walkTimerFlow(): Flow<Unit> = callbackFlow {
        val timerName = "fixedRateTimer"
        val timer = Timer(timerName, false)
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask.run cannot suspend, so each tick launches a coroutine in the producer
                // scope to call send.
                launch {
                    send(Unit)
                }
            }
        }
        // The first tick fires immediately, then one follows every 1000 ms.
        timer.scheduleAtFixedRate(timerTask, 0, 1000)
        // Keeps the flow open until the collector stops, then cancels the timer thread.
        awaitClose { timer.cancel() }
    }

    private fun buildDistanceText(distanceMeters: Double): String {
        val distanceLabel = getString(R.string.foreground_message_distance)
        // Example: 1234.5 m gives 1.2345 km, which the FLOOR rounding formats as 1.23, so shown
        // distances round down.
        val distanceKm = distanceMeters / 1000
        val isMetric = UnitFormatter.isMetric()
        val distance = if (!isMetric) UnitFormatter.kmToMiles(distanceKm) else distanceKm
        val df = DecimalFormat("#.##").apply { roundingMode = RoundingMode.FLOOR }
        val formattedDistance = df.format(distance)
        val unitLabel = if (isMetric) R.string.kilometers_unit_label else R.string.miles_unit_label
        val unit = getString(unitLabel)
        return "$distanceLabel: $formattedDistance $unit"
    }

    private fun buildDurationText(walkSession: WalkSession): String {
        val durationLabel = getString(R.string.foreground_message_duration)
        val durationFormatted = UnitFormatter.formatDuration(walkSession.duration)
        return "$durationLabel: $durationFormatted"
    }

    /**
     * All updates reuse this one builder; setOngoing keeps the notification from being swiped away
     * while tracking runs.
     */
    private fun buildNotification() =
        NotificationCompat.Builder(this, "walk_tracker_foreground_id")
            // Set the Channel ID for Android O.
            .setContentTitle(getString(R.string.foreground_notification_title)) // Title for notification.
            .setContentText(getString(R.string.foreground_notification_text))
            .setSmallIcon(R.drawable.ic_walk_notification)
            .setContentIntent(createContentIntent())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)

    private fun startTracking() {
        if (isStarted) return
        isStarted = true
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = buildNotification()
        // Holds the time of the last fix passed to recordLocation, so repeated timer ticks reuse
        // the stored distance instead of recording the same point twice.
        var lastSavedLocationTime: Long? = null
        // combine emits on every timer tick once a first location exists, pairing the tick with
        // the latest fix. The notification therefore refreshes each second, while new fixes arrive
        // about every ten seconds.
        walkTimerFlow()
            .combine(locationClient.locationUpdates(10_000L)) { _, location -> location }
            .retryWhen { throwable, _ ->
                val retrying = errorCount < errorLimit
                // Example with a limit of 3: the first three errors are logged and retried, and
                // the fourth returns false and falls through to catch.
                if (retrying) {
                    Timber.e(throwable, "Error in location flow")
                    errorCount++
                }
                retrying
            }
            .catch { throwable ->
                Timber.e(throwable, "Location flow stopped")
                // Cleared first so that a later ACTION_START can launch tracking again.
                isStarted = false
                stopTracking()
            }
            .onEach { location ->
                val distance: Double = if (lastSavedLocationTime == location.time) {
                    healthRepository.currentDistance()
                } else {
                    lastSavedLocationTime = location.time
                    healthRepository.recordLocation(location.latitude, location.longitude)
                }
                val session = healthRepository.currentWalk()
                val newDistanceText = buildDistanceText(distance)
                val newDurationText = buildDurationText(session)
                val contentText = "$newDistanceText\n$newDurationText"
                val updatedNotification = builder.setContentText(contentText)
                // Uses id 1, the same id as startForeground, so the foreground notification is
                // updated in place.
                notificationManager.notify(1, updatedNotification.build())
            }
            .launchIn(serviceScope)
        // launchIn returns at once, so the foreground notification is posted before any location
        // arrives.
        startForeground(1, builder.build())
    }

    private fun stopTracking() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    companion object {
        fun startService(appContext: Context) {
            if (hasLocationPermission(appContext)) {
                val intent = Intent(appContext, WalkTrackerService::class.java)
                intent.action = "ACTION_START"
                appContext.startService(intent)
            }
        }

        /**
         * Stopping is also delivered through startService, so the running instance receives
         * ACTION_STOP in onStartCommand; without permission, no intent is sent.
         */
        fun stopService(appContext: Context) {
            if (hasLocationPermission(appContext)) {
                val intent = Intent(appContext, WalkTrackerService::class.java)
                intent.action = "ACTION_STOP"
                appContext.startService(intent)
            }
        }
    }
}
