package app.dogo.android.persistencedb.room.relations

import app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity
import app.dogo.android.persistencedb.room.entity.TrickEntity
import app.dogo.android.persistencedb.room.entity.TrickStepEntity
import app.dogo.android.persistencedb.room.entity.TrickSummaryEntity
import app.dogo.android.persistencedb.room.entity.TrickTagEntity
import app.dogo.android.persistencedb.room.entity.VideoStepEntity

/** A trick row with the step, tag and summary rows its junctions link to it. */
data class FullTrickEntity(
    val trick: TrickEntity,
    val videoSteps: List<VideoStepEntity>,
    val alternativeVideoSteps: List<AlternativeVideoStepEntity>,
    val trickSteps: List<TrickStepEntity>,
    val trickTags: List<TrickTagEntity>,
    val trickSummary: TrickSummaryEntity?,
)
