/*
 * Collects the parts of an alert dialog through chained setters, each of which returns the
 * builder, and keeps the click handlers apart from the displayable properties. build() packs the
 * fields set so far into a DogoAlertDialogPropertyBundle. show() wraps that bundle in a
 * DogoAlertDialogScreen and maps each returned action to a handler in the callbacks map, looking
 * it up by id. Handlers must therefore be registered before show() is called.
 */
package app.dogo.com.dogo_android.util.customview.dialog.generic

import androidx.fragment.app.FragmentActivity
import c6.DogoAlertDialogPropertyBundle
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.extensionfunction.showScreenWithCallback

class DogoAlertDialogBuilder {

    private var titleField: DogoAlertDialogPropertyBundle.Text? = null
    private var bodyField: DogoAlertDialogPropertyBundle.Text? = null
    private var imageField: DogoAlertDialogPropertyBundle.Image? = null
    private var iconField: DogoAlertDialogPropertyBundle.IconField? = null
    private var badgeField: DogoAlertDialogPropertyBundle.Badge? = null
    private var iconResId: Int? = null
    /**
     * Buttons keep the order in which they were added. Adding the same button type twice adds two
     * entries with one id, and the callbacks map then keeps only the later handler.
     */
    private var buttons = mutableListOf<DogoAlertDialogPropertyBundle.ButtonField>()
    // Callbacks keyed by button id, plus the close icon and cancel listener ids
    private val callbacks = mutableMapOf<String, () -> Unit>()
    private var cancelable: Boolean = true

    companion object



    fun withTitle(title: Int) = apply { titleField = DogoAlertDialogPropertyBundle.Text.Resource(title) }
    fun withBodyText(body: String) = apply { bodyField = DogoAlertDialogPropertyBundle.Text.Predefined(body) }
    fun withBodyRes(body: Int) = apply { bodyField = DogoAlertDialogPropertyBundle.Text.Resource(body) }
    fun withImage(image: Int) = apply { imageField = DogoAlertDialogPropertyBundle.Image.ResourceInsideCircle(image) }
    fun withImageSize(image: Int,sizeInt: Int) = apply { imageField = DogoAlertDialogPropertyBundle.Image.ResourceInsideCircle(image,sizeInt) }
    fun withIcon(drawableRes: Int) = apply { iconResId = drawableRes }
    /**
     * The close handler is stored under a fixed key that show() reads back on CloseIconAction.
     */
    fun withCloseIcon(iconRes: Int,onCloseCLick: () -> Unit) = apply { iconField = DogoAlertDialogPropertyBundle.IconField(iconRes); callbacks["CLOSE_ICON_ID"] = onCloseCLick }
    fun withCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    /**
     * Each button type has one fixed id, and the dialog reports that id back when the button is
     * clicked.
     */
    fun withNeutralButton(label: Int,callback: () -> Unit) = apply { addButton("NEUTRAL_BUTTON", DogoAlertDialogPropertyBundle.Text.Resource(label), DogoAlertDialogPropertyBundle.ButtonType.NEUTRAL, callback) }
    fun withPositiveButton(label: Int,callback: () -> Unit) = apply { addButton("POSITIVE_BUTTON", DogoAlertDialogPropertyBundle.Text.Resource(label), DogoAlertDialogPropertyBundle.ButtonType.POSITIVE, callback) }
    fun withBadge(textRes: Int,iconRes: Int) = apply { badgeField = DogoAlertDialogPropertyBundle.Badge.TextAndIcon(textRes, iconRes) }
    fun withCancelListener(callback: () -> Unit) = apply { callbacks["CANCEL_LISTENER_ID"] = callback}

    /**
     * The button and its handler share one id, so the id in DialogAction.Button finds the handler
     * again.
     */
    private fun addButton(id: String, label: DogoAlertDialogPropertyBundle.Text, type: DogoAlertDialogPropertyBundle.ButtonType, callback: () -> Unit) {
        buttons.add(DogoAlertDialogPropertyBundle.ButtonField(id, label, type))
        callbacks[id] = callback
    }

    /**
     * Fields that were never set stay null, and cancelable stays true unless it was changed.
     */
    fun build(): DogoAlertDialogPropertyBundle {
        return DogoAlertDialogPropertyBundle(
            titleField,
            bodyField,
            imageField,
            iconField,
            buttons,
            cancelable,
            badgeField,
            iconResId
        )
    }


    /**
     * Only the bundle goes into the screen, and the handlers stay in this builder, where the
     * lambda reaches them.
     */
    fun show(launcher: FragmentActivity) {
        launcher.showScreenWithCallback(DogoAlertDialogScreen(build())) { action ->
            when (action) {
                is DogoAlertDialogScreen.DialogAction.Button -> {
                    // A Button action only finds a handler if its id matches a key written by
                    // addButton.
                    val callback = callbacks[action.id]
                    if (callback != null) {
                        callback.invoke()
                    } else {
                        // An unknown id is logged and shown to the user rather than thrown.
                        AnalyticsTracker.logException(Exception("Callback not found for ID: ${action.id}"))
                        launcher.showMessage("Error: Callback not found.")
                    }
                }
                DogoAlertDialogScreen.DialogAction.CancelAction -> {
                    // Cancelling without a registered listener does nothing.
                    callbacks["CANCEL_LISTENER_ID"]?.invoke()
                }
                DogoAlertDialogScreen.DialogAction.CloseIconAction -> {
                    callbacks["CLOSE_ICON_ID"]?.invoke()
                }
            }
        }
    }
}
