package recommendation

/** A group of recommendation events, under the name its callers import. */
typealias RecomGroup = com.pelveno.core.data.local.model.recom.RecomGroup
