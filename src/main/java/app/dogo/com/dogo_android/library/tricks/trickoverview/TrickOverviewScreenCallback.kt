package app.dogo.com.dogo_android.library.tricks.trickoverview

import app.dogo.com.dogo_android.ads.LoadedAd
import exam.TrickOverviewExamItem
import app.dogo.com.dogo_android.library.tricks.Trick
import app.dogo.com.dogo_android.tortetro.TorteTroItem

/**
 * Everything the trick overview screen reports to its fragment. It is also the overview's
 * TrickOverviewCallback, so the toolbar gets the same object. The main button starts the
 * training, and the overview closes through the close click.
 */
interface TrickOverviewScreenCallback : TrickOverviewCallback, Trick {
    fun onRetryClick()

    fun onAdReady(dogoAd: LoadedAd)

    fun onStartClick()

    fun onRefreshClick()

    fun onDismissClick()

    fun onExamSelected(examItem: TrickOverviewExamItem)

    fun onBackClick()

    fun onSubscribeClick()

    fun onCloseClick()

    fun onTrainersFeedbackClick(feedback: TorteTroItem)

    /** The screen opens the status picker itself; this only tells the fragment. */
    fun onChangeStatusClick() {}

    fun onMainButtonClick() = onStartClick()

    override fun onOverviewShown() {}

    override fun onClose() = onCloseClick()
}
