package app.dogo.com.dogo_android.util.extensionfunction

/**
 * Callbacks invoked from the buttons of the action balloon.
 */
interface BalloonActionCallback {
    /**
     * The action balloon's two buttons invoke every method here.
     */
    fun onDismiss()
    
    fun onConfirm()
    
    fun onSnooze()
    
    fun onReschedule()
    
    fun onCancel()
}
