package app.dogo.com.dogo_android.repository.domain

import java.util.concurrent.TimeUnit

/**
 * The time left on a coupon, split into whole days, hours, minutes and seconds.
 */
data class CouponTimer(val millisUntilFinished: Long) {
    val days: Long
        get() = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)

    val hours: Long
        get() = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24

    val minutes: Long
        get() = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60

    val seconds: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
}
