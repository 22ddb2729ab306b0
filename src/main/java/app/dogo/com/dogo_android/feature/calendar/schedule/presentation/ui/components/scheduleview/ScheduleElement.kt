/*
 * Sealed set of drawable schedule items, each carrying its own geometry and the Paint or Drawable
 * used to render it, so a when over ScheduleElement covers every case.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

sealed class ScheduleElement {

    /**
     * Names its Style through the styleId string instead of embedding the Style object.
     */
    data class Event(
        val rect: RectF,
        val iconBounds: Rect,
        val styleId: String
    ) : ScheduleElement() {

        data class Style(
            val url: String,
            val icon: Drawable,
            val backgroundColor: Paint,
            val borderColor: Paint?
        )
    }

    data class Gridlines(
        val points: List<Float>,
        val color: Paint
    ) : ScheduleElement()

    data class Text(
        val text: String,
        val rect: RectF,
        val textCenter: PointF,
        val style: Style
    ) : ScheduleElement() {

        data class Style(
            val textColor: Paint,
            val backgroundColor: Paint
        )
    }
}
