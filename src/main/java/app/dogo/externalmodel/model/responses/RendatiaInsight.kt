/*
 * Holds pee and poop frequency insights, optional accident data and optional data for six periods,
 * and parcels them by hand. writeToParcel writes the two frequency insights first. It then writes
 * each nullable field as an int flag, 0 for null and 1 for present, followed by the value when
 * present. createFromParcel reads the same flags and values in the same order, so adding, removing
 * or reordering a field means changing both methods together. isAgeApproximate combines the
 * approximate markers of the two expected ranges.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RendatiaInsight(
  val peeFrequency: FrequencyInsight,
  val poopFrequency: FrequencyInsight,
  val accidentIntervals: List<AccidentInterval>?,
  val minutesToAccident: Int?,
  val recommendedIntervalMinutes: Int?,
  val week: PeriodData?,
  val twoWeeks: PeriodData?,
  val month: PeriodData?,
  val threeMonths: PeriodData?,
  val sixMonths: PeriodData?,
  val year: PeriodData?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    peeFrequency.writeToParcel(dest, flags)
    poopFrequency.writeToParcel(dest, flags)

    // Layout is flag, then size, then each element. Two intervals give 1, 2, elem, elem. An empty
    // list gives 1, 0, and null gives only 0, so null and empty stay distinct after a round trip.
    if (accidentIntervals == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(accidentIntervals.size)
      accidentIntervals.forEach { it.writeToParcel(dest, flags) }
    }

    if (minutesToAccident == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The property is a val, so the null check smart-casts it to Int here.
      dest.writeInt(minutesToAccident)
    }

    if (recommendedIntervalMinutes == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(recommendedIntervalMinutes)
    }

    // The six period fields follow in a fixed order: week, twoWeeks, month, threeMonths,
    // sixMonths, year. The reader expects exactly this order.
    if (week == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      week.writeToParcel(dest, flags)
    }

    if (twoWeeks == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      twoWeeks.writeToParcel(dest, flags)
    }

    if (month == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      month.writeToParcel(dest, flags)
    }

    if (threeMonths == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      threeMonths.writeToParcel(dest, flags)
    }

    if (sixMonths == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      sixMonths.writeToParcel(dest, flags)
    }

    if (year == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      year.writeToParcel(dest, flags)
    }
  }

  fun isAgeApproximate(): Boolean {
    // True if either the pee or the poop expected range is approximate, and false only when
    // neither is.
    return peeFrequency.expectedRange.isApproximate || poopFrequency.expectedRange.isApproximate
  }

  companion object CREATOR : Parcelable.Creator<RendatiaInsight> {
    override fun createFromParcel(parcel: Parcel): RendatiaInsight {
      // Pee must be read before poop because that is the order writeToParcel used.
      // parcelableCreator resolves the CREATOR for the type it is given.
      val peeFrequency = parcelableCreator<FrequencyInsight>().createFromParcel(parcel)

      val poopFrequency = parcelableCreator<FrequencyInsight>().createFromParcel(parcel)

      // Only 0 means null, and any other value counts as present. The writer only ever emits 0 or
      // 1.
      val accidentIntervalsNullCheck = parcel.readInt()
      val accidentIntervals =
        if (accidentIntervalsNullCheck == 0) {
          null
        } else {
          // The size is used as the list's initial capacity, so a negative count from a mismatched
          // parcel makes the ArrayList constructor throw.
          val size = parcel.readInt()
          val list = ArrayList<AccidentInterval>(size)
          for (i in 0 until size) {
            list.add(parcelableCreator<AccidentInterval>().createFromParcel(parcel))
          }
          list
        }

      val minutesToAccidentNullCheck = parcel.readInt()
      val minutesToAccident =
        if (minutesToAccidentNullCheck == 0) {
          null
        } else {
          parcel.readInt()
        }

      val recommendedIntervalMinutesNullCheck = parcel.readInt()
      val recommendedIntervalMinutes =
        if (recommendedIntervalMinutesNullCheck == 0) {
          null
        } else {
          parcel.readInt()
        }

      // Each period is read as a flag, then PeriodData only when the flag is non-zero, mirroring
      // the writer's order.
      val weekNullCheck = parcel.readInt()
      val week =
        if (weekNullCheck == 0) {
          null
        } else {
          PeriodData.CREATOR.createFromParcel(parcel)
        }

      val twoWeeksNullCheck = parcel.readInt()
      val twoWeeks =
        if (twoWeeksNullCheck == 0) {
          null
        } else {
          PeriodData.CREATOR.createFromParcel(parcel)
        }

      val monthNullCheck = parcel.readInt()
      val month =
        if (monthNullCheck == 0) {
          null
        } else {
          PeriodData.CREATOR.createFromParcel(parcel)
        }

      val threeMonthsNullCheck = parcel.readInt()
      val threeMonths =
        if (threeMonthsNullCheck == 0) {
          null
        } else {
          PeriodData.CREATOR.createFromParcel(parcel)
        }

      val sixMonthsNullCheck = parcel.readInt()
      val sixMonths =
        if (sixMonthsNullCheck == 0) {
          null
        } else {
          PeriodData.CREATOR.createFromParcel(parcel)
        }

      val yearNullCheck = parcel.readInt()
      val year =
        if (yearNullCheck == 0) {
          null
        } else {
          PeriodData.CREATOR.createFromParcel(parcel)
        }

      return RendatiaInsight(
        peeFrequency = peeFrequency,
        poopFrequency = poopFrequency,
        accidentIntervals = accidentIntervals,
        minutesToAccident = minutesToAccident,
        recommendedIntervalMinutes = recommendedIntervalMinutes,
        week = week,
        twoWeeks = twoWeeks,
        month = month,
        threeMonths = threeMonths,
        sixMonths = sixMonths,
        year = year,
      )
    }

    override fun newArray(size: Int): Array<RendatiaInsight?> {
      return arrayOfNulls(size)
    }
  }
}
