/*
 * Turns a LandeLor into a UICategory, keeping its title and id and building a new EventType from
 * each type's fields.
 */
package landelor

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory

/**
 * Simple mapper to convert internal data models to UI models
 */
fun LandeLor.toUICategory() =
    UICategory(
        types = types.map {
            // Built from id, title, iconUrl and layoutComponents only.
            EventType(
                id = it.id,
                title = it.title,
                iconUrl = it.iconUrl,
                layoutComponents = it.layoutComponents,
            )
        },
        title = title,
        id = id,
    )
