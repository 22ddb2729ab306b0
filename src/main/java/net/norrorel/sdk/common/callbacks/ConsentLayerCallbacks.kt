package net.norrorel.sdk.common.callbacks

import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent

/**
 * Listeners the consent SDK calls as its consent layer opens, closes, is not opened, fails or has
 * a button pressed, and when it has checked whether consent is needed.
 */
fun interface OnOpenCallback {
    fun onConsentLayerOpened()
}

fun interface OnCloseCallback {
    fun onConsentLayerClosed()
}

fun interface OnNotOpenedCallback {
    fun onConsentLayerNotOpened()
}

fun interface OnErrorCallback {
    fun onErrorOccurred(type: CmpError, message: String)
}

fun interface OnButtonClickedCallback {
    fun onButtonClicked(event: CmpButtonEvent)
}

fun interface OnCheckIsConsentRequired {
    fun isConsentRequired(response: Boolean)
}
