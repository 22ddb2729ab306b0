package app.dogo.com.dogo_android.feature.video

/** Resize mode for video player. */
enum class ResizeMode { FIT, FIXED_WIDTH, FILL, ZOOM }
