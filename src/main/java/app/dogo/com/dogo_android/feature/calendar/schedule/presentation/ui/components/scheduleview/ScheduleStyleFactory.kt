/*
 * Builds drawing styles for schedule events, keyed by each event's icon URL. execute runs on the
 * Default dispatcher and starts one async job per distinct URL. Each job loads the icon with
 * Coil's shared image loader, then makes a fill Paint and, if a border colour is set, a stroke
 * Paint. Only jobs whose icon loaded add an entry, so callers need a fallback such as defaultStyle
 * for URLs missing from the map.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleElement.Event.Style as ScheduleStyleEntry
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent as EventCalendarItem
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.resources.AppColors

class ScheduleStyleFactory private constructor(private val context: Context) {

    suspend fun execute(events: List<EventCalendarItem>): Map<String, ScheduleStyleEntry> = withContext(Dispatchers.Default) {
        // distinctBy keeps the first style seen for each URL, so a later event with the same URL
        // but other colours adds nothing. Three events using two URLs start two loads.
        val borders = events
            .map { it.style }
            .distinctBy { it.iconUrl }
            .map { borderInstance ->
                async {
                    // A null icon makes the job return null, and filterNotNull then drops it, so
                    // that URL has no entry.
                    loadIcon(borderInstance.iconUrl)?.let { icon ->
                        val backgroundDrawable = createPaint(borderInstance.backgroundHex)
                        val borderDrawable = borderInstance.borderColor?.let { hex ->
                            createPaint(hex).apply {
                                style = Paint.Style.STROKE
                                // The 2f stroke width is in pixels, since Paint takes raw units.
                                strokeWidth = 2f
                            }
                        }
                        ScheduleStyleEntry(
                            url = borderInstance.iconUrl,
                            icon = icon,
                            backgroundColor = backgroundDrawable,
                            borderColor = borderDrawable,
                        )
                    }
                }
            }
        // awaitAll suspends until every load has finished. Keys are already unique, so associateBy
        // overwrites nothing.
        borders.awaitAll().filterNotNull().associateBy { it.url }
    }

    private fun createPaint(hex: String): Paint =
        Paint().apply {
            // parseColor takes #RRGGBB or #AARRGGBB. Any other string throws, nothing here catches
            // it, and it surfaces from execute through awaitAll.
            color = Color.parseColor(hex)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

    private suspend fun loadIcon(url: String): Drawable? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()

        // Exceptions thrown by the loader become null, the same result as an ErrorResult.
        return try {
            when (val result = SingletonImageLoader.get(context).execute(request)) {
                is SuccessResult -> result.image.asDrawable(context.resources)
                is ErrorResult -> {
                    println("Failed to load icon from URL: $url, error: ${result.throwable}")
                    null
                }
            }
        } catch (e: Exception) {
            println("Failed to load icon from URL: $url, error: ${e.message}")
            null
        }
    }

    companion object {
        suspend fun execute(context: Context, events: List<EventCalendarItem>): Map<String, ScheduleStyleEntry> =
            ScheduleStyleFactory(context).execute(events)

        fun defaultStyle(context: Context): ScheduleStyleEntry {
            // The !! throws if the platform drawable cannot be resolved.
            val icon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_report_image)!!
            // Every call makes new Paint objects, and the fill and border share one colour.
            val defaultStyle = ScheduleStyleEntry(
                url = "default",
                icon = icon,
                backgroundColor = Paint().apply { color = context.resources.getColor(AppColors.defaultStyleColor, null) },
                borderColor = Paint().apply { color = context.resources.getColor(AppColors.defaultStyleColor, null) },
            )
            return defaultStyle
        }
    }
}
