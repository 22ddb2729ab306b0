/*
 * Holds one breed's title for a locale; when not given, locale_breedId is built from both, so "en"
 * and "b1" give "en_b1".
 */
package app.dogo.android.persistencedb.room.entity

data class BreedEntity(
    val breedId: String,
    val title: String,
    val locale: String,
    val updatedAt: Long,
    val locale_breedId: String = "${locale}_$breedId",
)
