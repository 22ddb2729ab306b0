/*
 * Holds one listener per consent-layer event (open, close, not opened, error, button click and
 * consent-mode update) and runs each trigger on a coroutine on the Default dispatcher. Every slot
 * starts with a handler that only logs, so triggers work before anything is registered.
 * updateCallbacks and addAnalyticsInterface replace slots with caller listeners and skip nulls, so
 * earlier listeners stay in place. Each coroutine reads its slot when it runs, so a listener
 * swapped in before then is the one called.
 */
package net.norrorel.sdk.common.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.utils.Logger
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentType
import net.norrorel.sdk.consentmode.CmpGoogleAnalyticsInterface

internal object CmpCallbackManager {
    /**
     * Listeners run on Default worker threads, not the caller's thread, so UI work inside a
     * listener must switch threads itself.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * The defaults below only log, which keeps every slot non-null.
     */
    private var openCallback: OnOpenCallback = OnOpenCallback { onOpened() }
    private var closeCallback: OnCloseCallback = OnCloseCallback { onClosed() }
    private var notOpenedCallback: OnNotOpenedCallback =
        OnNotOpenedCallback { onNotOpened() }
    private var errorCallback: OnErrorCallback = OnErrorCallback { errorType, message -> onError(errorType,message) }
    private var buttonClickedCallback: OnButtonClickedCallback =
        OnButtonClickedCallback { cmpButtonEvent -> onButtonClicked(cmpButtonEvent) }
    private var analyticsInterface: CmpGoogleAnalyticsInterface =
        CmpGoogleAnalyticsInterface { consenMap -> onConsentModeUpdated(consenMap) }

    private fun onButtonClicked(event: CmpButtonEvent) {
        Logger.debug("$event")
    }

    private fun onOpened() {
        Logger.debug("opened")
    }

    private fun onClosed() {
        Logger.debug("closed")
    }

    private fun onNotOpened() {
        Logger.debug(("not opened"))
    }

    private fun onConsentModeUpdated(consentMap:  Map<ConsentType, ConsentStatus>) {
       Logger.debug("$consentMap")
    }

    private fun onError(type:CmpError,message:String) {
        Logger.error("$type : $message")
    }

    /**
     * A null argument keeps the current listener; returning this allows chaining, though
     * updateCallbacks ignores it.
     */
    private fun setButtonClickedCallback(callback: OnButtonClickedCallback?): CmpCallbackManager {
        if (callback != null) {
            this.buttonClickedCallback = callback
        }
        return this
    }
    private fun setOpenCallback(callback: OnOpenCallback?): CmpCallbackManager {
        if (callback != null) {
            this.openCallback = callback
        }
        return this
    }
    private fun setCloseCallback(callback: OnCloseCallback?): CmpCallbackManager {
        if (callback != null) {
            this.closeCallback = callback
        }
        return this
    }
    private fun setNotOpenedCallback(callback: OnNotOpenedCallback?): CmpCallbackManager {
        if (callback != null) {
            this.notOpenedCallback = callback
        }
        return this
    }
    private fun setErrorCallback(callback: OnErrorCallback?): CmpCallbackManager {
        if (callback != null) {
            this.errorCallback = callback
        }
        return this
    }

    /**
     * Kept apart from updateCallbacks; a null argument leaves the current analytics handler in
     * place.
     */
    fun addAnalyticsInterface(cmpGoogleAnalyticsInterface: CmpGoogleAnalyticsInterface?){
        if(cmpGoogleAnalyticsInterface != null){
            this.analyticsInterface = cmpGoogleAnalyticsInterface
        }
    }

    /**
     * Returns at once. The Default dispatcher has several threads, so two quick triggers may reach
     * listeners in either order.
     */
    fun triggerButtonClickedCallback(event:CmpButtonEvent){
        scope.launch { buttonClickedCallback.onButtonClicked(event) }
    }

    fun triggerOpenCallback(){
        scope.launch { openCallback.onConsentLayerOpened() }
    }

    fun triggerCloseCallback(){
        scope.launch { closeCallback.onConsentLayerClosed() }
    }

    fun triggerNotOpenActionCallback(){
        scope.launch { notOpenedCallback.onConsentLayerNotOpened() }
    }

    fun triggerConsentModeUpdate(consentMap: Map<ConsentType, ConsentStatus>){
        scope.launch { analyticsInterface.updateGoogleConsent(consentMap) }
    }

    fun triggerErrorCallback(type:CmpError,message:String){

        scope.launch { errorCallback.onErrorOccurred(type,message) }
    }

    /**
     * Each slot is set on its own. For example, passing only closeListener with the rest null
     * changes just the close slot.
     */
    fun updateCallbacks(
        openListener:OnOpenCallback?, closeListener: OnCloseCallback?,
        cmpNotOpenedCallback: OnNotOpenedCallback?, onErrorCallback: OnErrorCallback?, onButtonClickedCallback: OnButtonClickedCallback?) {
        this.setOpenCallback(openListener)
        this.setCloseCallback(closeListener)
        this.setNotOpenedCallback(cmpNotOpenedCallback)
        this.setErrorCallback(onErrorCallback)
        this.setButtonClickedCallback(onButtonClickedCallback)
    }


}
