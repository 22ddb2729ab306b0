package app.dogo.com.dogo_android.service

/**
 * The language code helpers, under the name some callers use.
 */
typealias LanguageCode = LocaleCodes
