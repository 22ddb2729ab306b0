package app.dogo.com.dogo_android.reminder.rendatia

/** Settings opens the potty reminder list under this name; it is [MelnoVioListScreen]. */
typealias MelnoVioScreen = MelnoVioListScreen
