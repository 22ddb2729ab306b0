package app.compose.recompose

import androidx.compose.runtime.O0_2
import androidx.compose.runtime.o_2

/**
 * Register and unregister calls come in pairs for the same recomposer and composition.
 */
interface RecomposerObserver {
  fun onRecomposerRegistered(
    recomposer: O0_2,
    composition: o_2,
  )

  fun onRecomposerUnregistered(
    recomposer: O0_2,
    composition: o_2,
  )
}
