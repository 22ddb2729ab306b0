/*
 * Holds the resource ids and the favorites flag that style the top bar, navigation icon and
 * call-to-action of article details. There are two presets: the default look, and an edit-age look
 * that hides favorites. The class is parcelled by hand as six ints in the order the fields are
 * declared, with the flag stored as 1 or 0.
 */
package app.dogo.com.dogo_android.library.articles.details

import android.os.Parcel
import android.os.Parcelable
import app.resources.AppColors
import resources.AppStrings
import app.resources.ColorDrawableRes

data class StyleConfig(
    val ctaTextRes: Int,
    val isFavoritesVisible: Boolean,
    val navigationIconTint: Int,
    val topBarBackground: Int,
    val topBarSpacerBackground: Int,
    val navigationIcon: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleConfig> = Creator()

        fun createDefault(): StyleConfig {
            return StyleConfig(
                ctaTextRes = AppStrings.ctaDefault,
                isFavoritesVisible = true,
                navigationIconTint = AppColors.accent,
                topBarBackground = ColorDrawableRes.topBarBackground,
                topBarSpacerBackground = AppColors.spacerBackground,
                navigationIcon = ColorDrawableRes.navigationIcon
            )
        }

        /**
         * showEditAge only chooses the CTA text. createEditAge(false) still hides favorites and
         * keeps the edit icon and accent backgrounds, and only its text goes back to the default.
         */
        fun createEditAge(showEditAge: Boolean): StyleConfig {
            return StyleConfig(
                ctaTextRes = if (showEditAge) AppStrings.ctaEditAge else AppStrings.ctaDefault,
                isFavoritesVisible = false,
                navigationIconTint = AppColors.editIconTint,
                topBarBackground = AppColors.accent,
                topBarSpacerBackground = AppColors.accent,
                navigationIcon = ColorDrawableRes.navigationIconEdit
            )
        }
    }

    class Creator : Parcelable.Creator<StyleConfig> {
        override fun createFromParcel(parcel: Parcel): StyleConfig {
            // Reads must follow the order of writeToParcel exactly; any nonzero flag is read as
            // true.
            return StyleConfig(
                ctaTextRes = parcel.readInt(),
                isFavoritesVisible = parcel.readInt() != 0,
                navigationIconTint = parcel.readInt(),
                topBarBackground = parcel.readInt(),
                topBarSpacerBackground = parcel.readInt(),
                navigationIcon = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<StyleConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ctaTextRes)
        // The flag is stored as 1 or 0 because the fields are written as plain ints.
        dest.writeInt(if (isFavoritesVisible) 1 else 0)
        dest.writeInt(navigationIconTint)
        dest.writeInt(topBarBackground)
        dest.writeInt(topBarSpacerBackground)
        dest.writeInt(navigationIcon)
    }
}
