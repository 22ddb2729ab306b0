/*
 * Exposes a static composition local holding an optional set of composition records, and reads
 * give null wherever no set is provided.
 */
package app.compose.recompose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ActiveRecomposers {
  val activeRecomposers: ProvidableCompositionLocal<Set<CompositionRecord>?> =
    staticCompositionLocalOf(DefaultRecomposerSet)

  private object DefaultRecomposerSet : () -> Set<CompositionRecord>? {
    override fun invoke(): Set<CompositionRecord>? = null
  }
}
