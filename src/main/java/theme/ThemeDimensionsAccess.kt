/*
 * Returns the shared ThemeDimensions object through a getter-style call on MaterialTheme.
 */
package theme

import androidx.compose.material3.MaterialTheme

fun MaterialTheme.getDimensions(): ThemeDimensions = ThemeDimensions
