package c6

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogScreen.Result
import app.dogo.com.dogo_android.util.extensionfunction.showScreenForResult
import app.dogo.com.dogo_android.util.extensionfunction.showToast

/**
 * Builder to construct and display a {@link DogoAlertDialog}.
 */
class DogoAlertDialogBuilder() {

    /**
     * These IDs are the keys of the callbacks map. Button IDs travel back to the builder inside
     * Result.ButtonClicked.
     */
    companion object {
        private const val CANCEL_LISTENER_ID = "CANCEL_LISTENER_ID"
        private const val POSITIVE_BUTTON_ID = "POSITIVE_BUTTON"
        private const val NEUTRAL_BUTTON_ID = "NEUTRAL_BUTTON"
        private const val CLOSE_ICON_ID = "CLOSE_ICON_ID"
    }

    private var title: DialogProperties.Text? = null
    private var body: DialogProperties.Text? = null
    private var image: DialogProperties.Image? = null
    private var closeIcon: DialogProperties.CloseIcon? = null
    private var badge: DialogProperties.Badge? = null
    private var drawableRes: Int? = null
    /**
     * Display order follows call order, so buttons appear in the order they were added.
     */
    private var buttons: MutableList<DialogProperties.Button> = mutableListOf()
    /**
     * One callback per ID. Registering the same ID again replaces the earlier callback.
     */
    private val callbacks: MutableMap<String, () -> Unit> = mutableMapOf()
    /**
     * Cancelable unless setCancelable(false) is called.
     */
    private var cancelable: Boolean = true

    /**
     * Only the dialog's content goes into DialogProperties. Callbacks stay in this builder and are
     * resolved in handleResult.
     */
    fun build(): DialogProperties {
        return DialogProperties(
            title = title,
            body = body,
            image = image,
            closeIcon = closeIcon,
            buttons = buttons,
            badge = badge,
            drawableRes = drawableRes,
            cancelable = cancelable,
        )
    }

    /**
     * Sets the badge with a text resource and an icon resource.
     *
     * @param textRes text resource for the badge.
     * @param iconRes icon resource displayed alongside the text.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setBadge(@StringRes textRes: Int, @DrawableRes iconRes: Int): DogoAlertDialogBuilder {
        this.badge = DialogProperties.Badge.IconAndTextBadge(textRes, iconRes)
        return this
    }

    /**
     * Sets the body of the dialog.
     *
     * @param body string resource used as the body text.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setBody(@StringRes body: Int): DogoAlertDialogBuilder {
        this.body = DialogProperties.Text.ResourceText(body)
        return this
    }

    fun setBody(body: String): DogoAlertDialogBuilder {
        this.body = DialogProperties.Text.PlainText(body)
        return this
    }

    /**
     * Sets whether this dialog is cancelable.
     *
     * @param cancelable whether this dialog is cancelable.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setCancelable(cancelable: Boolean): DogoAlertDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Shows a close icon and adds a callback for when it is clicked.
     *
     * @param iconRes the close icon resource.
     * @param onCloseCLick callback for when the close icon is clicked.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setCloseIcon(@DrawableRes iconRes: Int, onCloseCLick: () -> Unit): DogoAlertDialogBuilder {
        this.closeIcon = DialogProperties.CloseIcon(iconRes)
        // Stored under CLOSE_ICON_ID, so the callback runs for a Close result and also for a
        // ButtonClicked result carrying that ID.
        this.callbacks[CLOSE_ICON_ID] = onCloseCLick
        return this
    }


    /**
     * Sets the drawable resource of the dialog.
     *
     * @param drawableRes The drawable resource.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setDrawableRes(@DrawableRes drawableRes: Int): DogoAlertDialogBuilder {
        this.drawableRes = drawableRes
        return this
    }

    /**
     * Sets the image resource of the dialog.
     *
     * @param image The image to show.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setImage(@DrawableRes image: Int): DogoAlertDialogBuilder {
        // Replaces any image set earlier, including one set with a size.
        this.image = DialogProperties.Image.PainterImage(image)
        return this
    }

    /**
     * Sets the image and also its size.
     *
     * @param image The image to show.
     * @param sizeInt The size of the image expressed in {@link Int}.
     */
    fun setImageWithSize(@DrawableRes image: Int, sizeInt: Int): DogoAlertDialogBuilder {
        this.image = DialogProperties.Image.PainterImage(image = image, sizeInt = sizeInt)
        return this
    }

