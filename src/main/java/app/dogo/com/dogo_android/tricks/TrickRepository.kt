/*
 * Loads tricks with their details from the Room DAO and caches them by the current language key.
 * getTrickContent drops tricks with no content, applies FilterOptions, clears video and good
 * examples for tricks listed in remote config, then sorts by sortOrder. Good examples are cached
 * separately under the same language key.
 */
package app.dogo.com.dogo_android.tricks

import app.dogo.android.persistencedb.room.dao.TrickEntityDao
import app.dogo.android.persistencedb.room.entity.GoodExamplesEntity
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.util.MemoryCache
import app.dogo.com.dogo_android.tricks.TrickWithDetails

class TrickRepository(
    private val trickEntityDao: TrickEntityDao,
    private val preferenceService: PreferenceService,
    private val remoteConfigService: RemoteConfigService
) {
    companion object
    
    /**
     * Both caches are keyed by getLanguageKey(), so after a language change the first call queries
     * the DAO again instead of returning the other language's list.
     */
    private val trickCache = MemoryCache<List<TrickWithDetails>>()
    private val goodExamplesCache = MemoryCache<List<GoodExamplesEntity>>()
    
    private fun mapTrickEntities(entities: Sequence<TrickWithDetails>): Sequence<TrickWithDetails> {
        return entities.map { markUnavailableTricks(it) }
    }
    
    // Tricks listed in remote config lose their good examples
    private fun markUnavailableTricks(item: TrickWithDetails): TrickWithDetails {
        // Remote config is only read for tricks that have good examples; any other trick is
        // returned as is.
        if (item.goodExamples.isNotEmpty()) {
            val remoteConfigTrickIds = remoteConfigService.getForceImageTricks()
            if (remoteConfigTrickIds.contains(item.content.trickId)) {
                // The video id is cleared too, so a listed trick shows its image steps.
                return item.copy(
                    content = item.content.copy(videoId = null),
                    goodExamples = emptyList()
                )
            }
        }
        return item
    }
    
    /**
     * On a cache miss, the DAO is queried with the current language key and the result is stored
     * under that key for later calls.
     */
    private suspend fun getAllTrickEntities(): List<TrickWithDetails> {
        // Return cached data if available
        trickCache.get(getLanguageKey())?.let { return it }

        // Fetch fresh data and cache it
        val tricks = trickEntityDao.getTricksWithDetails(languageTag = getLanguageKey())
        trickCache.put(getLanguageKey(), tricks)
        return tricks
    }
    
    private fun getLanguageKey(): String {
        return LocaleCodes.toLanguageKey(preferenceService.getLanguage())
    }
    
    fun getRemoteConfigTrickIds(): List<String> {
        return remoteConfigService.getLockedTricks()
    }

    suspend fun getGoodExamples(): List<GoodExamplesEntity> {
        goodExamplesCache.get(getLanguageKey())?.let { return it }
        // The DAO call takes no language, yet its result is cached per language key, so each
        // language runs this same query once.
        val entities = trickEntityDao.getAllGoodExamples()

        goodExamplesCache.put(getLanguageKey(), entities)
        return entities
    }

    data class FilterOptions(
        val categories: List<String>? = null,
        val tags: List<String>? = null,
        val ids: List<String>? = null
    ) {
        /**
         * Every non-null criterion must pass, and a null one imposes nothing. Tags need only one
         * shared id: tags ["a","b"] against trick tags {"b"} passes. An empty tags or ids list
         * matches no trick.
         */
        fun matches(item: TrickWithDetails): Boolean {
            categories?.let {
                if (item.content.categoryId !in it) return false
            }
            tags?.let { tagIds ->
                val tagIdsOfTrick = item.tags.map { it.tagId }.toSet()
                if (tagIds.intersect(tagIdsOfTrick).isEmpty()) return false
            }
            return ids == null || item.content.trickId in ids
        }
    }

    /**
     * Content-focused loader.
     * - Filters out tricks that have no content (good examples or steps)
     * - Applies the filter options (categories/tags/ids)
     * - Sorts by sort order
     */
    suspend fun getTrickContent(filterOptions: FilterOptions? = null): List<TrickWithDetails> {
        // Mapping runs after the content filter, so a listed trick whose only content was good
        // examples is still returned, with them emptied.
        return getAllTrickEntities()
            .asSequence()
            .filter { it.goodExamples.isNotEmpty() || it.imageSteps.isNotEmpty() || it.videoSteps.isNotEmpty() || it.alternativeSteps.isNotEmpty() }
            .filter { passesFilter(filterOptions, it) }
            .let { mapTrickEntities(it) }
            .toList()
            .sortedWith(SortOrderComparator())
    }

    private inner class SortOrderComparator : Comparator<TrickWithDetails> {
        override fun compare(o1: TrickWithDetails, o2: TrickWithDetails): Int =
            compareValues(o1.content.sortOrder, o2.content.sortOrder)
    }

    private fun passesFilter(filterOptions: FilterOptions?, t: TrickWithDetails): Boolean {
        // A null filterOptions accepts every trick.
        return filterOptions?.matches(t) ?: true
    }
}
