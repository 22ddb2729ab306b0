/*
 * Builds the app's trick list items by joining each trick's static content with the user's
 * progress, good-example videos, video submissions, favorites and lock state. Every public getter
 * funnels into loadTrickItems, which reads all sources on the injected dispatcher and maps each
 * trick into one TrickItem. The My Tricks and favorites lists then filter that full result in
 * memory. The optional knowledge map lets a caller replace the stored knowledge for tricks that
 * have progress. toTrickSteps picks which step format a trick shows, in a fixed order of
 * preference.
 */
package app.dogo.com.dogo_android.tricks

import app.dogo.android.persistencedb.room.entity.GoodExamplesEntity
import app.dogo.com.dogo_android.enums.LockMode
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.interactor.ContentUnlockInteractor
import app.dogo.com.dogo_android.repository.local.FavoritesRepository
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.tricks.TrickRepository.FilterOptions
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import app.dogo.com.dogo_android.tricks.items.TrickSteps
import app.dogo.com.dogo_android.tricks.items.TrickSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dogo.com.dogo_android.tricks.TrickWithDetails

/**
 * Interactor for getting trick items by merging static trick info with user progress and favorites
 */
class GetTrickItemInteractor(
    private val tricksRepository: TrickRepository,
    private val trickProgressRepository: TrickProgressRepository,
    private val favoritesRepository: FavoritesRepository,
    private val torteTroRepository: TorteTroRepository,
    private val userRepository: UserRepository,
    private val remoteConfigService: RemoteConfigService,
    private val isContentUnlockedForUserInteractor: ContentUnlockInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Under ORIGINAL mode the result is true only for ids in the remote-config locked list; under
     * FULL_LOCK it is true for every trick. The result becomes the item's locked flag whenever
     * content is not unlocked for the user.
     */
    private fun isTrickUnlocked(trickId: String): Boolean = when (remoteConfigService.getContentLocked()) {
        LockMode.ORIGINAL -> remoteConfigService.getLockedTricks().contains(trickId)
        LockMode.FULL_LOCK -> true
    }

    /**
     * Items whose knowledge reports itself as skipped are left out of My Tricks.
     */
    private fun isNotHidden(trickItem: TrickItem) = !trickItem.trickKnowledge.isSkipped()

    /**
     * Any one signal is enough to keep an item. For example, a favorited trick with no tags and no
     * view history stays, while a never-viewed, untagged, non-favorite trick is dropped.
     */
    private fun hasDisplayableContent(trickItem: TrickItem): Boolean {
        val hasTags = trickItem.allTags.isNotEmpty()
        val hasProgress = trickItem.lastViewedAtTimeMs != null
        val isFavorite = trickItem.isFavorite
        return hasTags || hasProgress || isFavorite
    }

    /**
     * Get a list of trick items for the "My Tricks" section
     */
    suspend fun getMyTricks() =
        getTrickItems().asSequence().filter { isNotHidden(it) }.filter { hasDisplayableContent(it) }.toList()

    /**
     * Loads every trick item and then keeps only the favorites, so its cost matches the full list.
     */
    suspend fun getFavoriteTricks() = getTrickItems().filter { it.isFavorite }

    /**
     * Get a single trick item by ID
     *
     * @param trickId The trick ID
     * @return The trick item
     */
    suspend fun getTrickItem(trickId: String): TrickItem {
        // first() throws NoSuchElementException when the repository returns no trick for this id.
        return getTrickItems(FilterOptions(ids = listOf(trickId))).first()
    }


    /**
     * Passes no knowledge override, so items carry the knowledge stored with the user's progress.
     */
    suspend fun getTrickItems(filterOptions: FilterOptions? = null): List<TrickItem> {
        return loadTrickItems(filterOptions, null)
    }

    /**
     * The given map replaces stored knowledge per trick id; see the progress mapping in
     * loadTrickItems for which tricks it reaches.
     */
    suspend fun getTrickItemsWithKnowledge(
        filterOptions: FilterOptions? = null,
        knowledgeSource: Map<String, TrickKnowledge>,
    ): List<TrickItem> {
        return loadTrickItems(filterOptions, knowledgeSource)
    }

    /**
     * All repository reads run on the dispatcher. The user id is read first because both progress
     * and submissions are keyed by it. Unlock state is read once, so each item in one call shares
     * the same answer.
     */
    private suspend fun loadTrickItems(
        filterOptions: FilterOptions?,
        knowledgeOverride: Map<String, TrickKnowledge>?,
    ): List<TrickItem> = withContext(dispatcher) {
        val userId = userRepository.getUserId()

        // The override only reaches tricks that already have a progress entry. A trick present in
        // progress but absent from the override gets null knowledge, which later becomes empty
        // knowledge. A trick with no progress entry gets empty knowledge whatever the override
        // holds.
        val progressData = trickProgressRepository.getTrickProgress(userId).let { map ->
            if (knowledgeOverride == null) return@let map
            map.mapValues { (trickId, data) ->
                data.copy(knowledge = knowledgeOverride[trickId])
            }
        }

        val goodExamplesData = tricksRepository.getGoodExamples()

        // groupBy yields trick id to a list of video ids in encounter order; rows
        // (a,1),(b,2),(a,3) give a to [1,3] and b to [2].
        val goodExampleVideosByTrickId = goodExamplesData.groupBy(
            GoodExamplesEntity::trickId,
            GoodExamplesEntity::videoId
        )

        val torteTroSubmissionsData = torteTroRepository.getTrickVideoSubmissions(userId)

        // If two submissions share an id, associateBy keeps the last one.
        val torteTroSubmissionsByTrickId = torteTroSubmissionsData.associateBy {
            it.id
        }

        val favorites = favoritesRepository.getAllFavorites()

        // Calculate content unlock state once before mapping
        val contentUnlocked = isContentUnlockedForUserInteractor.isUnlocked()

        // The filter narrows only the trick content; progress, examples, submissions and favorites
        // are loaded in full and looked up per trick.
        val trickTuples = tricksRepository.getTrickContent(filterOptions)

        // Missing fields get defaults: empty description strings, Int.MAX_VALUE sort order, a 30
        // video time limit, empty knowledge and a null last-viewed time when there is no progress.
        trickTuples.map { trick ->
            TrickItem(
                content = TrickItem.Content(
                    id = trick.content.trickId,
                    name = trick.content.name,
                    description = trick.content.description ?: "",
                    descriptionHtml = trick.content.descriptionHtml ?: "",
                    imageUrl = trick.content.image,
                    introVideoId = trick.content.introVideoId?.toLong(),
                    categoryId = trick.content.categoryId,
                    ratingBarVisible = trick.content.hasProgress,
                    sortOrder = trick.content.sortOrder ?: Int.MAX_VALUE,
                    contentTags = trick.tags.map { tag ->
                        LibraryTag.Content(
                            tag.hidden,
                            tag.name,
                            tag.tagId
                        )
                    },
                    videoTimeLimit = trick.content.examTimeLimit ?: 30,
                    submissionInstructions = trick.content.examInstructions,
                    allowVideoSubmission = trick.content.isExam,
                    summary = trick.summary?.let { summary ->
                        TrickSummary(
                            summary.image,
                            summary.videoId,
                            summary.steps.map {
                                // Summary steps keep the order in which the summary lists them.
                                TrickSummary.Step(
                                    it.text,
                                    it.iconType
                                )
                            }
                        )
                    },
                ),
                trickSteps = trick.toTrickSteps(),
                trickKnowledge = progressData[trick.content.trickId]?.knowledge ?: TrickKnowledge.getEmpty(),
                goodExampleVideoIds = goodExampleVideosByTrickId[trick.content.trickId] ?: listOf(),
                lastViewedAtTimeMs = progressData[trick.content.trickId]?.lastViewTimeMs,
                // If content is unlocked, don't apply original lock logic - show everything enabled
                locked = if (contentUnlocked) {
                    // Once content is unlocked for the user, no item is locked, whatever the
                    // remote lock mode says.
                    false
                } else {
                    // Otherwise the remote-config lock mode decides per trick.
                    isTrickUnlocked(trick.content.trickId)
                },
                submission = torteTroSubmissionsByTrickId[trick.content.trickId],
                isFavorite = favorites.tricks.contains(trick.content.trickId),
            )
        }
    }

    /**
     * Chooses the first format that has content: alternative steps, then a localised video, then a
     * video with timed steps, then image steps.
     */
    private fun TrickWithDetails.toTrickSteps(): TrickSteps {
        // A null id becomes 0, which fails the greater-than-zero checks below and so skips that
        // video format.
        val localisedVideoId = this.content.localisedVideoId?.toLong() ?: 0L
        val videoId = this.content.videoId?.toLong() ?: 0L

        // Check if we have alternatives and should use them as the primary content
        var alternatives = this.alternativeSteps
        // Alternative steps named in alternativeVideoStepOrder are pulled out in that order; ids
        // with no matching step are dropped, and a repeated id repeats its step.
        var groupedAlternativeSteps =
            this.content.alternativeVideoStepOrder.mapNotNull { stepId ->
                alternatives.find { it.stepId == stepId }
            }
        if (groupedAlternativeSteps.isNotEmpty()) {
            // Unordered steps follow the ordered ones in their original order; order [3,1] over
            // steps [1,2,3] gives [3,1,2].
            val orderedSet = groupedAlternativeSteps.map { it.stepId }.toSet()
            alternatives =
                groupedAlternativeSteps + alternatives.filterNot { it.stepId in orderedSet }
        }

        // Alternatives take priority even when the trick also has a localised or plain video.
        return if (alternatives.isNotEmpty()) {
            // Use alternatives as individual video steps
            TrickSteps.IndividualVideo(
                steps = alternatives.map { step ->
                    TrickSteps.IndividualVideo.Step(
                        description = step.text,
                        videoId = step.videoId.toLong()
                    )
                }
            )
        } else if (localisedVideoId > 0) {
            // Start times are in seconds and become millisecond marks; starts 0 and 12 give 0 and
            // 12000.
            TrickSteps.Localised(
                localisedVideoId = localisedVideoId,
                stepPointMs = this.videoSteps.map { it.startTime * 1000L }
            )
        } else if (videoId > 0 && this.videoSteps.isNotEmpty()) {
            // A video without timed steps does not qualify and falls through to image steps.
            TrickSteps.Video(
                videoId = videoId,
                steps = this.videoSteps.mapIndexed { index, step ->
                    // The last step runs to the end of the video
                    val endTime = if (index == this.videoSteps.lastIndex) {
                        -1
                    } else {
                        // Each step ends where the next begins; starts [0,12,30] give ranges 0–12,
                        // 12–30 and 30 to -1.
                        this.videoSteps[index + 1].startTime
                    }
                    TrickSteps.Video.Step(
                        description = step.text,
                        startTimeSeconds = step.startTime,
                        endTimeSeconds = endTime
                    )
                }
            )
        } else {
            // Used as the fallback, so the result is an image format even when the trick has no
            // image steps and the list is empty.
            TrickSteps.Image(
                steps = this.imageSteps.map { step ->
                    TrickSteps.Image.Step(
                        description = step.description,
                        image = step.image
                    )
                }
            )
        }
    }

}
