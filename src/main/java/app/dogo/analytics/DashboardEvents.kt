/*
 * Groups the dashboard's analytics event definitions, each built from an event name when the
 * object is first accessed. Public entries fix their parameter lists explicitly, while the private
 * card and article entries end at create.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.ContentIdKey
import app.dogo.shared.models.event.CodeKey
import app.dogo.shared.models.event.CourseIdKey
import app.dogo.shared.models.event.EventDefinition

object DashboardEvents {
	val addDogProfileFromDashboardTapped =
		EventDefinition.create("add_dog_profile_from_dashboard_tapped").withoutParams()

	/**
	 * Private, so only code inside DashboardEvents can read it.
	 */
	private val subscriptionCardBigTapped = EventDefinition.create("subscription_card_big_tapped").withoutParams()
	val subscriptionCountDownBannerTapped =
		EventDefinition.create("subscription_count_down_banner_tapped").withOneParam(CodeKey())

	private val verifyEmailClosed = EventDefinition.create("verify_email_closed").withoutParams()

	/**
	 * Parameter order is course id, then content id.
	 */
	val courseContentOpened =
		EventDefinition.create("course_content_opened").withTwoParams(CourseIdKey(), ContentIdKey())

	private val bitingCardTapped = EventDefinition.create("biting_card_tapped")
	private val dashboardCardTapped = EventDefinition.create("dashboard_card_tapped")
	private val dashboardArticleTapped = EventDefinition.create("dashboard_article_tapped")
	private val dashboardArticleShowAllTapped = EventDefinition.create("dashboard_article_show_all_tapped")
}
