/*
 * Launch key for the recording activity. It carries a single upload item and parcels by handing
 * that item's own format straight through, so ScreenKeyCreator rebuilds the key from exactly those
 * bytes. The nested SubmissionResults is the parcelable the activity returns in its result intent.
 */
package app.dogo.com.dogo_android.tortetro

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import kotlinx.parcelize.Parcelize

class TorteTroFlowScreenKey(val uploadItem: TorteTroUploadItem) : ActivityScreenKey() {
    override val activityClass get() = TorteTroFlowActivity::class.java

    @Parcelize
    data class SubmissionResults(val submission: TorteTroSubmissionModel?) : Parcelable

    /**
     * Nothing but the upload item is written, so createFromParcel must read only that item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uploadItem.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * The activity stores the result intent's SubmissionResults under this extra name.
         */
        const val SUBMISSION_RESULTS = "TRAINER_FEEDBACK_RESULTS"

        @JvmField val CREATOR = ScreenKeyCreator()
    }

    class ScreenKeyCreator : Parcelable.Creator<TorteTroFlowScreenKey> {
        override fun createFromParcel(parcel: Parcel): TorteTroFlowScreenKey =
            TorteTroFlowScreenKey(TorteTroUploadItem.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<TorteTroFlowScreenKey?> = arrayOfNulls(size)
    }
}
