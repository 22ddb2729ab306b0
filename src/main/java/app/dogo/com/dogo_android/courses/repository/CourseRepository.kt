package app.dogo.com.dogo_android.courses.repository

import api.ApiService
import app.dogo.com.dogo_android.enums.LockMode
import app.dogo.com.dogo_android.library.tricks.rate.TrickKnowledgeResponse
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRequest
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.quizv2.repository.QuizRepository
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.interactor.IsContentUnlockedForUserInteractor
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.DogStreakRepository
import app.dogo.com.dogo_android.streak.RendatiaStreak
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import app.dogo.com.dogo_android.util.extensionfunction.filterNotNullValues
import app.dogo.com.dogo_android.util.helpers.Tuple3
import app.dogo.com.dogo_android.util.helpers.Tuple4
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.externalmodel.model.requests.UpdateCourseStatusRequest
import app.dogo.externalmodel.model.responses.CourseProgressModel
import app.dogo.externalmodel.model.responses.CourseShellModel
import app.dogo.shared.models.event.CourseIdKey
import app.dogo.course.CourseProgressCache
import app.dogo.course.CourseShell
import app.dogo.course.HydratedCourseShell
import app.dogo.course.toCourseShell
import app.dogo.analytics.CourseEvents as Events
import tortetro.TorteTroMapper
import embark.insight.EmbarkUnitInsight as UnitInsight
import embark.insight.toUnitInsight
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.ErrorReporter

/**
 * Repository for course progress, course shells and the course items built from them.
 */
