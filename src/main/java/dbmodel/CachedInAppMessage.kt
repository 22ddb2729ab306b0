package dbmodel

/** A cached in-app message, under the name its callers import. */
typealias CachedInAppMessage = com.pelveno.core.data.local.model.iam.CachedInAppMessage