    /**
     * Adds a neutral button and a listener to be called when it is clicked.
     *
     * @param label the text resource used as the neutral button label.
     * @param callback the listener to be called when the neutral button is clicked.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun addNeutralButton(
        @StringRes label: Int,
        callback: () -> Unit,
    ): DogoAlertDialogBuilder = addButton(
        id = NEUTRAL_BUTTON_ID,
        label = DialogProperties.Text.ResourceText(label),
        type = DialogProperties.ButtonType.NEUTRAL,
        callback = callback
    )

    /**
     * Set an on cancel listener to be called when the dialog is cancelled.
     *
     * @param callback the listener to be called when the dialog is cancelled.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setOnCancelListener(callback: () -> Unit): DogoAlertDialogBuilder {
        // Runs only if the dialog was left cancelable, because a non-cancelable dialog never
        // reports Cancel.
        this.callbacks[CANCEL_LISTENER_ID] = callback
        return this
    }

    /**
     * Adds a positive button and a listener to be called when it is clicked.
     *
     * @param label the text resource used as the positive button label.
     * @param callback the listener to be called when the positive button is clicked.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun addPositiveButton(
        @StringRes label: Int,
        callback: () -> Unit,
    ): DogoAlertDialogBuilder = addButton(
        id = POSITIVE_BUTTON_ID,
        label = DialogProperties.Text.ResourceText(label),
        type = DialogProperties.ButtonType.POSITIVE,
        callback = callback
    )

    /**
     * Sets the title of the dialog.
     *
     * @param title String resource used as the title at the top.
     *
     * @return [DogoAlertDialogBuilder] for chaining calls.
     */
    fun setTitle(@StringRes title: Int): DogoAlertDialogBuilder {
        this.title = DialogProperties.Text.ResourceText(title)
        return this
    }

    /**
     * Shows this dialog.
     */
    fun show(launcher: FragmentActivity) {
        // The result lambda captures this builder, so the callbacks registered before show() are
        // the ones invoked.
        launcher.showScreenForResult(DogoAlertDialogScreen(build())) { result ->
            handleResult(launcher, result)
        }
    }

    private fun handleResult(launcher: FragmentActivity, result: Result) {
        when (result) {
            is Result.ButtonClicked -> {
                // Adding two positive buttons gives both the same ID. Both then run whichever
                // callback was added last.
                val callback = callbacks[result.id]
                // If no callback matches the ID, the error is tracked and a toast is shown instead
                // of failing silently.
                callback?.invoke() ?: run {
                    AnalyticsTracker.trackError(Exception("Callback not found for ID: ${result.id}"))
                    launcher.showToast("Error: Callback not found.")
                }
            }

            // Cancel and Close without a registered listener are ignored.
            Result.Cancel -> {
                val callback = callbacks[CANCEL_LISTENER_ID]
                callback?.invoke()
            }

            Result.Close -> {
                val callback = callbacks[CLOSE_ICON_ID]
                callback?.invoke()
            }
        }
    }

    private fun addButton(
        id: String,
        label: DialogProperties.Text,
        type: DialogProperties.ButtonType,
        callback: () -> Unit,
    ): DogoAlertDialogBuilder {
        this.buttons.add(DialogProperties.Button(id, label, type))
        // Uses the same map as the cancel and close callbacks, so an ID clash would override one
        // of them.
        this.callbacks[id] = callback
        return this
    }
}
