/*
 * Bundles snackbar visibility and animation with a message that becomes text only once a Context
 * is supplied.
 */
package app.dogo.com.dogo_android.model

import android.content.Context

data class SnackBarModel(
    val isVisible: Boolean,
    val messageData: SnackBarTextModel,
    val isAnimated: Boolean = true
) {
    fun getMessage(context: Context): String {
        return messageData.getMessage(context)
    }
}
