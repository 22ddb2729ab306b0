package inappmessage

/**
 * Close events take CloseData, errors take ErrorData, impressions and clicks take base data.
 */
interface InAppListener {
    fun onImpression(inAppData: InAppData)

    fun onClick(inAppData: InAppData)

    fun onDismissed(closeData: CloseData)

    fun onError(errorData: ErrorData)

    fun onCloseClicked(closeData: CloseData)
}
