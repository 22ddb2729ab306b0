/*
 * A base for bitmap transforms whose identity is only their cacheKey. Two instances of any
 * subclasses are equal and hash alike when their keys match, whatever transform does.
 */
package app.dogo.imagecache

import android.graphics.Bitmap

import imagesize.Size

abstract class TransformCacheKey {

    abstract suspend fun transform(input: Bitmap, size: Size?): Bitmap
    abstract val cacheKey: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TransformCacheKey && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    override fun toString(): String = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
