/*
 * Maps each supported deeplink URI shape to an in-app navigation destination. Every object pairs a
 * pattern, a template URI whose path may embed PathParam names and whose query marks each
 * QueryParam as {required} or {optional}, with resolveDestination, which reads those values from
 * an incoming Uri and builds a DogoDeeplinkDestination. Some objects build MainFlow destinations
 * directly. Others hand off to toDeeplink on TrackingTabDestination, DogProfileDestination,
 * LibraryDestination or CourseFlowDestination. The destination and deeplinkPath members are both
 * derived from pattern, so editing a pattern changes them too.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.net.Uri
import app.dogo.com.dogo_android.autologin.PartnerType

/**
 * All the supported deeplink paths and parameters.
 */
sealed class SupportedDeeplink {

    /**
     * Expects a Uri that already fits this object's pattern: objects with {required} query values
     * read them with !!, so a Uri lacking one throws NullPointerException instead of returning a
     * destination.
     */
    abstract fun resolveDestination(uri: Uri): DogoDeeplinkDestination

    /**
     * Template for this deeplink; both destination and deeplinkPath are computed from this string,
     * so it must stay a parseable URI.
     */
    abstract val pattern: String

    /**
     * Parsed from pattern on first access and then reused for the object's lifetime; Kotlin's
     * default lazy is synchronized, so concurrent first reads still parse once.
     */
    val destination: DeeplinkSpecification by lazy { parseDeeplinkUri(pattern) }

