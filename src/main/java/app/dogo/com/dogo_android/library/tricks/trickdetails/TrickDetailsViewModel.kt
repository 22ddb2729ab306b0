package app.dogo.com.dogo_android.library.tricks.trickdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickSteps
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.com.dogo_android.util.extensionfunction.launchLoad
import app.dogo.com.dogo_android.util.extensionfunction.singleEventLiveData
import livedata.SingleLiveEvent
import resource.Resource

/**
 * A trick's step-by-step details: loads its steps, offers the clicker tooltip once, and decides
 * where the primary button leads. The training timer runs while the user trains from this screen.
 */
class TrickDetailsViewModel(
    private val trickItem: TrickItem,
    private val getVideoStepsInteractor: GetVideoStepsInteractor,
    private val preferenceService: PreferenceService,
    val trickTimerHelper: TrickTimerViewModel,
) : ViewModel() {

    /** Where the primary button leads: the big timer, the rating, or back. */
    enum class Action { TIMED, RATED, PAUSED }

    val result = MutableLiveData<Resource<TrickDetailsContent?>>()
    val errors: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().singleEventLiveData(result)
    val clickerIntroRequested = SingleLiveEvent<Unit>()
    val articleClicks = SingleLiveEvent<String>()

    /** The trick shown, its category, and its intro video if it has one. */
    val trick: TrickItem get() = trickItem
    val categoryId: String get() = trickItem.content.categoryId
    val trickId: Long? get() = trickItem.content.introVideoId

    /** A locked trick shows a divider in place of the clicker. */
    val isDividerShown: Boolean get() = trickItem.locked

    /** Taps on the category chip, with the trick's category id. */
    val categoryClicks = SingleLiveEvent<String>()

    init {
        retry()
    }

    fun retry() {
        viewModelScope.launchLoad(result) { getVideoStepsInteractor.getTrickDetailsItem(trickItem)?.toContent(trickItem.content.name) }
    }

    fun shouldShowClickerTooltip(): Boolean = !preferenceService.isClickerTooltipSeen()

    fun markClickerTooltipSeen() {
        preferenceService.setClickerTooltipSeen()
    }

    /** A tap on the clicker tooltip opens the clicker introduction. */
    fun onClickerTooltipClicked() {
        markClickerTooltipSeen()
        clickerIntroRequested.value = Unit
    }

    fun onCategoryClick() {
        categoryClicks.value = trickItem.content.categoryId
    }

    fun onArticleClicked(articleId: String) {
        articleClicks.value = articleId
    }

    /** A locked trick leads back; a running training goes on to the rating; else the timer opens. */
    fun nextAction(): Action =
        when {
            trickItem.locked -> Action.PAUSED
            isTimerRunning() -> Action.RATED
            else -> Action.TIMED
        }

    /** Leaving for the good examples of [source] ends the training time counted here. */
    fun prepareTrainingExample(source: String) {
        stopTimer()
    }

    fun prepareBigTimer() {
        stopTimer()
    }

    fun prepareRateScreen() {
        stopTimer()
    }

    fun isTimerRunning(): Boolean = trickTimerHelper.running.value == true

    fun stopTimer() {
        trickTimerHelper.finish()
    }

    fun setTimerRunning(running: Boolean) {
        trickTimerHelper.running.value = running
    }
}

/** The pager shows each step's description under the trick's name. */
fun TrickDetailsItem.toContent(title: String): TrickDetailsContent {
    val steps = when (this) {
        is TrickDetailsItem.VideoTrickDetails -> steps
        is TrickDetailsItem.ImageTrickDetails -> steps.map { TrickSteps.Video.Step(description = it.description) }
        is TrickDetailsItem.IndividualVideoTrickDetails ->
            steps.map { TrickSteps.Video.Step(description = it.description) }
    }
    return TrickDetailsContent.TitledContent(TrickDetailsContent.TitledContent.Header(title), steps)
}
