/*
 * Keeps one user and their policies in the database. fullInsert clears both tables and writes the
 * given UserWithPolicies in one transaction. getUser reads the pair back, and getCurrentDogId uses
 * it to give the user's current dog id. updateCurrentDogId changes only the fields of
 * UserCurrentDogIdUpdate on an existing user row.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import app.dogo.android.persistencedb.room.entity.PolicyEntity
import app.dogo.android.persistencedb.room.entity.UserCurrentDogIdUpdate
import app.dogo.android.persistencedb.room.entity.UserEntity
import relation.UserWithPolicies

@Dao
interface UserEntityDao {
    @Upsert
    suspend fun insertUser(user: UserEntity)

    @Upsert
    suspend fun insertPolicies(vararg user: PolicyEntity)

    // Replaces all stored users and policies with the given user
    @Transaction
    suspend fun fullInsert(user: UserWithPolicies) {
        // clearAll runs inside this transaction, so if an insert below fails, the delete is rolled
        // back too.
        clearAll()
        insertUser(user.user)
        // The vararg needs an array, so the policy list is spread.
        insertPolicies(*user.policies.toTypedArray())
    }

    /**
     * The transaction makes the user and its policies load as one consistent read.
     */
    @Transaction
    @Query("select * from user_entity where id = :id")
    suspend fun getUser(id: String): UserWithPolicies?

    @Query("select name from user_entity where id = :id")
    suspend fun getUserName(id: String): String?

    @Query("select user_exists from user_entity where id = :id")
    suspend fun userExists(id: String): Boolean

    @Transaction
    suspend fun getCurrentDogId(userId: String): String {
        // If the existence check is false, the method returns at once without loading the user.
        if (!userExists(userId)) return ""
        // A user that has no current dog id also gives an empty string.
        return getUser(userId)
            ?.user
            ?.currentDogId ?: ""
    }

    /**
     * Only the columns in UserCurrentDogIdUpdate are written, to the row whose key matches.
     */
    @Update(entity = UserEntity::class)
    suspend fun updateCurrentDogId(obj: UserCurrentDogIdUpdate)

    @Query("delete from user_entity")
    suspend fun deleteUsers()

    @Query("delete from user_policy_entity")
    suspend fun deletePolicies()

    /**
     * Policies are deleted before users, in one transaction.
     */
    @Transaction
    suspend fun clearAll() {
        deletePolicies()
        deleteUsers()
    }
}
