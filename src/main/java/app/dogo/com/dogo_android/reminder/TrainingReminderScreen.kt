/*
 * Defines a navigation screen key for the training reminder flow. It builds a
 * TrainingReminderFragment, reports an analytics event tagged with the calling screen, and picks
 * the status bar color from its style. The key is Parcelable: writeToParcel and ScreenCreator must
 * write and read the same four fields in the same order, which is source, style name, next screen,
 * then return tag. equals and hashCode compare those same four fields.
 */
package app.dogo.com.dogo_android.reminder

import app.dogo.shared.models.event.ViewSourceParam
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.reminder.DogCreationReminderScreen
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import app.dogo.com.dogo_android.util.navigation.ChainableAppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import app.resources.AppColors
import app.dogo.analytics.AnalyticsEvents

class TrainingReminderScreen(
    val screenSource: String,
    val style: Style,
    override var nextScreen: BaseScreenKey?,
    override val fragmentReturnTag: String
) : ChainableAppScreen(fragmentReturnTag)
{

    /**
     * The style only changes the status bar color here: ONBOARDING and DOG_CREATION use the
     * onboarding color, and DEFAULT and WITHOUT_TIME use the default one.
     */
    enum class Style
    {
        DEFAULT, WITHOUT_TIME, ONBOARDING, DOG_CREATION
    }

    override fun createFragment(): Fragment = TrainingReminderFragment()

    override fun createTrackingParameters(): TrackingParameters
    {
        // The source string is attached as the view-source parameter, so the event records which
        // screen opened the reminder.
        return AnalyticsEvents.enableTrainingReminders.withParams(ViewSourceParam() to screenSource)
    }

    override val statusBarColor: Int?
    get() {
        return when(style) {
            Style.DEFAULT -> AppColors.statusBarDefault
            Style.ONBOARDING -> AppColors.statusBarOnboarding
            Style.WITHOUT_TIME ->  AppColors.statusBarDefault
            Style.DOG_CREATION ->  AppColors.statusBarOnboarding
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(screenSource)
        // The style is stored by its constant name and restored with Style.valueOf, so renaming a
        // constant makes any parcel holding the old name throw when it is read.
        dest.writeString(style.name)
        // nextScreen may be null, and then the matching readParcelable returns null.
        dest.writeParcelable(nextScreen, flags)
        dest.writeString(fragmentReturnTag)
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is TrainingReminderScreen) return false

        if (screenSource != other.screenSource) return false
        if (style != other.style) return false
        if (nextScreen != other.nextScreen) return false
        if (fragmentReturnTag != other.fragmentReturnTag) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = screenSource.hashCode()
        result = 31 * result + style.hashCode()
        // A null nextScreen hashes as 0, so two keys without a next screen stay equal and hash
        // alike.
        result = 31 * result + (nextScreen?.hashCode() ?: 0)
        result = 31 * result + fragmentReturnTag.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "TrainingReminderScreen(" +
            "screenSource=$screenSource, " +
            "style=$style, " +
            "nextScreen=$nextScreen, " +
            "fragmentReturnTag=$fragmentReturnTag)"
    }

    companion object
    {

        const val VERSION = 8

        @JvmField
        val CREATOR: Parcelable.Creator<TrainingReminderScreen> = ScreenCreator()

        // This returns a DogCreationReminderScreen with ONBOARDING style, not an instance of this
        // class.
        fun forOnboarding(screenSource: String) : DogCreationReminderScreen
        {
            return DogCreationReminderScreen(screenSource, Style.ONBOARDING)
        }

        // The factories below always set nextScreen to null. Here the return tag defaults to an
        // empty string.
        fun forDefault(screenSource: String, fragmentReturnTag: String = "") : TrainingReminderScreen
        {
            return TrainingReminderScreen(screenSource, Style.DEFAULT, null, fragmentReturnTag = fragmentReturnTag)
        }

        fun forWithoutTime(screenSource: String, fragmentReturnTag: String) : TrainingReminderScreen
        {
            return TrainingReminderScreen(screenSource, Style.WITHOUT_TIME, null, fragmentReturnTag = fragmentReturnTag)
        }
    }
    class ScreenCreator : Parcelable.Creator<TrainingReminderScreen>
    {
        override fun createFromParcel(source: Parcel): TrainingReminderScreen
        {
            return TrainingReminderScreen(
                source.readString()!!,
                Style.valueOf(source.readString()!!),
                source.readParcelable<BaseScreenKey>(TrainingReminderScreen::class.java.classLoader),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrainingReminderScreen?> = arrayOfNulls(size)
    }

}
