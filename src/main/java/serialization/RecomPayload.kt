package serialization

import com.pelveno.core.data.local.model.recom.RecomGroup

/** Recommendation events as the backend takes them: the groups that hold any. */
data class RecomPayload(val groups: List<Group>) {
    data class Group(val recomVariantId: String, val events: List<RecomGroup.RecomEvent>)

    companion object {
        fun from(groups: List<RecomGroup>): RecomPayload =
            RecomPayload(groups.mapNotNull { group -> group.events?.takeIf { it.isNotEmpty() }?.let { Group(group.recomVariantId, it) } })
    }
}
