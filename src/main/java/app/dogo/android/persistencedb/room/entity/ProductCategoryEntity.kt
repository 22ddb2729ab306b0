/*
 * Defines a parcelable Room table of product categories, keyed by the pair of id and locale, so
 * one category can be stored once per locale.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * locale_id defaults to locale, an underscore and id; locale "en" with id "toys" gives "en_toys".
 */
@Parcelize
@Entity(primaryKeys = ["id", "locale"])
class ProductCategoryEntity(
    val id: String,
    val title: String,
    val sortOrder: Int,
    val locale: String,
    val imageUrl: String,
    val description: String,
    val contentfulId: String,
    val brandPageIds: List<String>,
    val updatedAt: Long,
    val locale_id: String = locale + "_" + id,
) : Parcelable
