package app.dogo.com.dogo_android.repository.interactor

import android.net.Uri
import app.dogo.com.dogo_android.repository.domain.DogoIntent
import app.dogo.com.dogo_android.tracking.AdjustRepository

/**
 * The link the app was launched for: an attribution link resolved to the app link it wraps, else
 * the launch link itself.
 */
class DeferredLinkInteractor(
    private val adjustRepository: AdjustRepository,
) {
    suspend fun getDeferredLink(dogoIntent: DogoIntent): Uri? =
        adjustRepository.getDeeplink(dogoIntent.intent) ?: dogoIntent.launchUri
}
