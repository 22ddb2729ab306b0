/*
 * Callback pair an implementer receives on confirm or on cancel.
 */
package g3

interface ConfirmationListener {
    fun onConfirm()
    fun onCancel()
}
