/*
 * Two parcelable singleton modes; being sealed, a `when` over DetailsMode is exhaustive with just
 * these two cases.
 */
package app.dogo.com.dogo_android.library.articles.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DetailsMode : Parcelable {

    @Parcelize
    object OpenMode : DetailsMode()

    @Parcelize
    object ClosedMode : DetailsMode()
}
