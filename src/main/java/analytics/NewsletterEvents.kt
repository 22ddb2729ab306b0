package analytics

import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.BrandPageEvent
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.EventWithTwoParams
import app.dogo.shared.models.event.EventTemplate

/**
 * Events of the newsletter benefits screen: the user accepted or dismissed the marketing emails;
 * and the dog picked on the dog profile.
 */
object NewsletterEvents {
    fun accepted(): EventTemplate = EventDefinition.create("newsletter_benefits_accepted")

    fun dismissed(): EventTemplate = EventDefinition.create("newsletter_benefits_dismissed")

    fun couponCodeEntered(): app.dogo.shared.models.event.EventWithOneParam<app.dogo.shared.models.event.CouponEvent> =
        EventDefinition.create("coupon_code_entered").withParameter(app.dogo.shared.models.event.CouponEvent())

    fun restore(): EventTemplate = EventDefinition.create("restore")

    fun permissionRequested(): EventTemplate = EventDefinition.create("notification_permission_requested")

    /** A dog picked on the dog profile: the view source and the dog's id. */
    fun dogSelected(): EventWithTwoParams<ArticleParams, BrandPageEvent> =
        EventDefinition.create("dog_selected").withParameters2(ArticleParams(), BrandPageEvent())
}
