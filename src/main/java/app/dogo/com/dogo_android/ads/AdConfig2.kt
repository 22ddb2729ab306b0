package app.dogo.com.dogo_android.ads

/** The ad loaders, resolver and house ads work on [AdConfig]. */
typealias AdConfig2 = AdConfig
