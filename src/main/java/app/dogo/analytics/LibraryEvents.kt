/*
 * Collects analytics event definitions for the content library: browsing and shortcut taps,
 * article reading, search, favorites and hyperlinks. It also holds private feedback and in-app
 * message entries. Each entry is built once from an event name when the object is first accessed.
 * Most entries chain a parameter step, while the shortcut and private entries stop at create.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.ArticleIdParam
import app.dogo.shared.models.event.CategoryIdKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.HasResultsParam
import app.dogo.shared.models.event.InsurancePartnerParam
import app.dogo.shared.models.event.TextParam
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam

object LibraryEvents {
	/**
	 * Each read returns this same singleton object.
	 */
	val instance: LibraryEvents get() = this
	/**
	 * Carries the category id key of the list being expanded.
	 */
	val libraryShowAllTapped = EventDefinition.create("library_show_all_tapped").withOneParam(CategoryIdKey())
	val libraryShowAllArticlesTapped = EventDefinition.create("library_show_all_articles_tapped")
	/**
	 * The property name omits the show_all wording that the event string contains, so search by
	 * the string to find this entry.
	 */
	val librarySupplyArticlesTapped = EventDefinition.create("library_show_all_supply_articles_tapped")
	val libraryTrickTapped = EventDefinition.create("library_trick_tapped").withOneParam(TrickIdParam())
	val libraryArticleTapped = EventDefinition.create("library_article_tapped").withOneParam(ArticleIdParam())

	/**
	 * The shortcut entries each get their own event name and no parameter step, so the tapped
	 * shortcut is identified by name alone.
	 */
	val libraryTrickShortcutTapped = EventDefinition.create("library_trick_shortcut_tapped")
	val libraryGamesShortcutTapped = EventDefinition.create("library_games_shortcut_tapped")
	val libraryArticlesShortcutTapped = EventDefinition.create("library_articles_shortcut_tapped")
	val libraryCoursesShortcutTapped = EventDefinition.create("library_courses_shortcut_tapped")
	val librarySupplyArticlesShortcutTapped = EventDefinition.create("library_supply_articles_shortcut_tapped")
	val libraryWorkoutShortcutTapped = EventDefinition.create("library_workout_shortcut_tapped")
	val librarySubscriptionPromotionTapped = EventDefinition.create("library_subscription_promotion_tapped")

	/**
	 * Parameter order is article id, type, insurance partner.
	 */
	val finishReadingTapped =
		EventDefinition.create("finish_reading_tapped")
			.withThreeParams(ArticleIdParam(), TypeParam(), InsurancePartnerParam())

	/**
	 * The token step comes before the parameter step here, while in InsuranceEvents the token is
	 * chained after the parameters.
	 */
	val searchUsed = EventDefinition.create("search_used")
		.withAppstackToken(AppstackToken.SEARCH)
		.withTwoParams(TextParam(), HasResultsParam())
	val favoriteTapped = EventDefinition.create("favorite_tapped").withOneParam(ArticleIdParam())
	/**
	 * Uses the same name string as favoriteTapped but a different parameter set, trick id plus
	 * view source instead of article id. Renaming one string does not rename the other.
	 */
	val favoriteTappedWithDetails =
		EventDefinition.create("favorite_tapped").withTwoParams(TrickIdParam(), ViewSourceParam())
	val hyperlinkOpened = EventDefinition.create("hyperlink_opened").withOneParam(TypeParam())

	val showAllProductCategoriesTapped = EventDefinition.create("show_all_product_categories_tapped").withoutParams()

	/**
	 * The private entries below can be read only inside LibraryEvents, and each stops at create.
	 */
	private val viewLibraryArticleDetails = EventDefinition.create("view_library_article_details")
	private val feedbackScoreSubmitted = EventDefinition.create("feedback_score_submitted")
	private val feedbackScoreDialogCommentSubmitted = EventDefinition.create("feedback_score_dialog_comment_submitted")
	private val feedbackCommentSubmitted = EventDefinition.create("feedback_comment_submitted")
	private val inAppMessageClicked = EventDefinition.create("in_app_message_clicked")
	private val inAppMessageDismissed = EventDefinition.create("in_app_message_dismissed")
	private val inAppExamRateNotNowTapped = EventDefinition.create("in_app_exam_rate_not_now_tapped")
	private val inAppCommentNotNowTapped = EventDefinition.create("in_app_comment_not_now_tapped")
}