    /**
     * Differs from AutoLoginEmbark only in path and in the PartnerType passed along with the code.
     */
    object AutoLogin : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/auto_login?${QueryParam.Code}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.AutoLogin {
            // The pattern marks the code as {required}, which is what the !! relies on.
            val code = uri.readQueryParam(QueryParam.Code)!!
            return DogoDeeplinkDestination.AutoLogin(code, partnerType = PartnerType.GENERIC)
        }
    }

    object AutoLoginEmbark : SupportedDeeplink() {
        override val pattern: String = "exampleapp://app.example/auto_login/embark?${QueryParam.Code}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.AutoLogin {
            val code = uri.readQueryParam(QueryParam.Code)!!
            return DogoDeeplinkDestination.AutoLogin(code, partnerType = PartnerType.EMBARK)
        }
    }

    /**
     * Only the gift code is mandatory; a missing campaign reaches MainFlowDestination.GiftCard as
     * null.
     */
    object GiftCard : SupportedDeeplink() {

        override val pattern: String =
            "exampleapp://app.example/gift_card?${QueryParam.Code}={required}&${QueryParam.Campaign}={optional}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val giftCode = uri.readQueryParam(QueryParam.Code)!!
            val campaign = uri.readQueryParam(QueryParam.Campaign)
            return DogoDeeplinkDestination.MainFlow(
                subDestination = MainFlowDestination.GiftCard(giftCode, campaign),
            )
        }
    }

    object AddCalendarEvent : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/profile/health/add_event"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            // Does not read the Uri at all; the same destination results whatever query the link
            // carries.
            return TrackingTabDestination.toDeeplink(TrackingTabDestination.AddCalendarEvent)
        }
    }

    object AddCalendarLog : SupportedDeeplink() {

        /**
         * Shares the rendatia path prefix with SetMelnoVio but resolves to the AddRendatiaEvent
         * tracking destination.
         */
        override val pattern: String = "exampleapp://app.example/rendatia/add_log"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return TrackingTabDestination.toDeeplink(TrackingTabDestination.AddRendatiaEvent)
        }
    }

    object AddParent : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/profile/add_parent"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return DogProfileDestination.toDeeplink(DogProfileDestination.AddParent)
        }
    }

    object AddWeightEvent : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/profile/health/weight/add_weight"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return TrackingTabDestination.toDeeplink(TrackingTabDestination.AddWeightEvent)
        }
    }

    object ArticleDetails : SupportedDeeplink() {
        /**
         * The article id is taken from a path segment, so it is always present once the path fits
         * this pattern, unlike query values.
         */
        override val pattern: String = "exampleapp://app.example/articles/${PathParam.ArticleId}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return LibraryDestination.toDeeplink(
                LibraryDestination.Article(
                    articleId = uri.readPathParam(this, PathParam.ArticleId),
                )
            )
        }
    }

    object ArticleList : SupportedDeeplink() {
        /**
         * With no tag in the link, ArticleList receives null.
         */
        override val pattern: String = "exampleapp://app.example/articles?${QueryParam.Tag}={optional}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return LibraryDestination.toDeeplink(
                LibraryDestination.ArticleList(
                    uri.readQueryParam(QueryParam.Tag),
                )
            )
        }
    }

    object Calendar : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/calendar"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return TrackingTabDestination.toDeeplink(TrackingTabDestination.Calendar)
        }
    }

    /**
     * Resolves to the same Calendar tracking destination as the Calendar object; the Segment query
     * value is not read here.
     */
    object CalendarLegacy : SupportedDeeplink() {

        override val pattern: String =
            "exampleapp://app.example/profile/health/events?${QueryParam.Segment}={optional}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return TrackingTabDestination.toDeeplink(TrackingTabDestination.Calendar)
        }
    }

    object ConfirmEmail : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/verify_email?${QueryParam.VerifyEmail}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val email = uri.readQueryParam(QueryParam.VerifyEmail)!!
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.ConfirmEmail(email))
        }
    }

    object ContactUs : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/contact_us?${QueryParam.Campaign}={optional}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val campaign = uri.readQueryParam(QueryParam.Campaign)
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.ContactUs(campaign))
        }
    }

    object CourseOverview : SupportedDeeplink() {

        /**
         * The course id comes from the path, as in ArticleDetails and TrickDetails.
         */
        override val pattern: String = "exampleapp://app.example/courses/${PathParam.CourseId}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return CourseFlowDestination.toDeeplink(
                CourseFlowDestination.CourseOverview(
                    courseId = uri.readPathParam(this, PathParam.CourseId),
                )
            )
        }
    }

    object CoursesList : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/courses"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return CourseFlowDestination.toDeeplink(CourseFlowDestination.CourseList)
        }
    }

    object Default : SupportedDeeplink() {

        /**
         * Pattern path is just "/"; resolution yields a MainFlow built from its default arguments,
         * with no subdestination passed.
         */
        override val pattern: String = "exampleapp://app.example/"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow()
        }
    }

    object DogParentInvite : SupportedDeeplink() {

        /**
         * Produces the same DogInvite destination as ParentInvite, but reads the id from a
         * required query value rather than from the path.
         */
        override val pattern: String = "exampleapp://app.example/dog_parent/invitation?${QueryParam.InvitationId}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.DogInvite {
            val inviteId = uri.readQueryParam(QueryParam.InvitationId)!!
            return DogoDeeplinkDestination.DogInvite(inviteId)
        }
    }

    object FenriVo : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/partner_offer/fi_free_collar/activation"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.FenriVo)
        }
    }

    object FiOffer : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/partner_offer/fi_free_collar/offer"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.FiOffer)
        }
    }

    object Inbox : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/inbox"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.Inbox)
        }
    }

    object KnowledgeBase : SupportedDeeplink() {

        /**
         * The path value is passed on as the KnowledgeBase article id.
         */
        override val pattern: String = "exampleapp://app.example/knowledgebase/${PathParam.KnowledgeBaseId}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val articleId = uri.readPathParam(this, PathParam.KnowledgeBaseId)
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.KnowledgeBase(articleId))
        }
    }

    object Library : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/library"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.Library())
        }
    }

    object LuckyWheel : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/lucky_wheel_spin"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.LuckyWheel)
        }
    }

    object Masquerade : SupportedDeeplink() {

        /**
         * The token is required; a link without it throws at the !! instead of opening the main
         * flow.
         */
        override val pattern: String = "exampleapp://app.example/masquerade?${QueryParam.Token}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val token = uri.readQueryParam(QueryParam.Token)!!
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.Masquerade(token))
        }
    }

    object ParentInvite : SupportedDeeplink() {

        /**
         * Same destination type as DogParentInvite, with the invite id read from the path segment
         * after /invite/.
         */
        override val pattern: String = "exampleapp://app.example/invite/${PathParam.InviteId}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.DogInvite {
            val inviteId = uri.readPathParam(this, PathParam.InviteId)
            return DogoDeeplinkDestination.DogInvite(inviteId)
        }
    }

    object Profile : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/profile"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.DogProfile())
        }
    }

    object PromoAvatar : SupportedDeeplink() {

        /**
         * Both values are path segments: for a link shaped /promoAvatar/A/B, A is read as the
         * campaign and B as the stage.
         */
        override val pattern = "exampleapp://app.example/promoAvatar/${PathParam.PromoCampaign}/${PathParam.PromoStage}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.PromoAvatar(
                campaign = uri.readPathParam(this, PathParam.PromoCampaign),
                stage = uri.readPathParam(this, PathParam.PromoStage),
            ))
        }
    }

    object RecapCampaign : SupportedDeeplink() {

        /**
         * Reads the same PathParam.PromoCampaign name as PromoAvatar, here as the only path value.
         */
        override val pattern: String = "exampleapp://app.example/recap/${PathParam.PromoCampaign}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.RecapCampaign(
                campaignKey = uri.readPathParam(this, PathParam.PromoCampaign),
            ))
        }
    }

    object RemoteConfig : SupportedDeeplink() {

        /**
         * The config value is required and is handed unchanged to
         * MainFlowDestination.RemoteConfig.
         */
        override val pattern: String =
            "exampleapp://app.example/remote_config_override?${QueryParam.Config}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val config = uri.readQueryParam(QueryParam.Config)!!
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.RemoteConfig(config))
        }
    }

    object SetMelnoVio : SupportedDeeplink() {

        /**
         * Lives under the rendatia prefix and resolves to the AddMelnoVio tracking destination,
         * unlike SetReminder, which opens MainFlowDestination.SetReminder.
         */
        override val pattern: String = "exampleapp://app.example/rendatia/set_reminder"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return TrackingTabDestination.toDeeplink(TrackingTabDestination.AddMelnoVio)
        }
    }

    object SetReminder : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/set_reminder"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.SetReminder)
        }
    }

    object ShareDialog : SupportedDeeplink() {

        /**
         * The link value is required and is passed as the url for the share dialog.
         */
        override val pattern: String = "exampleapp://app.example/share_dialog?${QueryParam.Link}={required}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val url = uri.readQueryParam(QueryParam.Link)!!
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.ShareDialog(url))
        }
    }

    object Subscription : SupportedDeeplink() {

        /**
         * All three values are optional, so a bare /subscription link resolves as well.
         */
        override val pattern: String =
            "exampleapp://app.example/subscription?${QueryParam.Code}={optional}&${QueryParam.Screen}={optional}&${QueryParam.UtmSource}={optional}"

        /**
         * Holds only "house_ad"; any other utm source value resolves the same way as having none.
         */
        private val allowedUtmSources = setOf("house_ad")

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            val subscriptionCode = uri.readQueryParam(QueryParam.Code)
            // Only the exact value promo_offer sets the flag; a missing Screen compares null to
            // the string and yields false.
            val isPromoOfferRequested = uri.readQueryParam(QueryParam.Screen) == "promo_offer"
            // Only known utm sources are passed on; anything else is reported as a plain deeplink
            val utmSource = uri.readQueryParam(QueryParam.UtmSource)
                .takeIf { it in allowedUtmSources }
            // Worked cases: utm source house_ad gives viewSource "house_ad"; utm source newsletter
            // or no utm source gives "deeplink".
            val viewSource = utmSource ?: "deeplink"
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.Subscription(
                subscriptionCode,
                isPromoOfferRequested,
                viewSource,
            ))
        }
    }

    object Tracking : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/tracking"

        /**
         * Builds TrackingTab from its default arguments, whereas the TrackingTab object below
         * passes Calendar explicitly.
         */
        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.TrackingTab())
        }
    }

    object TrackingTab : SupportedDeeplink() {

        /**
         * The /profile/health path opens the tracking tab on its Calendar destination.
         */
        override val pattern: String = "exampleapp://app.example/profile/health"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(
                MainFlowDestination.TrackingTab(TrackingTabDestination.Calendar),
            )
        }
    }

    object TorteTro : SupportedDeeplink() {

        /**
         * The submission id from the path is passed on through DogProfileDestination.TorteTro.
         */
        override val pattern: String = "exampleapp://app.example/exams/${PathParam.SubmissionId}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            val submissionId = uri.readPathParam(this, PathParam.SubmissionId)
            return DogProfileDestination.toDeeplink(DogProfileDestination.TorteTro(submissionId))
        }
    }

    object TorteTroList : SupportedDeeplink() {

        /**
         * Path /exams with no id resolves to the list; a further path segment would be the
         * TorteTro pattern instead.
         */
        override val pattern: String = "exampleapp://app.example/exams"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return DogProfileDestination.toDeeplink(DogProfileDestination.TorteTroList)
        }
    }

    object TrickDetails : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/tricks/${PathParam.TrickId}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return LibraryDestination.toDeeplink(
                LibraryDestination.Trick(
                    trickId = uri.readPathParam(this, PathParam.TrickId),
                )
            )
        }
    }

    object TrickList : SupportedDeeplink() {

        /**
         * Category and tag are both optional and either may be null when passed on.
         */
        override val pattern: String =
            "exampleapp://app.example/tricks?${QueryParam.Category}={optional}&${QueryParam.Tag}={optional}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            val category = uri.readQueryParam(QueryParam.Category)
            val tag = uri.readQueryParam(QueryParam.Tag)
            // Category is read first, but tag is the first argument to TrickList.
            return LibraryDestination.toDeeplink(LibraryDestination.TrickList(tag, category))
        }
    }

    object WalkTab : SupportedDeeplink() {

        override val pattern: String = "exampleapp://app.example/walk"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.WalkTab())
        }
    }

    object WalkTabLeaderboard : SupportedDeeplink() {

        /**
         * Resolves to the same WalkTab destination as the WalkTab object; the Tab query value is
         * not read.
         */
        override val pattern: String = "exampleapp://app.example/walk/leaderboard?${QueryParam.Tab}={optional}"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination.MainFlow {
            return DogoDeeplinkDestination.MainFlow(MainFlowDestination.WalkTab())
        }
    }

    object Workout : SupportedDeeplink() {

        /**
         * Has no parameters and always resolves to LibraryDestination.Workout.
         */
        override val pattern: String = "exampleapp://app.example/workout"

        override fun resolveDestination(uri: Uri): DogoDeeplinkDestination {
            return LibraryDestination.toDeeplink(LibraryDestination.Workout)
        }
    }

    /**
     * Path part of the pattern without scheme, host or query: AutoLogin gives "/auto_login" and
     * Default gives "/". Parsed on each access rather than cached like destination. Every pattern
     * here includes a host, so the !! on path holds for them.
     */
    val deeplinkPath: String get() = Uri.parse(pattern).path!!
}
