/*
 * Hands out the one SizeDimensions object for a MaterialTheme.
 */
package sizes

import androidx.compose.material3.MaterialTheme

fun MaterialTheme.getDimensions(): SizeDimensions = SizeDimensions

/**
 * Renamed on the JVM, or it would clash with the extension's static signature.
 */
@JvmName("getDimensionsOf")
fun getDimensions(theme: MaterialTheme): SizeDimensions = theme.getDimensions()
