package app.dogo.com.dogo_android.util.extensionfunction

/**
 * Configuration for calendar data animations.
 *
 * @param delayMs Delay in milliseconds.
 *                Default: 500ms.
 */
internal data class CalendarAnimationConfig(
    val delayMs: Long = 500L,
    val forceNoDotAnimation: Boolean = false,
)
