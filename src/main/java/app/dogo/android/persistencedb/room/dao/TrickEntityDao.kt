/*
 * Room data access for tricks: it writes a trick with all its parts and their junction rows, and
 * reads tricks, good examples, junction rows and table counts. cleanInsertFullTrick is the write
 * entry point. It stores the trick and each part, then calls insertTrickJunctions, which reads the
 * trick's stored junction rows through the get...Junctions queries, deletes them along with the
 * new ones, and inserts the new set. Each junction row pairs a part's key with the trick's
 * locale_trickId, and getFullTricks counts the step and video-step junction rows for each trick.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity
import app.dogo.android.persistencedb.room.entity.GoodExamplesEntity
import app.dogo.android.persistencedb.room.entity.TrickCategoryEntity
import app.dogo.android.persistencedb.room.entity.TrickEntity
import app.dogo.android.persistencedb.room.entity.TrickStepEntity
import app.dogo.android.persistencedb.room.entity.TrickSummaryEntity
import app.dogo.android.persistencedb.room.entity.TrickTagEntity
import app.dogo.android.persistencedb.room.entity.VideoStepEntity
import zalrelix.TrickWithAlternativeVideoStepsKey
import zalrelix.TrickWithStepsKey
import zalrelix.TrickWithSummaryKey
import zalrelix.TrickWithTagsKey
import zalrelix.TrickWithVideoStepsKey
import app.dogo.android.persistencedb.room.relations.FullTrickEntity
import app.dogo.com.dogo_android.tricks.TrickWithDetails

@Dao
interface TrickEntityDao {

    /**
     * Inserts the trick with all its parts and then rebuilds its junctions.
     */
    @Transaction
    suspend fun cleanInsertFullTrick(fullTrickEntity: FullTrickEntity) {
        // The trick row, its tags (which other tricks share) and its other parts use REPLACE, so a
        // part whose key is already stored is overwritten.
        insertTricks(fullTrickEntity.trick)
        // The insert methods take varargs, so each list is spread as an array; an empty list
        // passes no rows.
        insertVideoSteps(*fullTrickEntity.videoSteps.toTypedArray())
        insertAlternativeVideoSteps(*fullTrickEntity.alternativeVideoSteps.toTypedArray())
        insertTrickSteps(*fullTrickEntity.trickSteps.toTypedArray())
        insertTrickTags(*fullTrickEntity.trickTags.toTypedArray())
        // With no summary, no summary row is written, and insertTrickJunctions then drops any
        // stored summary junction for this trick.
        if (fullTrickEntity.trickSummary != null) insertTrickSummary(fullTrickEntity.trickSummary!!)
        // Junctions are written last, in the same transaction, after the rows they point to.
        insertTrickJunctions(fullTrickEntity)
    }

    // Drops the stored junction rows of the trick and writes the ones built from its current parts.
    private suspend fun insertTrickJunctions(fullTrickEntity: FullTrickEntity) {
        // Despite its name, tagId holds the trick's locale_trickId, and every junction key built
        // below pairs a part's key with it.
        val tagId = fullTrickEntity.trick.locale_trickId
        val junctionTags = fullTrickEntity.trickTags
            .map { trickTag -> TrickWithTagsKey(trickTag.locale_tagId, tagId) }
        val junctionSteps = fullTrickEntity.trickSteps
            .map { trickStep -> TrickWithStepsKey(trickStep.locale_stepId, tagId) }
        val junctionStartingSteps = fullTrickEntity.videoSteps
            .map { startingVideoStep -> TrickWithVideoStepsKey(startingVideoStep.locale_stepId, tagId) }
        val junctionSummary = fullTrickEntity.trickSummary
            ?.let { trickSummary -> TrickWithSummaryKey(trickSummary.locale_summaryId, tagId) }
        val junctionAlternativeVideoSteps = fullTrickEntity.alternativeVideoSteps
            .map { alternativeVideoStep -> TrickWithAlternativeVideoStepsKey(alternativeVideoStep.locale_stepId, tagId) }

        // These reads run before any delete, so they return the junction rows as they stood before
        // this call.
        val oldJunctionTags = getTrickTagJunctions(tagId)
        val oldJunctionSteps = getTrickStepJunctions(tagId)
        val oldJunctionStartingSteps = getTrickVideoStepJunctions(tagId)
        val oldJunctionSummary = getTrickSummaryJunction(tagId)
        val oldJunctionAlternativeVideoSteps = getAlternativeVideoStepJunctions(tagId)

        // Deleting the union clears both stale rows and rows about to be rewritten: with stored
        // tags {A, B} and new tags {B, C}, the set {A, B, C} is deleted and {B, C} is inserted
        // below, leaving B and C.
        deleteTrickTagJunctions(*(oldJunctionTags union junctionTags.toSet()).toTypedArray())
        deleteTrickStepJunctions(*(oldJunctionSteps union junctionSteps.toSet()).toTypedArray())
        deleteTrickVideoStepJunctions(*(oldJunctionStartingSteps union junctionStartingSteps.toSet()).toTypedArray())
        deleteAlternativeVideoStepJunctions(*(oldJunctionAlternativeVideoSteps union junctionAlternativeVideoSteps.toSet()).toTypedArray())

        // The inserts must follow the deletes, because the deleted union contains every new key;
        // reversing the order would remove the rows just written.
        insertTrickVideoStepJunctions(*junctionStartingSteps.toTypedArray())
        insertAlternativeVideoStepJunctions(*junctionAlternativeVideoSteps.toTypedArray())
        insertTrickTagJunctions(*junctionTags.toTypedArray())
        insertTrickStepJunctions(*junctionSteps.toTypedArray())
        // The summary is handled apart from the lists because there is at most one. A new summary
        // junction is written with REPLACE, and with no summary the stored junction is deleted if
        // one was found.
        if (junctionSummary != null) {
            insertTrickSummaryJunction(junctionSummary)
        } else {
            if (oldJunctionSummary != null) {
                deleteTrickSummaryJunction(oldJunctionSummary)
            }
        }
    }

    /**
     * Unlike the REPLACE inserts, this uses Room's default ABORT strategy, so a category whose key
     * is already stored makes the call fail.
     */
    @Insert
    suspend fun insertTrickCategories(trickCategory: Array<TrickCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTricks(vararg trick: TrickEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickTags(vararg trickTag: TrickTagEntity)

    /**
     * Also uses the default ABORT strategy, so a good example whose key is already stored makes
     * the call fail.
     */
    @Insert
    suspend fun insertGoodExamples(entity: Array<GoodExamplesEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoSteps(vararg videoStep: VideoStepEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlternativeVideoSteps(vararg step: AlternativeVideoStepEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickSummary(data: TrickSummaryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickSteps(vararg trickStep: TrickStepEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickVideoStepJunctions(vararg trickWithVideoSteps: TrickWithVideoStepsKey)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlternativeVideoStepJunctions(vararg junction: TrickWithAlternativeVideoStepsKey)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickTagJunctions(vararg trickWithTags: TrickWithTagsKey)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickStepJunctions(vararg trickWithSteps: TrickWithStepsKey)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrickSummaryJunction(data: TrickWithSummaryKey)

    @Delete
    suspend fun deleteTrickSummaryJunction(data: TrickWithSummaryKey)

    @Delete
    suspend fun deleteAlternativeVideoStepJunctions(vararg junction: TrickWithAlternativeVideoStepsKey)

    @Delete
    suspend fun deleteTrickStepJunctions(vararg trickWithSteps: TrickWithStepsKey)

    @Delete
    suspend fun deleteTrickVideoStepJunctions(vararg trickWithVideoSteps: TrickWithVideoStepsKey)

    @Delete
    suspend fun deleteTrickTagJunctions(vararg trickWithTags: TrickWithTagsKey)

    @Query("SELECT * FROM GoodExamplesEntity")
    suspend fun getAllGoodExamples(): List<GoodExamplesEntity>

    @Query("SELECT * FROM GoodExamplesEntity WHERE locale_trickId = :trickId")
    suspend fun getGoodExamples(trickId: String): List<GoodExamplesEntity>

    @Transaction
    @Query(
        "SELECT *,\n" +
                "(SELECT count(*) FROM TrickWithStepsEntity WHERE locale_trickId = t.locale_trickId) as stepCount,\n" +
                "(SELECT count(*) FROM TrickWithVideoStepsEntity WHERE locale_trickId = t.locale_trickId) as videoStepCount\n" +
                "FROM TrickEntity t WHERE t.locale = :locale"
    )
    suspend fun getFullTricks(locale: String): List<FullTrickEntity>

    /**
     * languageTag is matched against the locale column, the same column getFullTricks filters on.
     */
    @Transaction
    @Query("SELECT * FROM TrickEntity WHERE locale = :languageTag")
    suspend fun getTricksWithDetails(languageTag: String): List<TrickWithDetails>

    @Query("SELECT * FROM TrickWithTagsEntity WHERE locale_trickId = :locale_trickId")
    suspend fun getTrickTagJunctions(locale_trickId: String): List<TrickWithTagsKey>

    /**
     * Returns null when the trick has no summary junction, which is the case insertTrickJunctions
     * checks before deleting.
     */
    @Query("SELECT * FROM TrickWithSummaryEntity WHERE locale_trickId = :locale_trickId")
    suspend fun getTrickSummaryJunction(locale_trickId: String): TrickWithSummaryKey?

    @Query("SELECT * FROM TrickWithVideoStepsEntity WHERE locale_trickId = :locale_trickId")
    suspend fun getTrickVideoStepJunctions(locale_trickId: String): List<TrickWithVideoStepsKey>

    @Query("SELECT * FROM TrickWithStepsEntity WHERE locale_trickId = :locale_trickId")
    suspend fun getTrickStepJunctions(locale_trickId: String): List<TrickWithStepsKey>

    @Query("SELECT * FROM TrickWithAlternativeVideoStepsEntity WHERE locale_trickId = :locale_trickId")
    suspend fun getAlternativeVideoStepJunctions(locale_trickId: String): List<TrickWithAlternativeVideoStepsKey>

    /**
     * COUNT on a column skips NULLs, and with no WHERE clause this counts tricks across all
     * locales.
     */
    @Query("SELECT COUNT(locale_trickId) FROM TrickEntity")
    suspend fun countTricks(): Long

    @Query("SELECT COUNT(locale_categoryId) FROM TrickCategoryEntity")
    suspend fun countTrickCategories(): Long

    /**
     * Counts good examples across all tricks and locales, unlike getGoodExamples, which filters by
     * one trick.
     */
    @Query("SELECT COUNT(locale_stepUuid) FROM GoodExamplesEntity")
    suspend fun countGoodExamples(): Long

    @Query("SELECT COUNT(locale_stepUuid) FROM VideoStepEntity")
    suspend fun countVideoSteps(): Long


}
