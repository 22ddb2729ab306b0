package net.norrorel.sdk.consentlayer.model.valueObjects

/**
 * The Google consent-mode purposes and their states, as the consent layer reports them.
 */
enum class ConsentType {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}

enum class ConsentStatus {
    GRANTED,
    DENIED,
}

/**
 * The consent layer button the user pressed.
 */
enum class CmpButtonEvent {
    ACCEPT_ALL,
    REJECT_ALL,
    SAVE,
    CLOSE,
}
