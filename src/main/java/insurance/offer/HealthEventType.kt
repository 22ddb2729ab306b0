/*
 * Maps string ids to health event types; fromId gives null for an unknown or null id.
 */
package insurance.offer

enum class HealthEventType(val id: String) {
    SYMPTOMS("symptoms"),
    VACCINATION("vaccination"),
    MEDICINE("medicine");

    companion object {
        fun fromId(eventTypeId: String?): HealthEventType? {
            return entries.firstOrNull { it.id == eventTypeId }
        }
    }
}
