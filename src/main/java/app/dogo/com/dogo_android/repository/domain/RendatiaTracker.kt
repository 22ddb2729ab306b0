/*
 * Represents the state of a timed tracker as one of four cases: waiting to act, empty, silent
 * period or active countdown. Each case is timed by the moment its state next changes. The
 * companion factory turns an external state model into one of these cases, and every case can be
 * written to and restored from a Parcel.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.RendatiaTrackerStateModel
import app.dogo.externalmodel.model.TrackerStatus

sealed class RendatiaTracker : Parcelable {

    /**
     * Remaining time until the next state change, which turns negative once that moment has
     * passed; for example, next 10_000 and now 12_000 gives -2_000.
     */
    fun getMillisTillNextState(currentTimeMs: Long): Long {
        return nextStateChangeTimeMs - currentTimeMs
    }

    /**
     * Only the two timed cases count, and only while time remains. SilentPeriod(10_000) at 4_000
     * has 6_000 left, so it gives true; at 10_000 it gives false.
     */
    fun isInCountDownMode(currentTimeMs: Long): Boolean {
        val isInValidUiState = this is ActiveCounter || this is SilentPeriod
        return isInValidUiState && getMillisTillNextState(currentTimeMs) > 0L
    }

    abstract val nextStateChangeTimeMs: Long

    object TimeToAct : RendatiaTracker() {
        /**
         * Never changes state on its own, so the change time is the largest Long.
         */
        override val nextStateChangeTimeMs: Long = Long.MAX_VALUE

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeToAct> {
            override fun createFromParcel(parcel: Parcel): TimeToAct {
                // Consumes the marker int written by writeToParcel so the parcel stays aligned,
                // then returns the single object.
                parcel.readInt()
                return TimeToAct
            }

            override fun newArray(size: Int): Array<TimeToAct?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object Empty : RendatiaTracker() {
        override val nextStateChangeTimeMs: Long = Long.MAX_VALUE

        @JvmField
        val CREATOR = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    class SilentPeriod(val nextTimeToActMs: Long) : RendatiaTracker() {
        override val nextStateChangeTimeMs: Long
            get() = nextTimeToActMs

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(nextTimeToActMs)
        }

        companion object CREATOR : Parcelable.Creator<SilentPeriod> {
            override fun createFromParcel(parcel: Parcel): SilentPeriod {
                return SilentPeriod(parcel.readLong())
            }

            override fun newArray(size: Int): Array<SilentPeriod?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ActiveCounter(private val nextTimeToActMs: Long) : RendatiaTracker() {
        override val nextStateChangeTimeMs: Long
            get() = nextTimeToActMs

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(nextTimeToActMs)
        }

        companion object CREATOR : Parcelable.Creator<ActiveCounter> {
            override fun createFromParcel(parcel: Parcel): ActiveCounter {
                return ActiveCounter(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ActiveCounter?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun from(currentState: RendatiaTrackerStateModel.RendatiaTrackerState?): RendatiaTracker {
            // A non-null state without a next period time is logged and mapped to Empty whatever
            // its status. This check is what lets the branches below assert that the time is
            // present.
            if (currentState != null && currentState.nextPeriodTimeMs == null) {
                AnalyticsTracker.logException(
                    IllegalStateException(
                        "Rendatia Tracker was missing required fields - $currentState",
                    ),
                )
                return Empty
            }
            // A null state has a null status and falls to Empty, as does any status matching none
            // of the three cases.
            return when (currentState?.status) {
                TrackerStatus.ACTIVE.status -> ActiveCounter(nextTimeToActMs = currentState!!.nextPeriodTimeMs!!)
                TrackerStatus.TIME_TO_ACT.status -> TimeToAct
                TrackerStatus.SILENT_PERIOD.status -> SilentPeriod(nextTimeToActMs = currentState!!.nextPeriodTimeMs!!)
                else -> Empty
            }
        }
    }
}
