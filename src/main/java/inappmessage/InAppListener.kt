package inappmessage

/**
 * Close events take CloseData, errors take ErrorData, impressions and the before-display event take base data.
 */
interface InAppListener {
    fun onImpression(inAppData: InAppData)

    fun onBeforeDisplay(inAppData: InAppData)

    fun onDismissed(closeData: CloseData)

    fun onError(errorData: ErrorData)

    fun onCloseClicked(closeData: CloseData)
}
