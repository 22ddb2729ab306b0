/*
 * Represents snackbar text as a literal string, a string resource id or a throwable, and each
 * becomes display text only when getMessage receives a Context. The companion's overloaded from
 * functions pick the subtype by argument type.
 */
package app.dogo.com.dogo_android.model

import a6.ViewExtensions
import android.content.Context

sealed class SnackBarTextModel {
    abstract fun getMessage(context: Context): String

    data class Static(val text: String) : SnackBarTextModel() {
        override fun getMessage(context: Context) = text
    }
    data class Resource(val resourceId: Int) : SnackBarTextModel() {
        /**
         * Lookup waits until display, so the current Context's resources decide the text; an
         * unknown id makes getString throw.
         */
        override fun getMessage(context: Context) = context.resources.getString(resourceId)
    }
    data class Error(val exception: Throwable) : SnackBarTextModel() {
        override fun getMessage(context: Context): String {
            return ViewExtensions.getErrorMessage(exception, context)
        }
    }
    
    companion object {
        fun from(text: String): SnackBarTextModel = Static(text)
        /**
         * An Int argument always counts as a resource id, so a number meant to be shown must be
         * passed as a String.
         */
        fun from(resourceId: Int): SnackBarTextModel = Resource(resourceId)
        fun from(exception: Throwable): SnackBarTextModel = Error(exception)
    }
}
