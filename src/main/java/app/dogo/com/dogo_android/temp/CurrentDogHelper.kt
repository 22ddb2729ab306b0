/*
 * Reads the signed-in user's current dog id from the local user table, then loads that dog's
 * record to get its name, giving an empty string where a lookup yields nothing.
 */
package app.dogo.com.dogo_android.temp

import app.dogo.android.persistencedb.room.dao.DogEntityDao
import app.dogo.android.persistencedb.room.dao.UserEntityDao
import app.dogo.android.persistencedb.room.entity.DogEntity
import com.google.firebase.auth.FirebaseAuth

class CurrentDogHelper(
    private val userEntityDao: UserEntityDao,
    private val dogEntityDao: DogEntityDao,
    private val firebaseAuth: FirebaseAuth
) {

    /**
     * Any exception from the lookup is caught and turned into an empty id, so it never reaches the
     * caller.
     */
    suspend fun getCurrentDogId(): String {
        return try {
            val currentUserId = firebaseAuth.uid.orEmpty()
            userEntityDao.getCurrentDogId(currentUserId)
        } catch (e: Exception) {
            ""
        }
    }

    suspend fun getCurrentDogName(): String {
        val currentUserId = firebaseAuth.uid.orEmpty()
        // Unlike getCurrentDogId, an exception here is not caught and reaches the caller; only the
        // dog lookup below has a fallback.
        val dogId = userEntityDao.getCurrentDogId(currentUserId)
        // Falls back to an empty dog when the lookup fails
        val dog = try {
            dogEntityDao.getDogById(dogId)
        } catch (e: Exception) {
            DogEntity("", "", breedId = "")
        }
        return dog?.name ?: ""
    }
}
