/*
 * Provides Dimensions to composables through a composition local whose default is null, so
 * MaterialTheme.dimensions reads dimension resources whenever no provider sets a value.
 * createDimensions fills each step from the resource of the same number through dimensionResource,
 * which needs a composition and converts the stored size to Dp for the current screen density.
 */
package app.ui.sizes

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.res.dimensionResource
import app.dogo.resources.DimenRes

/**
 * This is typed Dimensions?; until a CompositionLocalProvider supplies a value, current is null
 * and the getter below builds the set from resources.
 */
public val LocalDimensions = compositionLocalOf { defaultDimensions() }

// Falls back to dimensions read from resources when none is provided
public val MaterialTheme.dimensions: Dimensions
  @Composable
  get() = LocalDimensions.current ?: createDimensions()

@Composable
public fun createDimensions(): Dimensions {
  return Dimensions(
    dimen1 = dimensionResource(DimenRes.DIMEN_1),
    dimen2 = dimensionResource(DimenRes.DIMEN_2),
    dimen3 = dimensionResource(DimenRes.DIMEN_3),
    dimen4 = dimensionResource(DimenRes.DIMEN_4),
    dimen6 = dimensionResource(DimenRes.DIMEN_6),
    dimen8 = dimensionResource(DimenRes.DIMEN_8),
    dimen10 = dimensionResource(DimenRes.DIMEN_10),
    dimen12 = dimensionResource(DimenRes.DIMEN_12),
    dimen14 = dimensionResource(DimenRes.DIMEN_14),
    dimen16 = dimensionResource(DimenRes.DIMEN_16),
    dimen18 = dimensionResource(DimenRes.DIMEN_18),
    dimen20 = dimensionResource(DimenRes.DIMEN_20),
    dimen22 = dimensionResource(DimenRes.DIMEN_22),
    dimen24 = dimensionResource(DimenRes.DIMEN_24),
    dimen26 = dimensionResource(DimenRes.DIMEN_26),
    dimen28 = dimensionResource(DimenRes.DIMEN_28),
    dimen32 = dimensionResource(DimenRes.DIMEN_32),
    dimen36 = dimensionResource(DimenRes.DIMEN_36),
    dimen40 = dimensionResource(DimenRes.DIMEN_40),
    dimen44 = dimensionResource(DimenRes.DIMEN_44),
    dimen48 = dimensionResource(DimenRes.DIMEN_48),
    dimen54 = dimensionResource(DimenRes.DIMEN_54),
    dimen60 = dimensionResource(DimenRes.DIMEN_60),
    dimen72 = dimensionResource(DimenRes.DIMEN_72),
    dimen92 = dimensionResource(DimenRes.DIMEN_92),
    dimen100 = dimensionResource(DimenRes.DIMEN_100),
    dimen160 = dimensionResource(DimenRes.DIMEN_160)
  )
}

/**
 * A plain function cannot call the composable dimensionResource, so returning null hands the
 * building to the composable getter.
 */
private fun defaultDimensions(): Dimensions? {
  return null
}
