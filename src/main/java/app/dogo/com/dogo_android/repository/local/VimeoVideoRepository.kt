/*
 * Contract for loading a trick's good-example videos and for resolving video ids into playable
 * video models, one at a time or in a batch, all as suspend calls.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.model.goodexamples.VimeoVideoModel
import app.dogo.com.dogo_android.repository.domain.GoodExamplesModel

interface VimeoVideoRepository {
    suspend fun getGoodVideoTricks(trickId: String): List<GoodExamplesModel>
    suspend fun fetchVimeoVideo(videoContentId: Long, imageWidth: Int, forceNetwork: Boolean): VimeoVideoModel
    suspend fun fetchVideoManifestsBatch(videoIds: List<String>): Map<String, VimeoVideoModel>
}
