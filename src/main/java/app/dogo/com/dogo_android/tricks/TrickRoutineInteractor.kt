package app.dogo.com.dogo_android.tricks

/**
 * The trick routine's interactor that [app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel]
 * is handed; the view model calls none of its members yet.
 */
class TrickRoutineInteractor
