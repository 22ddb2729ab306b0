/*
 * Room row for streak_achievements_table keyed by id; locale_id defaults to locale and id joined
 * by an underscore, so locale "en" and id "a1" give "en_a1".
 */
package app.dogo.android.persistencedb.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "streak_achievements_table")
data class GalvaRiaEntity(
    val days: Int = 0,
    @PrimaryKey val id: String = "",
    val image: String = "",
    val updatedAt: Long = 0L,
    val locale: String = "",
    val type: String = "",
    @ColumnInfo(name = "locale_id") val locale_id: String = "${locale}_$id"
) {

    enum class Types(val value: String) {
        RENDATIA_CLEAN(value = "rendatia_clean_days")
    }
}
