package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

/**
 * Case-sensitive `Fi` whole-word match, using Unicode-aware letter classes for the word boundaries.
 * A trailing `.` is included in the match.
 */
private val fiRegex = Regex("(?<!\\p{L})Fi\\.?(?!\\p{L})")

/**
 * Returns the first match, or null. "Wi-Fi" matches because '-' is not a letter. "Get Fi." matches
 * "Fi.", while "Fido" and "FI" do not match.
 */
internal fun findFi(copy: String) = fiRegex.find(copy)
