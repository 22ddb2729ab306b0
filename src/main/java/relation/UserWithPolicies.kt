package relation

import app.dogo.android.persistencedb.room.entity.PolicyEntity
import app.dogo.android.persistencedb.room.entity.UserEntity

/**
 * A stored user with the policies it owns.
 */
data class UserWithPolicies(
    val user: UserEntity,
    val policies: List<PolicyEntity>,
)
