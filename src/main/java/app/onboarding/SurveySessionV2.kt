/*
 * Carries one survey session: a return tag, the screen to show afterwards, the answers collected
 * so far as string keys mapped to string lists, a survey type and a generation type. mergeAnswers
 * folds in new answers by returning a copy. writeToParcel and CREATOR handle the fields in the
 * same fixed order, storing answers as a count followed by key and list pairs.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import kotlinx.parcelize.Parcelize

data class SurveySessionV2(
     val fragmentParentReturnTag: String,
     val postSurveyScreen: TrackedScreenKey,
     val answers: Map<String, List<String>>,
     val surveyType: SurveyType,
     val generationType: GenerationType,
) : Parcelable {

    /**
     * Null when the key is absent or its list is empty.
     */
    val idName: String?
        get() = answers["id_name"]?.firstOrNull()

    /**
     * Map plus lets incoming entries replace existing keys, so {"a":["x"]} merged with {"a":["y"]}
     * yields {"a":["y"]}.
     */
    fun mergeAnswers(answers: Map<String, List<String>>): SurveySessionV2 {
        return copy(answers = this.answers + answers)
    }


    sealed class SurveyType : Parcelable {


        @Parcelize
        object Standard : SurveyType()


    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fragmentParentReturnTag)
        parcel.writeParcelable(postSurveyScreen, flags)
        parcel.writeInt(answers.size)
        answers.forEach {
            parcel.writeString(it.key)
            parcel.writeStringList(it.value)
        }
        parcel.writeParcelable(surveyType, flags)
        // Stored by name. On read, valueOf throws if no constant matches, so renaming a constant
        // breaks restoring parcels written before the rename.
        parcel.writeString(generationType.name)

    }

    companion object CREATOR : Parcelable.Creator<SurveySessionV2> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SurveySessionV2 {
            return SurveySessionV2(
                parcel.readString()!!,
                parcel.readParcelable<TrackedScreenKey>(SurveySessionV2::class.java.classLoader)!!,
                sequence { repeat(parcel.readInt()) { yield(it) } }.associate {
                    // Runs once per counted entry as associate walks the sequence in order, which
                    // keeps each key read paired with its list.
                    val key = parcel.readString()
                    val value = parcel.createStringArrayList()

                    key to value
                } as Map<String, List<String>>,
                parcel.readParcelable<SurveyType>(SurveySessionV2::class.java.classLoader)!!,
                GenerationType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SurveySessionV2?> {
            return arrayOfNulls(size)
        }
    }

    enum class GenerationType{
        DEFAULT, WALKS
    }
}
