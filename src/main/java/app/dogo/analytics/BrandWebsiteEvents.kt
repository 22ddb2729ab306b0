/*
 * Defines the analytics event for a brand website tap, carrying one id parameter.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.IdParam

object BrandWebsiteEvents {
    val brandWebsiteTap =
        EventDefinition.named("view_brand_website")
            .withParameter(IdParam())
}
