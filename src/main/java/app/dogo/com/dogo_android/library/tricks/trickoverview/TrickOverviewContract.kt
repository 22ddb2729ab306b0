/*
 * Combines the video, ad and overview listener callbacks with the loading, content, exam and back
 * actions the trick overview view must handle.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.library.tricks.TrickVideoListener
import app.dogo.com.dogo_android.tortetro.TorteTroItem

interface TrickOverviewContract : TrickVideoListener, AdEventListener, TrickOverviewListener {

    fun showLoading()

    fun showTorteTro(examItem: TorteTroItem)

    fun onBackClick()

    fun showContent()
}
