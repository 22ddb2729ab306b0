/*
 * Returns the component's own Koin when it is a KoinComponent, else the global context's Koin.
 */
package koin

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

fun ComponentCallbacks.getKoin2(): Koin {
    return if (this is KoinComponent) this.getKoin() else GlobalContext.get()
}
