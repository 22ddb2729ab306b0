package app.dogo.com.dogo_android.service

/**
 * The time and date helpers, under the name their callers use.
 */
typealias TimeUtils = Utilities
