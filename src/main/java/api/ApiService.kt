/*
 * Merges the dog, user, utility and video endpoint interfaces into one Retrofit service type, so a
 * single proxy from createService exposes every endpoint method through the shared client and
 * converters. Callers depend on this one type rather than on each endpoint group, and extension
 * functions such as uploadAttachment are written against it.
 */
package api

import app.dogo.android.network.endpoints.UtilityApiEndpoints
import app.dogo.android.network.endpoints.VideoEndpoints
import app.dogo.android.network.endpoints.dog.CalendarEndpoints
import app.dogo.android.network.endpoints.dog.CourseEndpoints
import app.dogo.android.network.endpoints.dog.DogInviteEndpoints
import app.dogo.android.network.endpoints.dog.DogLogEndpoints
import app.dogo.android.network.endpoints.dog.DogManagementEndpoints
import app.dogo.android.network.endpoints.dog.ExamEndpoints
import app.dogo.android.network.endpoints.dog.InsightEndpoints
import app.dogo.android.network.endpoints.dog.OnboardingSurveyEndpoints
import app.dogo.android.network.endpoints.dog.PartnerOfferEndpoints
import app.dogo.android.network.endpoints.dog.TrickEndpoints
import app.dogo.android.network.endpoints.user.ArticleEndpoints
import app.dogo.android.network.endpoints.user.FiGiftEndpoints
import app.dogo.android.network.endpoints.user.PromotionEndpoints
import app.dogo.android.network.endpoints.user.ReminderEndpoints
import app.dogo.android.network.endpoints.user.TimeMetricsEndpoints
import app.dogo.android.network.endpoints.user.UserManagementEndpoints
import app.dogo.android.network.endpoints.user.WalkLeaderboardEndpoints

/**
 * Both dog and user packages declare TrickEndpoints, so the user one is written fully qualified to
 * avoid clashing with the imported dog version.
 */
interface ApiService : CourseEndpoints, OnboardingSurveyEndpoints, PartnerOfferEndpoints, TrickEndpoints, DogInviteEndpoints,
  DogLogEndpoints, DogManagementEndpoints, ExamEndpoints, CalendarEndpoints, InsightEndpoints, ArticleEndpoints, FiGiftEndpoints, ReminderEndpoints, TimeMetricsEndpoints, PromotionEndpoints,
  UserManagementEndpoints, app.dogo.android.network.endpoints.user.TrickEndpoints, WalkLeaderboardEndpoints, UtilityApiEndpoints, VideoEndpoints
