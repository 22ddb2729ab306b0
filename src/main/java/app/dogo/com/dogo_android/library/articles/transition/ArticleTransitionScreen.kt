/*
 * Parcelable navigation descriptor that carries an article id, a source and a return tag, and
 * creates the transition fragment together with its tracking parameters. writeToParcel and CREATOR
 * must handle the three strings in the same order, or the fields come back swapped.
 */
package app.dogo.com.dogo_android.library.articles.transition

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class ArticleTransitionScreen(
    val articleId: String,
    val source: String,
    override val fragmentReturnTag: String,
) : AppScreen() {
    override fun createFragment(): Fragment = ArticleTransitionFragment()

    override fun createTrackingParameters(): TrackingParameters = Analytics.articleTransitionScreen().toTrackingParameters()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Write order is articleId, source, fragmentReturnTag, which createFromParcel reads back
        // positionally.
        dest.writeString(articleId)
        dest.writeString(source)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleTransitionScreen> =
            object : Parcelable.Creator<ArticleTransitionScreen> {
                // All three fields are non-null Strings, so each read is expected to be present;
                // !! throws if the parcel is shorter.
                override fun createFromParcel(parcel: Parcel) =
                    ArticleTransitionScreen(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<ArticleTransitionScreen?> = arrayOfNulls(size)
            }
    }
}
