package sizes

import androidx.compose.material3.MaterialTheme

fun MaterialTheme.getDimensions(): SizeDimensions = SizeDimensions
