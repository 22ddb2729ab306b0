/*
 * Combines ContentCallback, TrickOverviewCallback and AdEventListener into one type and adds no
 * members of its own.
 */
package app.dogo.com.dogo_android.library.articles.details

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback
import callbacks.ContentCallback

interface ArticleDetailsContract : ContentCallback, TrickOverviewCallback, AdEventListener
