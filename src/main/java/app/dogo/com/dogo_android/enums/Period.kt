package app.dogo.com.dogo_android.enums

/**
 * The price periods are the entries of [Period2].
 */
typealias Period = Period2
