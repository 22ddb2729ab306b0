package W2

import app.dogo.android.persistencedb.room.entity.CourseEntity
import app.dogo.android.persistencedb.room.entity.CourseOverviewSectionEntity
import app.dogo.android.persistencedb.room.entity.CourseUnitEntity
import app.dogo.android.persistencedb.room.entity.GalvaRiaEntity
import app.dogo.android.persistencedb.room.relations.FullTrickEntity

/**
 * One course flattened for storage: the course row (child ids only) and the rows of its overview
 * sections, exam tricks, streak requirements and units.
 */
data class CourseBundle(
    val course: CourseEntity,
    val overviewSections: List<CourseOverviewSectionEntity>,
    val exams: List<FullTrickEntity>,
    val streakRequirements: List<GalvaRiaEntity>,
    val units: List<CourseUnitEntity>,
)
