package app.dogo.com.dogo_android.feature.embark.domain

import app.dogo.com.dogo_android.repository.domain.PartnerSource

/**
 * True when the user is an Embark user now but was not one before.
 */
fun isNewEmbarkUser(
    previousPartnerSource: String?,
    isEmbarkUserNow: Boolean,
): Boolean = previousPartnerSource != PartnerSource.EMBARK.id && isEmbarkUserNow
