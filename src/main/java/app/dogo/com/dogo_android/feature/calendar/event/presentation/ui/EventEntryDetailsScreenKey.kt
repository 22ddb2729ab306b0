/*
 * Describes a navigation target for the event entry details dialog and carries it as a Parcelable.
 * The parcel form writes the two return tags, the entry type and the source in that order. The
 * creator reads them back in the same order, so the two must change together. The screen builds a
 * new EventEntryDetailsFragment and reports an analytics event whose id depends on the entry type.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam
import components.ComponentEntry
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix as RendatiaEntryData

class EventEntryDetailsScreenKey(
  override val fragmentReturnTag: String = "",
  override val fragmentParentReturnTag: String = fragmentReturnTag,
  val entryType: ComponentEntry,
  val source: String
) : DialogNavigationScreen() {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EventEntryDetailsScreenKey> = EventEntryDetailsScreenKeyCreator()
  }

  class EventEntryDetailsScreenKeyCreator : Parcelable.Creator<EventEntryDetailsScreenKey> {
    override fun createFromParcel(parcel: Parcel): EventEntryDetailsScreenKey =
      with(parcel) {
        EventEntryDetailsScreenKey(
          readString()!!,
          readString()!!,
          readParcelable<ComponentEntry>(EventEntryDetailsScreenKey::class.java.classLoader)!!,
          readString()!!,
      )
      }
    override fun newArray(size: Int): Array<EventEntryDetailsScreenKey?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(fragmentReturnTag)
    parcel.writeString(fragmentParentReturnTag)
    parcel.writeParcelable(entryType, flags)
    parcel.writeString(source)
  }

  override fun createFragment(): Fragment = EventEntryDetailsFragment()

  override fun createTrackingParameters(): ParameterizedEvent {
    // The when covers every entry type. For example, NewRendatiaEntry is tracked as "rendatia" and
    // SkipEntry as "weight", while the other types use their typeId.
    val screenName: String = when (entryType) {
      is ComponentEntry.ExistingEntry -> entryType.typeId
      is ComponentEntry.NewEntry -> entryType.typeId
      is ComponentEntry.NewRendatiaEntry -> "rendatia"
      is ComponentEntry.NewRecurringReminderEntry -> entryType.typeId
      ComponentEntry.SkipEntry -> "weight"
      ComponentEntry.MarkerEntry -> "walk"
    }
    return AnalyticsEvents.calendarEvent.withParams(IdParam() to screenName, ViewSourceParam() to source)
  }

  /**
   * Null for every entry type except NewRendatiaEntry.
   */
  val rendatiaTrackingData: RendatiaEntryData? get() = (entryType as? ComponentEntry.NewRendatiaEntry)?.lorvaLix
}
