/*
 * Declares callbacks for when a recomposer is registered or unregistered together with a given
 * composition.
 */
package app.compose.recompose

import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer

interface RecomposerObserver {
  fun onRecomposerRegistered(
    recomposer: Recomposer,
    composition: Composition,
  )

  fun onRecomposerUnregistered(
    recomposer: Recomposer,
    composition: Composition,
  )
}
