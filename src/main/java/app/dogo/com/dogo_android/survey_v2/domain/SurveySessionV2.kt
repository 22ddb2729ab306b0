/*
 * Holds the state of one survey run and makes it parcelable. That state is a return tag, the
 * screen shown after the survey, the answers gathered so far and two type settings. mergeAnswers
 * produces an updated copy instead of changing the session. getIdName reads one specific answer.
 * writeToParcel and the creator must handle the fields in the same order: the tag, the screen, the
 * answer count followed by each key and its list, the survey type, and then the generation type
 * name.
 */
package app.dogo.com.dogo_android.survey_v2.domain

import android.os.Parcel
import android.os.Parcelable

import app.dogo.com.dogo_android.util.navigation.AppScreen

/**
 * Data class representing a survey session with configuration
 */
data class SurveySessionV2(
    val fragmentParentReturnTag: String,
    val postSurveyScreen: AppScreen,
    val answers: Map<String, List<String>>,
    val surveyType: SurveyType,
    val generationType: GenerationType
) : Parcelable {

    /**
     * Onboarding is the only subtype shown. It writes one int, which its creator reads and
     * ignores.
     */
    sealed class SurveyType: Parcelable {
        object Onboarding: SurveyType() {
            @JvmField
            val CREATOR: Parcelable.Creator<Onboarding> =
                object : Parcelable.Creator<Onboarding> {
                    override fun createFromParcel(parcel: Parcel): Onboarding {
                        parcel.readInt()
                        return Onboarding
                    }

                    override fun newArray(size: Int): Array<Onboarding?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }
    }

    enum class GenerationType {
        DEFAULT, WALKS
    }

    /**
     * The map plus operator replaces the whole list for any key that is already present. For
     * example, {"a":["x"]} merged with {"a":["y"],"b":["z"]} gives {"a":["y"],"b":["z"]}. The
     * original session stays unchanged.
     */
    fun mergeAnswers(answers: Map<String, List<String>>): SurveySessionV2 {
        return this.copy(
            answers = this.answers + answers
        )
    }

    /**
     * Returns null when the "id_name" key is missing or its list is empty.
     */
    fun getIdName(): String? {
        return answers["id_name"]?.firstOrNull()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveySessionV2> =
            object : Parcelable.Creator<SurveySessionV2> {
                override fun createFromParcel(parcel: Parcel): SurveySessionV2 {
                    val fragmentParentReturnTag = parcel.readString()
                    val postSurveyScreen = parcel.readParcelable<AppScreen>(SurveySessionV2::class.java.classLoader)
                    val answersSize = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written.
                    val answers = LinkedHashMap<String, List<String>>(answersSize)
                    (0 until answersSize).map {
                        // Each pass reads one key and then its list, matching the write loop. A
                        // null key or list throws.
                        answers[parcel.readString()!!] = parcel.createStringArrayList()!!
                    }
                    val surveyType = parcel.readParcelable<SurveyType>(SurveySessionV2::class.java.classLoader)
                    val generationType =
                        GenerationType.valueOf(parcel.readString()!!)
                    return SurveySessionV2(
                        fragmentParentReturnTag!!,
                        postSurveyScreen!!,
                        answers,
                        surveyType!!,
                        generationType
                    )
                }

                override fun newArray(size: Int): Array<SurveySessionV2?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentParentReturnTag)
        dest.writeParcelable(postSurveyScreen, flags)
        // The count is written first so the creator knows how many key and list pairs follow.
        dest.writeInt(answers.size)
        answers.forEach {
            dest.writeString(it.key)
            dest.writeStringList(it.value)
        }
        dest.writeParcelable(surveyType, flags)
        // The enum is stored by name, so renaming a constant makes valueOf fail on parcels written
        // under the old name.
        dest.writeString(generationType.name)
    }
}
