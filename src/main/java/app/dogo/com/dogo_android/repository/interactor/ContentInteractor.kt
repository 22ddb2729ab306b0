/*
 * Exposes one clear operation that delegates to the content repository's cache clearing.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.local.ContentRepository

class ContentInteractor(private val contentRepository: ContentRepository) {

    fun clear() {
        contentRepository.clearCache()
    }
}
