package user

/** A stored user write, under the name its callers import. */
typealias PendingUserEntity = com.pelveno.core.data.local.model.user.PendingUserEntity
