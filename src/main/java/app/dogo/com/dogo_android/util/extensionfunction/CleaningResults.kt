/*
 * Holds a string together with a start and an end index.
 */
package app.dogo.com.dogo_android.util.extensionfunction

internal data class CleaningResults(val baseString: String,
                                    val startIndex: Int,
                                    val endIndex: Int)
