/*
 * Base class for the screens that open customer support. Subclasses supply the dispatcher and the
 * open and ticket methods, and failSafeLauncher lets them run suspend work whose exceptions are
 * logged instead of thrown. openWithLogin sends the user through the activity's login launcher
 * first and passes a SupportLoginData, so the requested view source and preset data survive the
 * round trip. It falls back to openDefault when the activity has no launcher. PresetData and
 * SupportLoginData are written to parcels by hand, and each creator reads the fields back in the
 * order they were written.
 */
package app.dogo.com.dogo_android.support

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class DogoSupportUI {

    /**
     * Dispatcher on which [failSafeLauncher] runs its blocks.
     */
    protected abstract val dispatcher: CoroutineDispatcher

    /**
     * Runs [block] and reports any exception it throws instead of letting it crash.
     */
    protected fun failSafeLauncher(block: suspend () -> Unit) {
        // Each call builds a new scope that nothing cancels, so the block keeps running even after
        // the calling screen is gone. Only Exception is caught here; an Error is not.
        CoroutineScope(dispatcher).launch {
            try {
                block()
            } catch (e: Exception) {
                AnalyticsTracker.logError(e)
            }
        }
    }

    abstract fun openChat(
        activity: FragmentActivity,
        viewSource: String,
        presetData: PresetData?,
    )

    abstract fun openInbox(
        activity: FragmentActivity,
        presetData: PresetData?,
    )

    abstract fun openDefault(
        activity: FragmentActivity,
        viewSource: String,
        presetData: PresetData?,
    )

    abstract fun openHome(activity: FragmentActivity)

    abstract fun openArticle(
        activity: FragmentActivity,
        articleId: String,
    )

    abstract fun openTicket(
        activity: FragmentActivity,
        ticketId: String,
        presetData: PresetData?,
    )

    abstract fun createNpsTicket(data: NpsTicketData)

    /**
     * Like [openDefault], but first launches a login request through the activity's
     * login launcher, carrying the support data along. If the activity provides no such
     * launcher, the error is reported and [openDefault] is opened directly.
     */
    protected fun FragmentActivity.openWithLogin(
        viewSource: String,
        presetData: PresetData?,
    ) {
        // The safe cast means an activity that does not implement SupportLauncher takes the
        // fallback branch, and so does one whose launcher is null.
        val launcher = (this as? SupportLauncher)?.requestLoginLauncher
        if (launcher != null) {
            val intent = createIntent("support").apply {
                putExtra("support_info_configuration", SupportLoginData(presetData, viewSource))
            }
            launcher.launch(intent)
        } else {
            AnalyticsTracker.logError(IllegalStateException("Support Login result listener not setup"))
            openDefault(this, viewSource, presetData)
        }
    }

    data class PresetData(
        val tags: List<String> = emptyList(),
        val campaignId: String? = null,
    ) : Parcelable {

        /** The tags and the campaign id, as one analytics parameter value. */
        fun eventParams(): String = (tags + listOfNotNull(campaignId)).joinToString(",")

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PresetData> = PresetDataCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes tags and then campaignId. createFromParcel reads the list with
         * createStringArrayList and asserts it is non-null, which holds because tags is never null
         * when written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(tags)
            dest.writeString(campaignId)
        }

        class PresetDataCreator : Parcelable.Creator<PresetData> {

            override fun createFromParcel(parcel: Parcel): PresetData {
                return PresetData(
                    tags = parcel.createStringArrayList()!!,
                    campaignId = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<PresetData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SupportLoginData(
        val presetData: PresetData?,
        val viewSource: String,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SupportLoginData> = SupportLoginDataCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A 0 or 1 flag comes before the PresetData fields so the reader knows whether they
            // follow. The creator reads the flag first, then either nothing or the PresetData
            // fields, and then viewSource.
            if (presetData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                presetData.writeToParcel(dest, flags)
            }
            dest.writeString(viewSource)
        }

        class SupportLoginDataCreator : Parcelable.Creator<SupportLoginData> {

            override fun createFromParcel(parcel: Parcel): SupportLoginData {
                return SupportLoginData(
                    presetData = if (parcel.readInt() == 0) null else PresetData.CREATOR.createFromParcel(parcel),
                    viewSource = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SupportLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NpsTicketData(
        private val campaignName: String,
        private val userComment: String,
        private val ticketId: String,
    )

    companion object
}
