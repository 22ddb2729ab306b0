package typography

/** The design library's typography page, [app.dogo.com.dogo_android.debug.evrorel.typography.TypographyPreviewScreen], as its menu names it. */
typealias TypographyScreen = app.dogo.com.dogo_android.debug.evrorel.typography.TypographyPreviewScreen
