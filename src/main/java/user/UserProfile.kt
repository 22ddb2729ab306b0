package user

/** A stored user's attributes, under the name its callers import. */
typealias UserProfile = com.pelveno.core.data.local.model.user.UserProfile
