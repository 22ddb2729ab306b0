/*
 * Converts Room column values to and from text: an attachment enum by its name, and entity lists,
 * a nullable row and a string map as Moshi JSON. Each converter builds a fresh Moshi instance per
 * call. Entity types get KotlinJsonAdapterFactory so their Kotlin properties can be read by
 * reflection, while plain strings and maps use Moshi's built-in adapters. Null and empty handling
 * differs between pairs, so a writer and its matching reader must be changed together. The
 * unannotated functions at the end forward to the annotated ones under from/to names.
 */
package serialization

import androidx.room.TypeConverter

import app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity
import app.dogo.android.persistencedb.room.entity.CouponEntity
import app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity
import app.dogo.android.persistencedb.room.entity.RecommendedListOrderEntity
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.android.persistencedb.room.entity.TrickSummaryEntity

import entity.WalkAttachmentEntity.AttachmentType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Has no fields, so every result depends only on the argument passed in.
 */
class JsonConverter {
    /**
     * Stores the enum constant's name, and parseName must accept every name this produces for
     * values to round-trip.
     */
    @TypeConverter
    fun nameOf(data: AttachmentType): String = data.name

    @TypeConverter
    fun parseName(string: String): AttachmentType = AttachmentType.fromString(string)

    /**
     * newParameterizedType with MutableList::class.java yields java.util.List<Cost>, the runtime
     * type Moshi needs because generic arguments are erased. An empty list writes as [].
     */
    @TypeConverter
    fun costListToJson(list: List<BreedHealthIssueSetEntity.Cost>): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, BreedHealthIssueSetEntity.Cost::class.java)
        val adapter = moshi.adapter<List<BreedHealthIssueSetEntity.Cost>>(listType)
        return adapter.toJson(list)
    }

    /**
     * A stored literal null reads back as an empty list, while malformed text throws from fromJson
     * instead of returning empty.
     */
    @TypeConverter
    fun jsonToCostList(flatMap: String): List<BreedHealthIssueSetEntity.Cost> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, BreedHealthIssueSetEntity.Cost::class.java)
        val adapter = moshi.adapter<List<BreedHealthIssueSetEntity.Cost>>(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    /**
     * Follows the same list pattern as the cost pair, so an empty list writes [] and a literal
     * null reads back empty.
     */
    @TypeConverter
    fun healthIssueListToJson(list: List<BreedHealthIssueSetEntity.HealthIssue>): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java,
            BreedHealthIssueSetEntity.HealthIssue::class.java
        )
        val adapter = moshi.adapter<List<BreedHealthIssueSetEntity.HealthIssue>>(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToHealthIssueList(flatMap: String): List<BreedHealthIssueSetEntity.HealthIssue> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java,
            BreedHealthIssueSetEntity.HealthIssue::class.java
        )
        val adapter = moshi.adapter<List<BreedHealthIssueSetEntity.HealthIssue>>(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    /**
     * A null row becomes SQL NULL, not the text null.
     */
    @TypeConverter
    fun rowToJson(header: InsuranceOfferTableEntity.Row?): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return header?.let { moshi.adapter(InsuranceOfferTableEntity.Row::class.java).toJson(header) }
    }

    /**
     * A null column reads as null, and the stored literal null also yields null from fromJson.
     */
    @TypeConverter
    fun jsonToRow(flatMap: String?): InsuranceOfferTableEntity.Row? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return flatMap?.let { moshi.adapter(InsuranceOfferTableEntity.Row::class.java).fromJson(flatMap) }
    }

    /**
     * Unlike the single row form, the list form is non-null, and jsonToRowList turns a stored
     * literal null into an empty list.
     */
    @TypeConverter
    fun rowListToJson(list: List<InsuranceOfferTableEntity.Row>): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, InsuranceOfferTableEntity.Row::class.java)
        val adapter = moshi.adapter<List<InsuranceOfferTableEntity.Row>>(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToRowList(flatMap: String): List<InsuranceOfferTableEntity.Row> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, InsuranceOfferTableEntity.Row::class.java)
        val adapter = moshi.adapter<List<InsuranceOfferTableEntity.Row>>(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    /**
     * Keeps null distinct from empty: null writes no text, while an empty list writes [].
     */
    @TypeConverter
    fun programCompatibilityListToJson(list: List<RecommendedListOrderEntity.ProgramCompatibility>?): String? {
        if (list == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java,
            RecommendedListOrderEntity.ProgramCompatibility::class.java
        )
        val adapter: JsonAdapter<List<RecommendedListOrderEntity.ProgramCompatibility>> = moshi.adapter(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToProgramCompatibilityList(flatMap: String?): List<RecommendedListOrderEntity.ProgramCompatibility>? {
        // SQL NULL reads back as a null list, and [] reads back as an empty list.
        if (flatMap == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java,
            RecommendedListOrderEntity.ProgramCompatibility::class.java
        )
        val adapter: JsonAdapter<List<RecommendedListOrderEntity.ProgramCompatibility>> = moshi.adapter(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    /**
     * String elements need no Kotlin reflection, so no factory is added.
     */
    @TypeConverter
    fun stringListToJson(array: List<String>): String {
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(listType)
        return adapter.toJson(array.toList())
    }

    @TypeConverter
    fun jsonToStringList(flatArray: String): List<String> {
        // Empty text skips the parser. For example, "" and [] both give an empty list, while ["a"]
        // gives a one-element list.
        if (flatArray.isEmpty()) return emptyList()
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(listType)
        return adapter.fromJson(flatArray)?.toList() ?: emptyList()
    }

    /**
     * A null map writes SQL NULL, and an empty map writes {}.
     */
    @TypeConverter
    fun mapToJson(map: Map<String, String>?): String? {
        if (map == null) return null
        val moshi = Moshi.Builder().build()
        val mapType = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
        val adapter = moshi.adapter<Map<String, String>>(mapType)
        return adapter.toJson(map)
    }

    @TypeConverter
    fun jsonToMap(flatMap: String?): Map<String, String>? {
        // Null or empty text reads as null, while {} or the literal null read as an empty map.
        if (flatMap == null || flatMap.isEmpty()) return null
        val moshi = Moshi.Builder().build()
        val mapType = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
        val adapter = moshi.adapter<Map<String, String>>(mapType)
        return adapter.fromJson(flatMap) ?: emptyMap()
    }

    /**
     * Uses the same list pattern, with the Kotlin factory for the Step entity.
     */
    @TypeConverter
    fun stepListToJson(list: List<TrickSummaryEntity.Step>): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, TrickSummaryEntity.Step::class.java)
        val adapter = moshi.adapter<List<TrickSummaryEntity.Step>>(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToStepList(flatMap: String): List<TrickSummaryEntity.Step> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, TrickSummaryEntity.Step::class.java)
        val adapter = moshi.adapter<List<TrickSummaryEntity.Step>>(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    /**
     * Survey answers and testimonials below use the same non-null list pattern, so a literal null
     * reads back as an empty list.
     */
    @TypeConverter
    fun answerListToJson(list: List<SurveyScreenEntity.Answer>): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, SurveyScreenEntity.Answer::class.java)
        val adapter = moshi.adapter<List<SurveyScreenEntity.Answer>>(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToAnswerList(flatMap: String): List<SurveyScreenEntity.Answer> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, SurveyScreenEntity.Answer::class.java)
        val adapter = moshi.adapter<List<SurveyScreenEntity.Answer>>(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    @TypeConverter
    fun testimonialListToJson(list: List<SurveyScreenEntity.Testimonial>): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, SurveyScreenEntity.Testimonial::class.java)
        val adapter = moshi.adapter<List<SurveyScreenEntity.Testimonial>>(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToTestimonialList(flatMap: String): List<SurveyScreenEntity.Testimonial> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, SurveyScreenEntity.Testimonial::class.java)
        val adapter = moshi.adapter<List<SurveyScreenEntity.Testimonial>>(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    /**
     * A null list writes SQL NULL, and an empty list writes [].
     */
    @TypeConverter
    fun tierListToJson(list: List<CouponEntity.Tier>?): String? {
        if (list == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, CouponEntity.Tier::class.java)
        val adapter: JsonAdapter<List<CouponEntity.Tier>> = moshi.adapter(listType)
        return adapter.toJson(list)
    }

    @TypeConverter
    fun jsonToTierList(flatMap: String?): List<CouponEntity.Tier>? {
        // Both a null and an empty column read as null, so only [] or the literal null come back
        // as an empty list.
        if (flatMap == null || flatMap.isEmpty()) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(MutableList::class.java, CouponEntity.Tier::class.java)
        val adapter: JsonAdapter<List<CouponEntity.Tier>> = moshi.adapter(listType)
        return adapter.fromJson(flatMap) ?: emptyList()
    }

    // The DAO impls call the converters above under these names.
    fun fromStringList(array: List<String>): String = stringListToJson(array)

    /**
     * Keeps jsonToStringList's rule that empty text yields an empty list.
     */
    fun toStringList(flatArray: String): List<String> = jsonToStringList(flatArray)

    /**
     * Stores the enum by its name, the same as nameOf.
     */
    fun fromAttachmentType(data: AttachmentType): String = nameOf(data)

    fun toAttachmentType(string: String): AttachmentType = parseName(string)

    /**
     * Null passes through as null in both directions, matching the tier pair above.
     */
    fun fromTierList(list: List<CouponEntity.Tier>?): String? = tierListToJson(list)

    fun toTierList(flatMap: String?): List<CouponEntity.Tier>? = jsonToTierList(flatMap)

    fun fromStringMap(map: Map<String, String>?): String? = mapToJson(map)

    /**
     * Empty text yields null here, not an empty map.
     */
    fun toStringMap(flatMap: String?): Map<String, String>? = jsonToMap(flatMap)
}
