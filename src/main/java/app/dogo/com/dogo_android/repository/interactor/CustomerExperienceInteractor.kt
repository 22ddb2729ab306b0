/*
 * Builds a fixed list of five feature cards, each pairing a localized title and description from
 * Android string resources with a drawable id. Strings are resolved on every call rather than
 * cached, so they follow the configuration of the Resources instance at that moment.
 */
package app.dogo.com.dogo_android.repository.interactor

import android.content.res.Resources
import app.dogo.com.dogo_android.repository.domain.CustomerExperience
import app.dogo.resources.DrawableRes
import resources.ResourceIds

class CustomerExperienceInteractor(private val resources: Resources) {
    /**
     * Returns a new list on each call, in the order shown. getString throws
     * Resources.NotFoundException if an id cannot be found.
     */
    fun getCustomerExperiences(): List<CustomerExperience> {
        return listOf(
            CustomerExperience(
                title = resources.getString(ResourceIds.enjoy_unlimited_title),
                imageResource = DrawableRes.enjoy_unlimited,
                description = resources.getString(ResourceIds.enjoy_unlimited_description)
            ),
            CustomerExperience(
                title = resources.getString(ResourceIds.profile_title),
                imageResource = DrawableRes.whats_new,
                description = resources.getString(ResourceIds.profile_description)
            ),
            CustomerExperience(
                title = resources.getString(ResourceIds.accurate_progress_title),
                imageResource = DrawableRes.accurate_progress,
                description = resources.getString(ResourceIds.accurate_progress_description)
            ),
            CustomerExperience(
                title = resources.getString(ResourceIds.new_trainings_title),
                imageResource = DrawableRes.new_trainings,
                description = resources.getString(ResourceIds.new_trainings_description)
            ),
            CustomerExperience(
                title = resources.getString(ResourceIds.quantity_excellence_title),
                imageResource = DrawableRes.personalized_experience,
                description = resources.getString(ResourceIds.quantity_excellence_description)
            ),
        )
    }

}
