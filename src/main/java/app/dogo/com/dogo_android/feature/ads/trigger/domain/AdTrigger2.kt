package app.dogo.com.dogo_android.feature.ads.trigger.domain

/** The ads trigger mode from remote config, as the ad manager, tracker and resolvers name it. */
typealias AdTrigger2 = AdTriggerMode
