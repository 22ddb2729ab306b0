/*
 * Declares a parcelable sealed deeplink source type with an empty companion object.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable

/**
 * Deeplink source
 */
sealed class DeeplinkSource : Parcelable {
    companion object
}
