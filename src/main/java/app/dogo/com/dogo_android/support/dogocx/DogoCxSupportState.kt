/*
 * Models the support screen's outcome: still loading, ready with a chat configuration, or failed.
 */
package app.dogo.com.dogo_android.support.dogocx

import app.dogo.support.DogoSupportConfig

sealed class DogoCxSupportState {
    object Loading : DogoCxSupportState()
    data class Ready(
        val config: DogoSupportConfig
    ) : DogoCxSupportState()

    object Failed : DogoCxSupportState()
}