class CourseRepository(
    private val preferenceService: PreferenceService,
    private val trickProgressRepository: TrickProgressRepository,
    private val getTrickItemInteractor: GetTrickItemInteractor,
    private val articlesRepository: ArticlesRepository,
    private val torteTroRepository: TorteTroRepository,
    private val dogoApiClient: ApiService,
    private val quizRepository: QuizRepository,
    private val dogStreakRepository: DogStreakRepository,
    private val isContentUnlockedForUserInteractor: IsContentUnlockedForUserInteractor,
    private val remoteConfigService: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
    private val courseShellCache: CourseShellList,
    private val courseShellHydrator: CourseShellHydrator,
) {

    companion object

    /** In-memory cache of course progress per dog (raw API data). */
    private val courseProgressCache = CourseProgressCache()

    /** Dog and course keys for which certificate generation has already been requested in the current session. */
    private val certificateRequestedCourseIds = mutableSetOf<String>()

    // ========================================================================
    // Private helpers
    // ========================================================================

    private fun localeTag(): String = LocaleMapper.mapLocale(preferenceService.getLocaleTag())

    /**
     * Returns the cached progress unless a refresh is forced or the course shells are missing;
     * otherwise fetches the progress from the API and updates the caches.
     */
    private suspend fun getCourseProgress(dogId: String, forceRemote: Boolean): Map<String, CourseProgressModel?> {
        // A cache hit is used only when shells are also cached, because getAllCourseItems needs
        // them right after this call.
        val cached = courseProgressCache.getIfValid(dogId, Utilities.getNowMillis())
        val shellsMissing = courseShellCache.getOwned(dogId) == null
        if (!forceRemote && cached != null && !shellsMissing) {
            return cached
        }

        // Passes true only when shells are missing, otherwise null, so the response carries shells
        // only when they are needed.
        val response = dogoApiClient.getCourseProgress(dogId, includeCourseShells = shellsMissing.takeIf { it })
        response.courseShells?.let { shells ->
            courseShellCache.setOwned(dogId, shells)
        }
        val progressData = response.courses
        saveCourseProgress(dogId, progressData)
        dogStreakRepository.cacheRendatiaStreak(dogId, response.rendatiaStreaks)
        return progressData
    }

    /**
     * Returns 0 when there are no exams, and an exam without a submission counts as 0. Example:
     * timestamps 100, none and 250 give 250.
     */
    private fun getLatestExamTimestamp(data: Map<String, CourseProgressModel?>): Long =
        data.values
            .mapNotNull { it?.exams?.values }
            .flatten()
            .filterNotNull()
            .let { torteTroDetails ->
                if (torteTroDetails.isEmpty()) 0L
                else torteTroDetails.maxOf { it.examSubmission?.timestamp ?: 0L }
            }

    /** Returns cached or fresh rendatia streak for [dogId]. */
    private suspend fun getRendatiaStreak(dogId: String): RendatiaStreak =
        dogStreakRepository.getRendatiaStreak(dogId)

    private suspend fun getQuizItems(progress: Map<String, CourseProgressModel?>?): List<QuizItem> {
        // Gives quizId to (item id to timestamp); a repeated item id within one quiz keeps the
        // last timestamp.
        val quizzes: Map<String, Map<String, Long>> = progress?.values
            ?.flatMap { it?.units?.values ?: emptyList() }
            ?.flatMap { it.quizzes.values }
            ?.flatMap { it.values.filterNotNull() }
            ?.groupBy(
                keySelector = { it.quizId },
                valueTransform = { it.id to it.timestamp }
            )
            ?.mapValues { (_, value) -> value.toMap() }
            ?: emptyMap()
        return quizRepository.getQuizzes(quizzes)
    }

    private suspend fun getTrickItemsFromProgress(progress: Map<String, CourseProgressModel?>?): List<TrickItem> {
        // associate keeps the last entry when a trick ID appears in several units or courses;
        // tricks whose status maps to no knowledge are dropped.
        val knowledgeMap = progress?.values
            ?.flatMap { it?.units?.values ?: emptyList() }
            ?.flatMap { it.tricks.values.filterNotNull() }
            ?.associate { it.id to TrickKnowledge.fromString(it.trickStatus) }
            ?.filterNotNullValues()
            ?: emptyMap()
        return getTrickItemInteractor.getTrickItemsWithKnowledge(knowledgeSource = knowledgeMap)
    }

    private suspend fun getArticles(progress: Map<String, CourseProgressModel?>?): List<Article> {
        // A repeated article ID keeps the last unit's timestamp.
        val sources = progress?.values
            ?.flatMap { it?.units?.values ?: emptyList() }
            ?.flatMap { it.articles.values.filterNotNull() }
            ?.associate { it.id to ArticleRepository.CustomProgressSource(it.id, it.timestamp) }
            ?: emptyMap()
        return articlesRepository.getAllArticles(sources)
    }

    private suspend fun requireCourseShellModels(dogId: String): List<CourseShellModel> {
        courseShellCache.getOwned(dogId)?.let { return it }
        val response = dogoApiClient.getCourseProgress(dogId, includeCourseShells = true)
        // Throws when the response has no shells, even though start = true was sent.
        val shells = response.courseShells ?: error("Course shells missing from progress response for dog $dogId")
        courseShellCache.setOwned(dogId, shells)
        return shells
    }

    private fun updateCompletedCourses(
        oldValues: Map<String, CourseProgressModel?>?,
        newValues: Map<String, CourseProgressModel?>
    ) {
        // With no previous cache entry for the dog, nothing is tracked, so the first load never
        // reports completions.
        oldValues?.also { old ->
            newValues.filter {
                // Fires only for courses present with a non-null value in the old map that move
                // from no completeTimeMs to a set one; courses new to the map are not tracked.
                old[it.key] != null && old[it.key]?.completeTimeMs == null && it.value?.completeTimeMs != null
            }
                .keys.forEach { courseId ->
                    tracker.logEvent(Events.courseCompleted.withParams(CourseIdKey() to courseId))
                }
        }
    }

    /**
     * Detects newly graduated courses and tracks certificate unlocks.
     *
     * On the first call for a dog (no stored course IDs) the current graduated set is stored
     * as the baseline and no unlocks are tracked. On subsequent calls any newly graduated course
     * triggers a certificate unlocked event and is added to the stored set.
     */
    private fun updateGraduatedCourses(dogId: String, progress: Map<String, CourseProgressModel?>) {
        val graduatedCourseIds = progress
            .filter { it.value?.graduationTimeMs != null }
            .keys

        // The first call for a dog only records the current graduated set, so courses graduated
        // before that call never fire certificateUnlocked.
        if (!preferenceService.hasStoredCourses(dogId)) {
            preferenceService.clearCompletedCourses(dogId)
            preferenceService.saveCompletedCourses(dogId, graduatedCourseIds)
            return
        }

        val previouslyCompleted = preferenceService.getCompletedCourses(dogId)
        // Courses that lose graduation stay in the stored set, since only additions are saved.
        val newlyCompleted = graduatedCourseIds - previouslyCompleted

        // Skips the preference write when nothing is newly graduated.
        if (newlyCompleted.isEmpty()) return

        newlyCompleted.forEach { courseId ->
            tracker.logEvent(Events.certificateUnlocked.withParams(CourseIdKey() to courseId))
        }

        preferenceService.saveCompletedCourses(dogId, previouslyCompleted + newlyCompleted)
    }

    private fun areQuizzesLocked(isContentUnlocked: Boolean): Boolean {
        // Unlocked content never locks quizzes; remote config is read only when content is locked
        // for the user.
        return !isContentUnlocked && when (remoteConfigService.getContentLocked()) {
            LockMode.FULL_LOCK -> true
            LockMode.ORIGINAL -> false
        }
    }

    private fun buildCourseDetails(
        dogId: String,
        courseItem: HydratedCourseShell,
        coursesProgress: CourseProgressModel?,
        torteTroDetails: List<TorteTroSubmissionModel>,
        rendatiaStreak: RendatiaStreak,
        isContentUnlocked: Boolean
    ): CourseDetails {
        // Index is zero-based with the total count; three units give (0,3), (1,3) and (2,3).
        val units = courseItem.units.mapIndexed { index, unitItem ->
            CourseItem.UnitItem(
                metaData = CourseItem.UnitItem.MetaData(index, courseItem.units.size),
                unit = unitItem
            )
        }

        val torteTroItems = courseItem.examTricks.map { examItem ->
            val torteTroItem = torteTroDetails
                .firstOrNull { details -> details.id == examItem.contentId }

            // Null when there is no progress for the course or the exam has no entry.
            val unlockTimestamp = coursesProgress?.exams?.get(examItem.contentId)
                ?.unlockTimeMs

            TorteTroMapper.createFeedbackItemFromTrick(
                dogId = dogId,
                trick = examItem,
                submissionModel = torteTroItem,
                unlockTimeMs = unlockTimestamp
            )
        }

        return CourseDetails(
            dogId = dogId,
            shell = courseItem,
            progress = coursesProgress,
            torteTroItems = torteTroItems,
            units = units,
            streaks = rendatiaStreak,
            areQuizzesLocked = areQuizzesLocked(isContentUnlocked)
        )
    }

    suspend fun getCourseItem(dogId: String, courseId: String, forceRemote: Boolean = false): CourseDetails {
        // first throws NoSuchElementException when courseId is not among the shells, unlike
        // getRendatiaCourseItem, which returns null.
        return getAllCourseItems(dogId, forceRemote).first { it.course.courseId == courseId }
    }

    /**
     * Returns the course shells for [dogId], fetching and caching them when they are not cached yet.
     */
    suspend fun getCourseShells(dogId: String): List<CourseShell> {
        val shells = requireCourseShellModels(dogId)
        return shells.map(CourseShellModel::toCourseShell)
    }

    fun getLocaleForCourse(courseId: String): String? =
        remoteConfigService.getKustomerCourseTip(iso2Language = localeTag(), courseId = courseId)

    suspend fun getCourseUnitInsights(dogId: String, courseId: String): Map<String, UnitInsight> {
        val insightMap = dogoApiClient.getCourseUnitInsights(dogId, courseId).unitInsights
        return insightMap.mapValues { (unitId, model) -> model.toUnitInsight(unitId) }
    }

    fun getActiveCourseId(dogId: String): String? =
        preferenceService.getActiveCourseId(dogId)

    /** True when the rendatia training course has a start time in the dog's course progress. */
    suspend fun hasRendatiaProgress(dogId: String): Boolean =
        getCourseProgress(dogId, forceRemote = false)["id_rendatia_training_course"]?.startTimeMs != null

    suspend fun getRendatiaCourseItem(dogId: String, forceRemote: Boolean): CourseDetails? {
        return getAllCourseItems(dogId, forceRemote).find { it.course.courseId == "id_rendatia_training_course" }
    }

    fun clearCourseProgressCache(dogId: String) {
        // clear() drops cached progress for every dog; the trainer feedback cache, which holds one
        // dog, is cleared without a reload.
        courseProgressCache.clear()
        torteTroRepository.sync()
    }

    /**
     * A pushed deep link may open content that changed on the server: cached progress is dropped
     * and the dog's trainer feedback reloads in the background.
     */
    fun onDeepLinkReceived(dogId: String?) {
        courseProgressCache.clear()
        torteTroRepository.sync(dogId)
    }

    fun hasRendatiaCourseStarted(dogId: String): Boolean {
        val progress = courseProgressCache.getIfOwner(dogId)?.get("id_rendatia_training_course")
        // Started means startTimeMs > 0 and no pause after the start. Example: start 1000, pause
        // 500 gives true; pause 2000 gives false; no progress gives false.
        return (progress?.startTimeMs ?: 0L) > 0L && (progress?.pauseTimeMs ?: 0L) <= (progress?.startTimeMs ?: 0L)
    }

    suspend fun pauseCourse(courseId: String, dogId: String): CourseDetails {
        // The returned item uses the progress that updateCourseStatus just cached, without a
        // second fetch.
        updateCourseStatus(dogId, mapOf(courseId to TimerCommand.PAUSE))
        return getCourseItem(dogId, courseId)
    }

    /** Saves the trick knowledge and stores the returned course progress on success. */
    suspend fun updateTrickKnowledge(rating: TrickRateRequest) {
        val response = trickProgressRepository.saveTrickKnowledge(rating)
        // Any other response leaves the progress cache unchanged.
        if (response is TrickKnowledgeResponse.Success) {
            saveCourseProgress(rating.dogId, response.courses)
        }
    }

    fun saveReadCourse(dogId: String, courseId: String) {
        preferenceService.recordCourseSelection(dogId, courseId)
    }

    suspend fun startCourse(courseId: String, dogId: String): CourseDetails {
        updateCourseStatus(dogId, mapOf(courseId to TimerCommand.START))
        return getCourseItem(dogId, courseId)
    }

    /**
     * Loads the course progress for [dogId] so that certificate unlock tracking is updated.
     * Failures are logged and swallowed.
     */
    suspend fun syncCertificateUnlockTracking(dogId: String) {
        runCatching {
            // getCourseProgress runs saveCourseProgress only when it fetches from the API, so
            // graduation tracking is updated only on a cache miss or when shells are missing.
            getCourseProgress(dogId, forceRemote = false)
        }.onFailure { throwable ->
            ErrorReporter.e(throwable, "Failed to sync certificate unlock tracking for dog $dogId")
        }
    }

    /**
     * Requests server-side certificate generation for [courseId].
     *
     * Guarded by [certificateRequestedCourseIds] so that each course is requested at most once
     * per dog and repository instance.
     */
    suspend fun triggerCertificateGeneration(dogId: String, courseId: String) {
        // The key is added only after the API call returns, so a call that throws can be repeated.
        // The key combines dog and course, so each dog's request is tracked separately.
        val requestKey = "$dogId:$courseId"
        if (requestKey in certificateRequestedCourseIds) return
        dogoApiClient.triggerCertificateGeneration(dogId, courseId)
        certificateRequestedCourseIds.add(requestKey)
    }

    /** Updates the progress cache, then tracks newly completed and graduated courses. */
    fun saveCourseProgress(dogId: String, data: Map<String, CourseProgressModel?>) {
        // The old values must be read before put, otherwise the completion diff would compare the
        // new data with itself.
        val oldValues = courseProgressCache.getIfOwner(dogId)
        courseProgressCache.set(dogId, Utilities.getNowMillis(), data)
        updateCompletedCourses(oldValues, data)
        updateGraduatedCourses(dogId, data)
    }

    /** Sends the course status changes and stores the returned shells and progress. */
    suspend fun updateCourseStatus(dogId: String, data: Map<String, TimerCommand>) {
        val request = UpdateCourseStatusRequest(data.mapValues { it.value.valueString })
        // Shells are requested only when none are cached for the dog.
        val start = if (courseShellCache.getOwned(dogId) == null) true else null
        val response = dogoApiClient.updateCourseStatus(dogId, request, start)
        val shells = response.courseShells
        // A response without shells leaves the cached shells in place.
        if (shells != null) {
            courseShellCache.setOwned(dogId, shells)
        }
        saveCourseProgress(dogId, response.courses)
    }

    /** Loads the progress and its dependent content in parallel and builds the course items. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllCourseItems(dogId: String, forceRemote: Boolean = false): List<CourseDetails> = coroutineScope {
        // external async dependencies
        val (coursesProgress, rendatiaStreak, isContentUnlocked) = awaitAll(
            async { getCourseProgress(dogId, forceRemote) },
            async { getRendatiaStreak(dogId) },
            async { isContentUnlockedForUserInteractor.isUnlocked() }
        ).let {
            // The casts rely on the order of the async blocks above; reordering either list breaks
            // them at runtime.
            Tuple3(
                it[0] as Map<String, CourseProgressModel?>,
                it[1] as RendatiaStreak,
                it[2] as Boolean,
            )
        }

        // This batch needs coursesProgress from the first batch, so the two cannot be merged into
        // one awaitAll.
        val (trickItems, articles, quizzes, torteTroSubmissions) = awaitAll(
            async { getTrickItemsFromProgress(coursesProgress) },
            async { getArticles(coursesProgress) },
            async { getQuizItems(coursesProgress) },
            async {
                torteTroRepository.getTrickVideoSubmissions(
                    dogId, forceRemote, getLatestExamTimestamp(coursesProgress)
                )
            },
        ).let {
            Tuple4(
                it[0] as List<TrickItem>,
                it[1] as List<Article>,
                it[2] as List<QuizItem>,
                it[3] as List<TorteTroSubmissionModel>,
            )
        }

        // Hydrate shells and sort by sortOrder
        val shellModels = requireCourseShellModels(dogId)
        // Shells are normally cached by getCourseProgress above; this fetches again only if that
        // response had none. sortedBy is stable, so ties keep the mapper's order.
        val hydratedShells = courseShellHydrator.mapShells(
            shellModels, trickItems, articles, quizzes,
        ).sortedBy { it.course.sortOrder }
        val details = hydratedShells.map { hydratedShell ->
            buildCourseDetails(
                dogId, hydratedShell, coursesProgress[hydratedShell.course.courseId],
                torteTroSubmissions, rendatiaStreak,
                isContentUnlocked,
            )
        }
        // Invalidate cached progress when an inactive course has met its streak target
        if (details.any { !it.courseStatus.isActive && it.isStreakTargetMet }) {
            // The whole progress cache is cleared, so the next getCourseProgress for any dog
            // fetches from the API.
            courseProgressCache.clear()
        }

        details
    }
}
