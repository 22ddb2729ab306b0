/*
 * Describes a navigation screen that opens the course preparation dialog for one trick item and
 * can be rebuilt from an Android parcel. The parcel holds only the item: writing hands it to the
 * item itself, and CREATOR reads it back with the item's own creator, so the two must stay in
 * step.
 */
package app.dogo.com.dogo_android.courses.overview.popup

import app.course.prepare.CoursePrepareDialog
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.TrackingParameters
import app.resources.AppColors
import android.os.Parcel
import android.os.Parcelable
import tracking.Analytics

class CoursePrepareForRecordingScreen(val item: TorteTroItem) : AppDialogWithCallbackScreen<TorteTroItem>() {
    companion object CREATOR : Parcelable.Creator<CoursePrepareForRecordingScreen> {
        override fun createFromParcel(parcel: Parcel): CoursePrepareForRecordingScreen {
            // Nothing else is written before the item, so its creator reads from where this
            // screen's data begins.
            return CoursePrepareForRecordingScreen(TorteTroItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CoursePrepareForRecordingScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun createTrackingParameters(): TrackingParameters {
        // Sends the item's trick description, paired with a fresh analytics event key, as the
        // tracking parameters.
        return Analytics.appCourseView().getParameters(AnalyticsEvent() to item.trickDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val statusBarColor: Int? get() {
        return AppColors.statusBar
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, flags)
    }

    override fun createFragment(): CoursePrepareDialog {
        return CoursePrepareDialog()
    }
}
