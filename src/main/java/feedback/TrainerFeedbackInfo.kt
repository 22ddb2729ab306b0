package feedback

/**
 * The trainer feedback that the trick overview shows and opens is the trainer feedback item.
 */
typealias TrainerFeedbackInfo = app.dogo.com.dogo_android.tortetro.TorteTroItem
