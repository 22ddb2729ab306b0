package app.dogo.com.dogo_android.tricks

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity
import app.dogo.android.persistencedb.room.entity.GoodExamplesEntity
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

/**
 * A trick row with its parts, each reached through its junction table keyed by locale_trickId.
 */
data class TrickWithDetails(
    @Embedded val content: TrickEntity,
    @Relation(
        parentColumn = "locale_trickId",
        entityColumn = "locale_tagId",
        associateBy = Junction(TrickWithTagsKey::class, parentColumn = "locale_trickId", entityColumn = "locale_tagId")
    )
    val tags: List<TrickTagEntity>,
    @Relation(
        parentColumn = "locale_trickId",
        entityColumn = "locale_stepId",
        associateBy = Junction(TrickWithStepsKey::class, parentColumn = "locale_trickId", entityColumn = "locale_stepId")
    )
    val imageSteps: List<TrickStepEntity>,
    @Relation(
        parentColumn = "locale_trickId",
        entityColumn = "locale_stepId",
        associateBy = Junction(TrickWithVideoStepsKey::class, parentColumn = "locale_trickId", entityColumn = "locale_stepId")
    )
    val videoSteps: List<VideoStepEntity>,
    @Relation(
        parentColumn = "locale_trickId",
        entityColumn = "locale_stepId",
        associateBy = Junction(TrickWithAlternativeVideoStepsKey::class, parentColumn = "locale_trickId", entityColumn = "locale_stepId")
    )
    val alternativeSteps: List<AlternativeVideoStepEntity>,
    @Relation(
        parentColumn = "locale_trickId",
        entityColumn = "locale_summaryId",
        associateBy = Junction(TrickWithSummaryKey::class, parentColumn = "locale_trickId", entityColumn = "locale_summaryId")
    )
    val summary: TrickSummaryEntity?,
    @Relation(parentColumn = "trickId", entityColumn = "trickId")
    val goodExamples: List<GoodExamplesEntity> = emptyList(),
)
