package app.dogo.com.dogo_android.util.helpers

/** The typeface span under the name its callers use. */
typealias CustomTypefaceSpan = StyledTypefaceSpan
