package app.dogo.android.persistencedb.room.entity

import androidx.room.Entity

/**
 * Cached order of recommended programs for a dog.
 */
@Entity(primaryKeys = ["dogId"])
data class RecommendedListOrderEntity(
    val dogId: String,
    val recommendedProgramIds: List<ProgramCompatibility>,
) {
    /**
     * @param programId - program ID
     * @param compatibility - compatibility value of the program, may be null
     */
    data class ProgramCompatibility(
        val programId: String,
        val compatibility: Int? = null,
    )

    /**
     * True only when the list holds no programs; entries with a null compatibility still count as
     * programs.
     */
    fun isEmpty() = recommendedProgramIds.isEmpty()
}
