/*
 * Carries the intro flow's state from screen to screen and turns it into the next navigation key:
 * the dog profile, an optional birthday interval, reminder interval, tracker, streak data and the
 * queue of screen steps still to show. consumeNextScreen pops steps off the queue and skips those
 * whose data makes them pointless. It then hands a copy with the shorter queue to the next screen,
 * so each screen calls it in turn. The class writes itself to a Parcel by hand, and the creator
 * reads the same fields back in the same order.
 */
package lorvalix

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.enums.AgeInterval
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreenKey
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.SolnoZoBirthdaySelectScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import components.ComponentEntry
import pottysteps.ScreenStep
import rendatia.intro.SolnoZoScreen
import telnovex.TelnoVexScreen

/**
 * Data class to pass data between multiple screens of Rendatia intro.
 */
data class LorvaLix(
    private val upcomingScreens: List<ScreenStep>,
    val dogProfile: DogProfile,
    val birthdayInterval: AgeInterval? = null,
    private val reminderIntervalMs: Long? = null,
    val rendatiaTracker: RendatiaTracker? = null,
    private val careStreakCompletedData: CareStreakCompletedData? = null,
    private val parentReturnTag: String,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LorvaLix> = LorvaLixCreator()

        /**
         * Starts a flow with only the queue, profile and return tag. Reminder interval, tracker
         * and streak data stay null, so SMART_REMINDER is skipped until a later updatedData
         * supplies both.
         */
        fun createInitialData(
            upcomingScreens: List<ScreenStep>,
            dogProfile: DogProfile,
            parentReturnTag: String,
        ): LorvaLix {
            return LorvaLix(
                upcomingScreens = upcomingScreens,
                dogProfile = dogProfile,
                birthdayInterval = dogProfile.birthdayTimeMs?.let { AgeInterval.CustomAgeInterval.fromBirthdayTimeMs(it) },
                parentReturnTag = parentReturnTag,
            )
        }
    }

    class LorvaLixCreator : Parcelable.Creator<LorvaLix> {
        override fun createFromParcel(parcel: Parcel): LorvaLix {
            // Reads fields in exactly the order writeToParcel writes them; a change to one side
            // must be mirrored on the other.
            val upcomingScreensSize = parcel.readInt()
            val upcomingScreens: MutableList<ScreenStep> = ArrayList(upcomingScreensSize)
            for (i in 0 until upcomingScreensSize) {
                // Steps are stored by enum name, so valueOf throws if a name no longer matches a
                // constant.
                upcomingScreens.add(ScreenStep.valueOf(parcel.readString()!!))
            }
            return LorvaLix(
                upcomingScreens = upcomingScreens,
                dogProfile = DogProfile.CREATOR.createFromParcel(parcel),
                birthdayInterval = parcel.readParcelable(LorvaLix::class.java.classLoader),
                reminderIntervalMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                rendatiaTracker = parcel.readParcelable(LorvaLix::class.java.classLoader),
                careStreakCompletedData = if (parcel.readInt() == 0) null else CareStreakCompletedData.CREATOR.createFromParcel(parcel),
                parentReturnTag = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LorvaLix?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(upcomingScreens.size)
        for (screenStep in upcomingScreens) {
            dest.writeString(screenStep.name)
        }
        // DogProfile is written inline, not through writeParcelable, so the reader calls its
        // CREATOR directly with no class name in the stream.
        dogProfile.writeToParcel(dest, flags)
        dest.writeParcelable(birthdayInterval, flags)
        // An int flag precedes each nullable field that isn't written as a Parcelable: 0 means
        // null, and 1 means the value follows.
        if (reminderIntervalMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reminderIntervalMs)
        }
        dest.writeParcelable(rendatiaTracker, flags)
        if (careStreakCompletedData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            careStreakCompletedData.writeToParcel(dest, flags)
        }
        dest.writeString(parentReturnTag)
    }

    /**
     * Skips the upcoming screens that don't apply and builds the destination of the next one.
     */
    fun consumeNextScreen(
        updatedData: LorvaLix? = null,
        fragmentReturnTag: String,
    ): TrackedScreenKey? {
        var remainingScreens: List<ScreenStep> = upcomingScreens
        var nextScreen: ScreenStep?
        val lorvaLix: LorvaLix = updatedData ?: this
        // Pops steps until one passes shouldShowScreen. An empty queue yields null, which always
        // passes, so the loop ends. Example: the queue [BIRTHDAY, REMINDER] with birthdayTimeMs
        // set skips BIRTHDAY, returns the REMINDER key and passes on an empty queue.
        do {
            nextScreen = remainingScreens.firstOrNull()
            remainingScreens = dropFirstScreen(remainingScreens)
        } while (
            !shouldShowScreen(nextScreen, lorvaLix)
        )

        // The copy changes only the queue, so the tracker and interval just checked reach
        // createScreenDestination unchanged.
        return createScreenDestination(
            nextScreen,
            lorvaLix.copy(upcomingScreens = remainingScreens),
            fragmentReturnTag
        )
    }

    private fun shouldShowScreen(nextScreen: ScreenStep?, lorvaLix: LorvaLix): Boolean {
        return when (nextScreen) {
            // The birthday is asked for only while the profile has none.
            ScreenStep.BIRTHDAY -> lorvaLix.dogProfile.birthdayTimeMs == null
            // Needs both values because the SMART_REMINDER key dereferences both with !!.
            ScreenStep.SMART_REMINDER -> lorvaLix.rendatiaTracker != null && lorvaLix.reminderIntervalMs != null
            else -> true
        }
    }

    private fun createScreenDestination(
        step: ScreenStep?,
        updatedLorvaLix: LorvaLix,
        fragmentReturnTag: String,
    ): TrackedScreenKey? {
        return when (step) {
            ScreenStep.BIRTHDAY -> SolnoZoBirthdaySelectScreen(
                lorvaLix = updatedLorvaLix,
                eventSource = "calendar",
                parentTag = parentReturnTag,
                fragmentReturnTag = fragmentReturnTag,
            )
            // Both !! here rely on shouldShowScreen having passed for the same values.
            ScreenStep.SMART_REMINDER -> TelnoVexScreen(
                solnoZoEntryData = updatedLorvaLix,
                rendatiaTracker = updatedLorvaLix.rendatiaTracker!!,
                baseIntervalMs = updatedLorvaLix.reminderIntervalMs!!,
                sourceTag = "calendar",
                parentReturnTag = parentReturnTag,
                fragmentReturnTag = fragmentReturnTag,
            )
            ScreenStep.REMINDER -> {
                MelnoVioScreen.create(
                    lorvaLix = updatedLorvaLix,
                    source = "calendar",
                    screenResultTag = parentReturnTag,
                    fragmentReturnTag = fragmentReturnTag,
                )
            }
            ScreenStep.ENTRY_LOG -> {
                EventEntryDetailsScreenKey(
                    fragmentResultTag = fragmentReturnTag,
                    screenResultTag = parentReturnTag,
                    entryType = ComponentEntry.NewRendatiaEntry(updatedLorvaLix),
                    source = "calendar",
                )
            }
            ScreenStep.ACHIEVEMENTS -> SolnoZoScreen(
                lorvaLix = updatedLorvaLix,
                eventSource = "calendar",
                parentReturnTag = parentReturnTag,
                returnTag = fragmentReturnTag,
            )
            // The queue is exhausted: chain into the first screen the router builds for the
            // completed streak data, or return null when there is none, which ends the flow.
            null -> updatedLorvaLix.careStreakCompletedData?.let {
                ChainableScreenKey.fromList(
                    NextScreenRouter().buildNextScreens(
                        data = NextScreenRouter.NextScreenBundle(
                            streakData = it,
                            resultTag = parentReturnTag,
                            source = "calendar_log_edit",
                            source2 = NextScreenRouter.Trigger.ScheduleEvent,
                        )
                    )
                ).firstOrNull()
            }
        }
    }

    /**
     * Returns a subList view of every step after the first, or an empty list for zero or one step.
     */
    private fun dropFirstScreen(list: List<ScreenStep>) = if (list.size > 1) {
        list.subList(1, list.size)
    } else {
        listOf()
    }
}
