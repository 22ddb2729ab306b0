package com.pelveno.core.data.remote.model.iam.displayrules.frequency

import java.util.concurrent.TimeUnit

/** A limit on how often one message is shown. */
sealed class FrequencyRule {
    object NoLimit : FrequencyRule()

    object OncePerApp : FrequencyRule()

    object OncePerSession : FrequencyRule()

    data class MinInterval(val intervalMillis: Long) : FrequencyRule()

    data class TimesPerTimeUnit(val timeUnit: TimeUnit, val count: Int) : FrequencyRule()
}
