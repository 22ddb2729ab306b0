package app.ui.sizes

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** [MaterialTheme.dimensions] under the names other screens read it by. */
@Composable
public fun MaterialTheme.getDimensions(): Dimensions = dimensions

public val MaterialTheme.dimens: Dimensions
  @Composable
  get() = dimensions

@Composable
@JvmName("getDimensionsOf")
public fun getDimensions(theme: MaterialTheme): Dimensions = theme.dimensions
