package app.dogo.com.dogo_android.feature.walk.common.domain

/** Whether the walk tab shows or hides its "start a walk" coach mark. */
enum class CoachMarkVisibility { Show, Dismiss }
