/*
 * Stores the current user's walk data through separate DAOs: location points, time intervals, the
 * session record and attachments. It exposes them back as flows filtered by uid. Saving a
 * coordinate writes it to the draft DAO and also pushes its latitude and longitude into a
 * replaying shared flow. Location entities are mapped to domain coordinates on each emission by a
 * small Flow adapter. clearWalkSession calls deleteAll on all four DAOs without passing a uid.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.repository.domain.LocationCoordinate
import app.dogo.com.dogo_android.service.AuthService
import app.walk.dao.WalkDao
import app.walk.dao.WalkIntervalDao
import app.walk.dao.WalkIntervalDraftDao
import app.walk.dao.WalkSessionDao
import entity.TimeInterval
import entity.WalkAttachmentEntity
import entity.WalkLocationEntity
import entity.WalkSessionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class WalkSessionRepository(
    private val authService: AuthService,
    private val walkLocationDao: WalkIntervalDraftDao,
    private val walkIntervalDao: WalkIntervalDao,
    private val walkSessionDao: WalkSessionDao,
    private val walkAttachmentDao: WalkDao,
) {
    /**
     * replay = 1 keeps the latest point, so a collector that starts later still receives the most
     * recent coordinate at once.
     */
    private val mutableCoordinates = MutableSharedFlow<Pair<Double, Double>>(replay = 1)
    private val coordinates: Flow<Pair<Double, Double>> = mutableCoordinates

    private fun getCurrentUserId() : String{
        return authService.getUid();
    }

    private suspend fun emitCoordinate(location: LocationCoordinate){
        mutableCoordinates.emit(Pair(location.latitude, location.longitude))
    }

    suspend fun saveCoordinates(location: LocationCoordinate) {
        val userId = getCurrentUserId()
        val entity = WalkLocationEntity(
            userId = userId,
            latitude = location.latitude,
            longitude = location.longitude,
            createTimeMs = location.createTimeMs
        )
        // The row is inserted before the emit, so an insert that throws stops the coordinate from
        // being emitted.
        walkLocationDao.insert(entity)
        emitCoordinate(location)
    }

    /**
     * The entity is stored as given; unlike saveCoordinates, no uid is filled in here, so the
     * caller must set it.
     */
    suspend fun saveSession(entity: WalkSessionEntity){
        walkSessionDao.insert(entity)
    }

    suspend fun saveInterval(interval: TimeInterval){
        walkIntervalDao.insert(interval)
    }

    fun getSessionFlow(): Flow<WalkSessionEntity?> {
        // The uid is read once, when the flow is built, so a flow obtained before the signed-in
        // user changes keeps observing the old uid.
        val userId = getCurrentUserId()
        return walkSessionDao.observeByUserId(userId)
    }

    fun getSessionIntervalsFlow() : Flow<List<TimeInterval>>{
        val userId = getCurrentUserId()
        return walkIntervalDao.observeByUserId(userId);
    }

    fun getSessionCoordinateFlow(): Flow<List<LocationCoordinate>> {
        val userId = getCurrentUserId()
        return CoordinateFlow(walkLocationDao.observeByUserId(userId))
    }

    // Adapter class
    private class CoordinateFlow(
        private val source: Flow<List<WalkLocationEntity>>
    ) : Flow<List<LocationCoordinate>> {

        /**
         * Each list from the DAO flow is mapped element by element to LocationCoordinate, keeping
         * latitude, longitude and createTimeMs; an empty list maps to an empty list.
         */
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<LocationCoordinate>>) {
            source.collect(object : kotlinx.coroutines.flow.FlowCollector<List<WalkLocationEntity>> {
                override suspend fun emit(value: List<WalkLocationEntity>) {
                    collector.emit(value.map { entity ->
                        LocationCoordinate(
                            entity.latitude,
                            entity.longitude,
                            entity.createTimeMs
                        )
                    })
                }
            })
        }
    }


    /**
     * Deletes run in this order; if one throws, the DAOs after it are left untouched.
     */
    suspend fun clearWalkSession() {
        walkIntervalDao.deleteAll()
        walkLocationDao.deleteAll()
        walkSessionDao.deleteAll()
        walkAttachmentDao.deleteAll()
    }

    suspend fun saveAttachment(entity: WalkAttachmentEntity) {
        walkAttachmentDao.insert(entity)
    }

    suspend fun getSessionAttachments(): List<WalkAttachmentEntity> {
        val userId = getCurrentUserId()
        // Only IMAGE attachments are returned: for example, if a uid has three stored attachments
        // and one is an image, the list has one entry.
        return walkAttachmentDao.getByUserId(userId)
            .filter { it.type ==  WalkAttachmentEntity.AttachmentType.IMAGE  }
    }

    /**
     * Deletes by local id only, with no uid check.
     */
    suspend fun deleteAttachment(localId: String){
        walkAttachmentDao.deleteByLocalId(localId)
    }
}
