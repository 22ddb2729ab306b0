/*
 * Carries the state of an intro flow and turns it into the next screen key. That state is the
 * onboarding steps still to come, the dog profile, and optional birthday, reminder, tracker and
 * care-streak data. nextScreen takes steps from the front of the list, skipping ones that don't
 * apply, and builds that step's screen with a copy whose list holds only the later steps, so each
 * screen can pass the state on and ask for the next one. When the list runs out, it falls back to
 * the first care-streak screen, or null. The class is parcelled by hand, so writeToParcel and
 * CREATOR must keep the same field order.
 */
package app.dogo.com.dogo_android.rendatia.intro

import android.os.Parcel
import android.os.Parcelable

import app.dogo.com.dogo_android.enums.BirthdayIntervalWrapper
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.rendatia.intro.achievements.RendatiaAchievementIntroScreen
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.SolnoZoBirthdaySelectScreen
import app.dogo.com.dogo_android.rendatia.intro.smart.SolnoZoSmartRemindersScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey

import onboarding.OnboardingStep

/**
 * parentReturnTag is passed as the parent tag to every screen built here, while the return tag is
 * given anew on each nextScreen call.
 */
data class LorvaLix(
    val upcomingScreens: List<OnboardingStep>,
    val dogProfile: DogProfile,
    val birthdayInterval: BirthdayIntervalWrapper? = null,
    val reminderIntervalMs: Long? = null,
    val rendatiaTracker: RendatiaTracker? = null,
    val careStreakCompletedData: CareStreakCompletedData? = null,
    val parentReturnTag: String,
) : Parcelable {
    /**
     * updatedData lets a screen pass in state it changed; its fields feed the skip checks and the
     * new screen, but the step list is always taken from this instance's upcomingScreens, not from
     * updatedData.
     */
    fun nextScreen(
        updatedData: LorvaLix? = null,
        fragmentReturnTag: String,
    ): BaseScreenKey? {
        val lorvaLix = updatedData ?: this

        var currentUpcomingScreens = upcomingScreens

        var nextScreen: OnboardingStep?

        // Pass over steps that don't apply until a step to show, or the end of the list, is reached.
        do {
            nextScreen = currentUpcomingScreens.firstOrNull()
            currentUpcomingScreens = currentUpcomingScreens.dropFirstStep()
        } while (shouldSkipStep(nextScreen, lorvaLix))

        // The copy keeps only the steps after the chosen one; for example, from [BIRTHDAY,
        // REMINDER] with a known birthday, BIRTHDAY is skipped, REMINDER is chosen, and the copy
        // carries an empty list.
        val updatedLorvaLix = lorvaLix.copy(upcomingScreens = currentUpcomingScreens)

        return createScreenForStep(nextScreen, updatedLorvaLix, fragmentReturnTag)
    }

    /**
     * A null step ends the loop. BIRTHDAY is skipped when the profile already has a birthday time,
     * and SMART_REMINDER when the tracker or the interval is missing. Every other step is shown.
     */
    private fun shouldSkipStep(
        nextScreen: OnboardingStep?,
        lorvaLix: LorvaLix,
    ): Boolean {
        return when (nextScreen) {
            null -> false
            OnboardingStep.BIRTHDAY -> {
                lorvaLix.dogProfile.birthdayTimeMs != null
            }

            OnboardingStep.SMART_REMINDER -> {
                lorvaLix.rendatiaTracker == null || lorvaLix.reminderIntervalMs == null
            }

            else -> {
                false
            }
        }
    }

    private fun createScreenForStep(
        nextScreen: OnboardingStep?,
        updatedLorvaLix: LorvaLix,
        fragmentReturnTag: String,
    ): BaseScreenKey? {
        return when (nextScreen) {
            // No steps left: continue with the care streak screens, if there are any.
            null -> {
                val careStreakCompletedData = updatedLorvaLix.careStreakCompletedData
                if (careStreakCompletedData != null) {
                    // The router bundle uses this instance's parentReturnTag; only the first built
                    // screen is returned, and an empty result gives null.
                    val screens =
                        NextScreenRouter().buildNextScreens(
                            NextScreenRouter.NextScreenBundle(
                                data = careStreakCompletedData,
                                fragmentParentReturnTag = parentReturnTag,
                                viewSource = "calendar_log_edit",
                                navigationSource = NextScreenRouter.NavigationSource.ScheduleEvent,
                            ),
                        )
                    screens.firstOrNull()
                } else {
                    null
                }
            }

            OnboardingStep.BIRTHDAY -> {
                SolnoZoBirthdaySelectScreen(
                    lorvaLix = updatedLorvaLix,
                    viewSource = "calendar",
                    fragmentParentReturnTag = parentReturnTag,
                    fragmentReturnTag = fragmentReturnTag,
                )
            }

            OnboardingStep.SMART_REMINDER -> {
                SolnoZoSmartRemindersScreen(
                    data = updatedLorvaLix,
                    rendatiaTracker = updatedLorvaLix.rendatiaTracker!!,
                    reminderIntervalMs = updatedLorvaLix.reminderIntervalMs!!,
                    source = "calendar",
                    fragmentParentReturnTag = parentReturnTag,
                    fragmentReturnTag = fragmentReturnTag,
                )
            }

            OnboardingStep.REMINDER -> {
                MelnoVioScreen.createFromIntro(
                    data = updatedLorvaLix,
                    source = "calendar",
                    fragmentParentReturnTag = parentReturnTag,
                    fragmentReturnTag = fragmentReturnTag,
                )
            }

            OnboardingStep.ENTRY_LOG -> {
                val rendatiaEvent = EntryType.NewRendatiaEntry(updatedLorvaLix)
                EventEntryDetailsScreen(
                    fragmentReturnTag = fragmentReturnTag,
                    fragmentParentReturnTag = parentReturnTag,
                    entryType = rendatiaEvent,
                    source = "calendar",
                )
            }

            OnboardingStep.ACHIEVEMENTS -> {
                RendatiaAchievementIntroScreen(
                    lorvaLix = updatedLorvaLix,
                    source = "calendar",
                    fragmentParentReturnTag = parentReturnTag,
                    fragmentReturnTag = fragmentReturnTag,
                )
            }
        }
    }

    /**
     * Returns a subList view of everything after the first element, or an empty list for zero or
     * one element; for example, [A, B, C] gives [B, C].
     */
    private fun List<OnboardingStep>.dropFirstStep(): List<OnboardingStep> {
        val size = this.size
        return if (size > 1) subList(
            1,
            size,
        ) else emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Steps are written as a count followed by their enum names, and read back with valueOf,
        // which throws on an unknown name.
        dest.writeInt(upcomingScreens.size)

        upcomingScreens.forEach { step ->
            dest.writeString(step.name)
        }

        dogProfile.writeToParcel(dest, flags)
        // writeParcelable records a null itself, so this field needs no separate presence flag.
        dest.writeParcelable(birthdayInterval, flags)

        // A 0 or 1 flag goes before the optional Long, because a primitive long cannot carry null.
        if (reminderIntervalMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reminderIntervalMs)
        }

        dest.writeParcelable(rendatiaTracker, flags)

        // Same flag scheme; the data is written inline with its own writeToParcel and read back
        // through its CREATOR.
        if (careStreakCompletedData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            careStreakCompletedData.writeToParcel(dest, flags)
        }
        dest.writeString(parentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<LorvaLix> {
                override fun createFromParcel(parcel: Parcel): LorvaLix {
                    val upcomingScreenSize = parcel.readInt()
                    val upcomingScreens = mutableListOf<OnboardingStep>()
                    for (i in 0 until upcomingScreenSize) {
                        val step = parcel.readString()!!
                        upcomingScreens.add(OnboardingStep.valueOf(step))
                    }

                    // The profile is read inline through its CREATOR, which matches the direct
                    // writeToParcel call on the write side.
                    val dogProfile = DogProfile.CREATOR.createFromParcel(parcel)
                    val birthdayInterval =
                        parcel.readParcelable<BirthdayIntervalWrapper?>(
                            LorvaLix::class.java.classLoader,
                        )

                    // A flag of 0 yields a null interval; any other flag reads the Long that
                    // follows.
                    val hasReminderInterval = parcel.readInt() == 0
                    val reminderInterval = if (hasReminderInterval) null else parcel.readLong()

                    val rendatiaTracker =
                        parcel.readParcelable<RendatiaTracker?>(LorvaLix::class.java.classLoader)
                    // Any non-zero flag means the care-streak data follows inline.
                    val hasCareStreak = parcel.readInt() != 0
                    val careStreakCompletedData =
                        if (hasCareStreak) CareStreakCompletedData.CREATOR.createFromParcel(parcel) else null

                    val parentReturnTag = parcel.readString()!!

                    return LorvaLix(
                        upcomingScreens = upcomingScreens,
                        dogProfile = dogProfile,
                        birthdayInterval = birthdayInterval,
                        reminderIntervalMs = reminderInterval,
                        rendatiaTracker = rendatiaTracker,
                        careStreakCompletedData = careStreakCompletedData,
                        parentReturnTag = parentReturnTag,
                    )
                }

                override fun newArray(size: Int): Array<LorvaLix?> = arrayOfNulls(size)
            }

        /**
         * Builds the starting state: birthdayInterval is derived from the profile's birthday time
         * when there is one, and the reminder, tracker and care-streak fields start as null.
         */
        fun create(
            upcomingScreens: List<OnboardingStep>,
            dogProfile: DogProfile,
            parentReturnTag: String,
        ): LorvaLix {
            val birthdayInterval =
                dogProfile.birthdayTimeMs?.let {
                    BirthdayIntervalWrapper.CustomInterval.fromBirthdayTimestamp(it)
                }
            return LorvaLix(
                upcomingScreens = upcomingScreens,
                dogProfile = dogProfile,
                birthdayInterval = birthdayInterval,
                parentReturnTag = parentReturnTag,
            )
        }
    }
}
