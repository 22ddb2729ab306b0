package app.dogo.com.dogo_android.feature.ads.trigger.presentation

/** The completion-ad coordinator, as the screens that report completions name it. */
typealias AdTriggerCoordinator = CompletionAdCoordinator
