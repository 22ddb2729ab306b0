package app.dogo.com.dogo_android.service

/**
 * The gesture helpers, under the name some callers use.
 */
typealias ClickUtils = Utilities
